/*
 * Draws a black full-screen quad with a localized "loading..." label, using alpha blending, while
 * another StageScreen is prepared. On its first rendered frame it posts one LoadingLoadRunnable
 * carrying this screen, so the load work runs on a later pass of the render thread after this
 * frame is drawn. As an AlphaActor, its quad and label fade together through setAlpha.
 */
package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zendeza.shine.AssetLoader;
import com.zendeza.shine.LevelProgress;
import com.zendeza.shine.ui.AlphaActor;
import com.zendeza.shine.ui.RenderContext;
import com.zendeza.shine.ui.actor.Quad;
import com.zendeza.shine.ui.actor.TextLabel;

/** Screen displayed while the game is loading */

public class LoadingScreen extends StageScreen implements AlphaActor {

    StageScreen nextScreen;
    private float alpha = 1;
    private Quad background;
    private TextLabel loadingLabel;
    private RenderContext renderer;
    private boolean posted = false;


    /** loading screen instance initialization */
    public LoadingScreen(StageScreen next) {
        nextScreen = next;
    }
    @Override
    public final float getAlpha() {return alpha;}

    /** loading screen rendering initialization */
    @Override
    public final void load() {
        if(!loaded) {
            background = new Quad(Color.BLACK);
            renderer = new RenderContext(new SpriteBatch(), AssetLoader.loadShader("default"));
            loadingLabel = new TextLabel(null);
            loadingLabel.setText(LevelProgress.bundle.get("loading")+"...");
            resources.add(renderer);
            actors.add(background);
            addUiActor(loadingLabel);
            markLoaded();
        }
    }


    /** rendering of the loading screen on each frame */
    @Override
    public void render(float delta)
    {
        act(delta);
        // act() runs first, so if it disposes the screen, nothing is drawn or posted that frame.
        if(!disposed) {
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            actors.render(renderer);
            renderer.end();
            // posted ensures the load runnable is queued once, not once per frame.
            if(!posted) {
                Gdx.app.postRunnable(new LoadingLoadRunnable(this));
                posted = true;
            }
        }
    }


    /** alpha transparency application for the background quad and the label of the loading screen */
    @Override
    public final void setAlpha(float alpha) {
        this.alpha = alpha;
        background.setAlpha(alpha);
        loadingLabel.setAlpha(alpha);
    }

    /** loading screen settings application */
    @Override
    public void show() {
        load();
        background.bounds.setSize(getWidth(), getHeight());
        // Font size scales with width: 1080 pixels wide gives 144.
        loadingLabel.setFontSize(getWidth() / 7.5f);

        background.bounds.setPosition(0,0);
        loadingLabel.setCenter(percentWidth(50f), percentHeight(50f));
        background.updateVertices();
        // The projection is set once here rather than per frame, so it reflects the viewport at
        // show time.
        renderer.setProjectionMatrix(getViewport().getCamera().combined);
    }
}
