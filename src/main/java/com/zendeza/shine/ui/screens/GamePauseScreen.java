/*
 * Shows the pause overlay: the same darkening gradient as the finish screen, with level-selection,
 * resume and restart buttons laid out left to right. load builds everything once and sizes each
 * square button to width / 5.5. show loads if needed, makes the screen visible and takes input
 * including the back key. hide only clears the visible flag, which stops both acting and drawing.
 */
package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.zendeza.shine.AssetLoader;
import com.zendeza.shine.LevelProgress;
import com.zendeza.shine.ui.LabeledSprite;
import com.zendeza.shine.ui.RenderContext;
import com.zendeza.shine.ui.Renderable;
import com.zendeza.shine.ui.actor.IndexedMesh;

public class GamePauseScreen extends StageScreen {
    private LabeledSprite levelSelectButton;
    private RenderContext pauseOverlay;
    private LabeledSprite resumeButton;
    private Renderable background;
    private TextureAtlas atlas;
    private LabeledSprite restartButton;
    /**
     * Unlike the finish screen, act is also skipped while hidden, so button animations pause.
     */
    boolean visible = true;
    final GameScreen gameScreen;

    public GamePauseScreen(GameScreen gameScreen) {
        this.gameScreen = gameScreen;    
    }    

    @Override
    public void hide() {
        visible = false;        
    }

    @Override
    public final void load() {
        if (!loaded) {
            float transparentBlack = new Color(0, 0, 0, 0).toFloatBits();
            // Black at alpha 0.7, the opaque end of the gradient.
            float gradientEnd = new Color(Color.BLACK).sub(0, 0, 0, 0.3f).toFloatBits();
            // Same vertex data as the finish screen: transparent at the 0 row, reaching
            // gradientEnd at 0.4 and holding it up to 1.
            background = new IndexedMesh(new short[]{0, 1, 2, 3, 4, 5},
                    new float[]{
                            0, 0,
                            0, transparentBlack,

                            1, 0,
                            0, transparentBlack,

                            0, 0.4f,
                            0, gradientEnd,

                            1, 0.4f,
                            0, gradientEnd,

                            0, 1,
                            0, gradientEnd,

                            1, 1,
                            0, gradientEnd
                    });
            pauseOverlay = new RenderContext(new SpriteBatch(), AssetLoader.loadShader("default"));
            atlas = AssetLoader.loadAtlas("game-pause");
            levelSelectButton = new LabeledSprite(atlas.createSprite("icon-level-selection-screen"),
                    LevelProgress.bundle.get("back_to_level_selection"), 135);
            resumeButton = new LabeledSprite(atlas.createSprite("icon-continue"), LevelProgress.bundle.get("resume"), 90);
            restartButton = new LabeledSprite(atlas.createSprite("icon-restart-level"), LevelProgress.bundle.get("restart"), 45);
            // For a width of 1100, each button is 200 by 200.
            resumeButton.setSize(getWidth() / 5.5f, getWidth() / 5.5f);
            // Resume sits above the side buttons. For a height of 800 its centre is at about 457,
            // while the side buttons are at 400.
            resumeButton.setCenter(getWidth() / 2, getHeight() / 1.75f);
            levelSelectButton.setSize(getWidth() / 5.5f, getWidth() / 5.5f);
            // Centred halfway between the left edge and the resume button's left side.
            levelSelectButton.setCenter(resumeButton.getX() / 2, getHeight() / 2);
            restartButton.setSize(getWidth() / 5.5f, getWidth() / 5.5f);
            // Centred halfway between the resume button's right side and the screen's right edge.
            // For a width of 1100 that is 650 + 225 = 875.
            restartButton.setCenter(resumeButton.getRight() + (getWidth() - resumeButton.getRight()) / 2, getHeight() / 2);
            resources.add(pauseOverlay);
            resources.add(atlas);
            actors.add(background);
            addUiActor(levelSelectButton);
            addUiActor(resumeButton);
            addUiActor(restartButton);
            levelSelectButton.addListener(new HomeToLevelSelectionListener());
            resumeButton.addListener(new ResumePauseListener(this));
            restartButton.addListener(new RestartPauseListener(this));
            markLoaded();
        }
    }

    @Override
    public void render(float delta) {
        if (visible) {
            act(delta);
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            actors.render(pauseOverlay);
            pauseOverlay.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
        }
    }

    @Override
    public void show() {
        load();
        visible = true;
        // Catching the back key sends the platform back button to this screen's input processor.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(this);
    }
}
