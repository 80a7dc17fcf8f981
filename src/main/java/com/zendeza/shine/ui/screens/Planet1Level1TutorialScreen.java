/*
 * Overlay for the first level's tutorial. A translucent black quad darkens the game, the first
 * emitter, obstacle and receiver are redrawn on top in world coordinates, and three localized
 * labels plus a close hint are placed beside them. TutorialDelayRunnable fills overlayGroup;
 * TutorialShowRunnable fades alpha up through setAlpha and calls show(), which sets visible.
 * dispose() detaches the screen from Application and its GameScreen.
 */
package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.zendeza.shine.Application;
import com.zendeza.shine.AssetLoader;
import com.zendeza.shine.LevelProgress;
import com.zendeza.shine.ui.AlphaActor;
import com.zendeza.shine.ui.RenderContext;
import com.zendeza.shine.ui.RenderableList;
import com.zendeza.shine.ui.actor.Quad;
import com.zendeza.shine.ui.actor.TextLabel;

/** Tutorial screen that labels the emitters, obstacles and receivers over the first level */

public class Planet1Level1TutorialScreen extends StageScreen implements AlphaActor {

    private static Color textColor = Color.valueOf("ffe290ff");

    private TextLabel emittersLabel;
    private TextLabel obstaclesLabel;
    private TextLabel receiversLabel;
    private RenderContext renderer;

    //objets du jeu mis en avant par le tutorial
    RenderableList overlayGroup = new RenderableList();
    private Matrix4 worldMatrix = new Matrix4();
    private Matrix4 screenMatrix = new Matrix4();
    private float offsetY;
    private Quad background;
    private TextLabel closeLabel;

    private boolean visible = false;
    GameScreen gameScreen;

    public Planet1Level1TutorialScreen() {
        float ratio = (float) Gdx.graphics.getHeight()/ (float) Gdx.graphics.getWidth();
        // The world spans 3 units wide and 3 × height/width tall, centred vertically by offsetY.
        // On 1080×1920 the ratio is about 1.778, the height about 5.333 and offsetY about -1.167,
        // so y runs from -1.167 to 4.167 around a 0-to-3 square.
        offsetY = -(3f*ratio - 3f)/2f;
        worldMatrix.setToOrtho2D(0f,offsetY, 3f,3f*ratio);
        // One unit per pixel, used for the quad and the labels.
        screenMatrix.setToOrtho2D(0,0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        getRoot().setBounds(0,0,getWidth(),getHeight());
        addListener(new TutorialContinueListener(this));
    }


    /** tutorial first steps rendering disposal */
    @Override
    public void dispose() {
        // The disposed guard keeps the detach steps from running twice.
        if(!disposed) {
            super.dispose();
            Application.getInstance().screens.remove(this);
            // With a game screen attached, the tutorial is taken off its resources list and
            // tutorial field, and that screen's HUD is shown again.
            if(gameScreen != null) {
                gameScreen.resources.remove(this);
                gameScreen.tutorial = null;
                gameScreen.showHud();
            }
            unload();
        }
    }
    @Override
    public final float getAlpha() {return alpha;}

    /** tutorial first steps rendering initialization */
    @Override
    public final void load() {
        if(!loaded) {
            background = new Quad(Color.valueOf("000000aa"));
            // The close hint's font size is a twentieth of the width: 54 on a 1080-wide screen.
            closeLabel = new TextLabel((int) getWidth() / 20);
            renderer = new RenderContext(new SpriteBatch(), AssetLoader.loadShader("default"));
            emittersLabel = new TextLabel();
            obstaclesLabel = new TextLabel();
            receiversLabel = new TextLabel();
            background.bounds.setSize(getWidth(), getHeight());
            background.updateVertices();
            closeLabel.setText(LevelProgress.bundle.get("close_tuto"));
            closeLabel.setColor(textColor);
            // Each explanatory label wraps at a third of the screen width.
            emittersLabel.setMaxWidth(getWidth()/3f);
            emittersLabel.setText(LevelProgress.bundle.get("planet1_tuto1_emitters"));
            emittersLabel.setColor(textColor);
            obstaclesLabel.setMaxWidth(getWidth()/3f);
            obstaclesLabel.setText(LevelProgress.bundle.get("planet1_tuto1_obstacles"));
            obstaclesLabel.setColor(textColor);
            receiversLabel.setMaxWidth(getWidth()/3f);
            receiversLabel.setText(LevelProgress.bundle.get("planet1_tuto1_receivers"));
            receiversLabel.setColor(textColor);
            resources.add(renderer);
            addUiActor(closeLabel);
            addUiActor(emittersLabel);
            addUiActor(obstaclesLabel);
            addUiActor(receiversLabel);
            markLoaded();
        }
    }


    /** rendering of the tutorial first steps screen on each frame */
    @Override
    public void render(float delta)
    {
        // Nothing runs, not even act(), until show() sets visible.
        if(visible) {
            act(delta);
            if(!disposed) {
                Gdx.gl.glEnable(GL20.GL_BLEND);
                Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                // Three passes share one renderer: the quad in pixels, the highlighted objects in
                // the 3-unit world, then the labels in pixels. The objects therefore sit above the
                // dark quad and below the text.
                renderer.setProjectionMatrix(screenMatrix);
                background.render(renderer);
                renderer.setProjectionMatrix(worldMatrix);
                overlayGroup.render(renderer);
                renderer.setProjectionMatrix(screenMatrix);
                actors.render(renderer);
                renderer.end();
            }
        }
    }


    /** alpha transparency application for the background quad and the labels */
    @Override
    public final void setAlpha(float alpha) {
        this.alpha = alpha;
        background.setAlpha(alpha);
        closeLabel.setAlpha(alpha);
        emittersLabel.setAlpha(alpha);
        obstaclesLabel.setAlpha(alpha);
        receiversLabel.setAlpha(alpha);
    }

    /** tutorial first steps settings application */
    @Override
    public void show() {
        load();
        closeLabel.setCenter(getWidth()/2f,closeLabel.getHeight()*1.5f);
        // Label centres are laid out in sixths of the width around the vertical middle. At 1080
        // wide a sixth is 180, so the emitters label is centred at x 900, 630 below the middle
        // plus offsetY.
        Vector2 vector = new Vector2(getWidth() / 6f * 5f,offsetY + getHeight() / 2f - getWidth() / 6f * 3.5f);
        emittersLabel.setCenter(vector.x,vector.y);
        vector.set(getWidth() / 6f * 5f,offsetY + getHeight() / 2f + getWidth() / 6f * 0.5f);
        obstaclesLabel.setCenter(vector.x,vector.y);
        vector.set(getWidth() / 6f * 1.5f,offsetY + getHeight() / 2f + getWidth() / 6f * 2f);
        receiversLabel.setCenter(vector.x,vector.y);
        visible = true;
        // Input goes to this stage, so TutorialContinueListener receives the taps while the
        // tutorial is up.
        Gdx.input.setInputProcessor(this);
    }
}
