/*
 * Shows the level-finished overlay: a darkening gradient, the goal and score panels, score and
 * new-highscore labels, and back, restart and next buttons. load builds everything once and gives
 * the buttons and score panel a default layout. layout then repositions one component per call
 * based on the session's star count and record flag, and fills rowY, the heights of the divider
 * lines that render draws. show loads if needed, makes the screen visible, opens the
 * planet-finished and thirty-stars dialogs at most once per planet each, and takes input. hide
 * stops drawing and clears the lit counts of both score readouts.
 */
package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.zendeza.shine.AssetLoader;
import com.zendeza.shine.DialogButtonListener;
import com.zendeza.shine.DialogManager;
import com.zendeza.shine.StarsDialogManager;
import com.zendeza.shine.GameSounds;
import com.zendeza.shine.LevelProgress;
import com.zendeza.shine.MapParser;
import com.zendeza.shine.ProceedDialogListener;
import com.zendeza.shine.RateClickListener;
import com.zendeza.shine.Settings;
import com.zendeza.shine.ConfirmClickListener;
import com.zendeza.shine.ui.BaseGroup;
import com.zendeza.shine.ui.GoalHud;
import com.zendeza.shine.ui.LabeledSprite;
import com.zendeza.shine.ui.RenderContext;
import com.zendeza.shine.ui.Renderable;
import com.zendeza.shine.ui.ScoreHud;
import com.zendeza.shine.ui.actor.IndexedMesh;
import com.zendeza.shine.ui.actor.TextLabel;

public class GameFinishScreen extends StageScreen {
    /**
     * Static, so every instance shares one divider color.
     */
    private static Color lineColor = Color.valueOf("ece4c8");
    /**
     * Horizontal gap left between the highscore label and the divider segments on each side; it is
     * set to a twentieth of the width in load.
     */
    private float margin;
    /**
     * layout reads session.stats and session.newRecord without a null check, so session must be
     * set before layout runs. show skips its dialogs when session is null.
     */
    LevelProgress session;
    private LabeledSprite backButton;
    private RenderContext overlay;
    GoalHud finishPanel;
    ScoreHud scorePanel;
    DialogManager finishedDialogs;
    StarsDialogManager starsDialogs;
    LabeledSprite restartButton;
    protected final GameScreen gameScreen;
    private Renderable background;
    private TextureAtlas atlas;
    protected LabeledSprite nextButton;
    TextLabel scoreLabel;
    TextLabel highscoreLabel;
    /**
     * rowY[0] is the divider between the score panel and the score label, and rowY[1] is the
     * divider between the finish panel and the score panel. Both stay 0 until layout computes
     * them.
     */
    private float[] rowY = new float[2];
    /**
     * Only gates drawing; render still calls act while hidden.
     */
    boolean visible = true;

    public GameFinishScreen(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    /**
     * Handles one component per call and ignores the back and next buttons. The finishPanel branch
     * reads scorePanel.getY(), so rowY[1] only matches the final layout if the score panel is
     * placed first.
     */
    final void layout(BaseGroup component) {
        float centerX = getWidth() / 2;
        // For a width of 1100 this gives 200, used as the side of each square button and the score
        // panel height.
        float buttonSize = getWidth() / 5.5f;

        if (component == finishPanel) {
            finishPanel.setSize(getWidth() / 2.5f, getWidth() / 2.75f);
            finishPanel.setCenter(centerX, getHeight() / 1.8f);

            // One quarter of the gap above the finish panel. For a finish top of 500 and a
            // score-panel bottom of 700, the result is 500 + 200 / 4 = 550.
            rowY[1] = finishPanel.getTop() + (scorePanel.getY() - finishPanel.getTop()) / 4;
            return;

        } else if (component == scorePanel) {
            scorePanel.setSize(getWidth() * 0.9f, buttonSize);

            // For a height of 800, fewer than three stars centres the panel at 600, while three
            // stars centres it at 520.
            if (session.stats.stars < 3) {
                scorePanel.setCenter(centerX, getHeight() * 0.75f);
                return;
            }

            scorePanel.setCenter(centerX, getHeight() * 0.65f);
            return;

        } else if (component == scoreLabel) {
            scoreLabel.setFontSize(buttonSize);

            // The label sits slightly higher when a new record shows the goal panel.
            if (session.newRecord && finishPanel.isVisible()) {
                scoreLabel.setCenter(centerX, getHeight() * 0.925f);

            } else {
                scoreLabel.setCenter(centerX, getHeight() * 0.9f);
            }

            // Fewer than three stars puts the divider a quarter of the way up the gap, otherwise a
            // third. For a panel top of 700 and a label bottom of 760, that is 715 or 720.
            if (session.stats.stars < 3) {
                rowY[0] = scorePanel.getTop() + (scoreLabel.getY() - scorePanel.getTop()) / 4;

            } else {
                rowY[0] = scorePanel.getTop() + (scoreLabel.getY() - scorePanel.getTop()) / 3;
            }

            // The highscore label sits on the row computed above.
            layout(highscoreLabel);
        }

        // This is a separate if rather than an else-if. The finishPanel and scorePanel branches
        // return early, and the scoreLabel branch reaches this point but matches neither case.
        if (component == highscoreLabel) {
            highscoreLabel.setFontSize(getWidth() / 10.0f);
            highscoreLabel.setCenter(centerX, rowY[0]);

        } else if (component == restartButton) {

            // For a height of 800, three stars centres the button at about 246, otherwise at about
            // 229.
            if (session.stats.stars == 3) {
                restartButton.setSize(buttonSize, buttonSize);
                restartButton.setCenter(centerX, getHeight() / 3.25f);

            } else {
                restartButton.setSize(buttonSize, buttonSize);
                restartButton.setCenter(centerX, getHeight() / 3.5f);
            }

            // Resets the ring length on every layout, as load does.
            restartButton.ring.length = getHeight() / 4;
        }
    }

    @Override
    public void hide() {
        visible = false;
        // Clearing the lit counts makes both readouts start dark the next time the screen is
        // shown.
        finishPanel.scoreValue.setLitCount(0);
        scorePanel.scoreValue.setLitCount(0);
    }

    @Override
    public final void load() {
        if (!loaded) {            
            // BLACK minus 0.3 alpha gives black at alpha 0.7. The other color is fully
            // transparent.
            float transparentBlack = new Color(0, 0, 0, 0).toFloatBits();
            float gradientEnd = new Color(Color.BLACK).sub(0, 0, 0, 0.3f).toFloatBits();
            // Six vertices of four floats each, whose first two floats span 0 to 1 and whose last
            // float is a packed color. The pair at 0 uses transparentBlack and the pairs at 0.4
            // and 1 use gradientEnd, so the color only changes between the 0 and 0.4 rows.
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
            overlay = new RenderContext(new SpriteBatch(), AssetLoader.loadShader("default"));
            finishedDialogs = new DialogManager();

            atlas = AssetLoader.loadAtlas("game-finish");
            finishPanel = new GoalHud(atlas);
            backButton = new LabeledSprite(atlas.createSprite("icon-level-selection-screen"),
                    LevelProgress.bundle.get("back_to_level_selection"), 135);
            scoreLabel = new TextLabel(null);
            highscoreLabel = new TextLabel(null);
            // Depends on the screen width already being valid when load runs.
            margin = getWidth() / 20;

            restartButton = new LabeledSprite(atlas.createSprite("icon-restart-level"),
                    LevelProgress.bundle.get("restart"), 90);
            nextButton = new LabeledSprite(atlas.createSprite("icon-next-level"),
                    LevelProgress.bundle.get("next_level"), 45);
            scorePanel = new ScoreHud(atlas);
            starsDialogs = new StarsDialogManager();

            scoreLabel.setColor(Color.valueOf("f6d165"));
            // The restart ring has no delay, while the back and next rings wait 0.2.
            restartButton.ring.delay = 0.0f;
            highscoreLabel.setColor(Color.valueOf("ffe290"));
            highscoreLabel.setText(LevelProgress.bundle.get("new_highscore"));

            resources.add(overlay);
            resources.add(atlas);
            resources.add(GameSounds.newRecord);

            actors.add(background);
            addUiActor(finishPanel);
            addUiActor(backButton);
            addUiActor(scoreLabel);
            addUiActor(restartButton);
            addUiActor(highscoreLabel);
            addUiActor(nextButton);
            addUiActor(scorePanel);

            backButton.addListener(new ChangeToLevelSelectionListener());
            restartButton.addListener(new RestartFinishListener(this));
            nextButton.addListener(new NextFinishListener(this));

            // Default positions before any layout call. Restart sits at a third of the height,
            // which layout replaces with height / 3.25 or height / 3.5.
            float sideButtonY = getHeight() / 2.75f;
            float centerX = getWidth() / 2;
            float buttonSize = getWidth() / 5.5f;

            restartButton.setSize(buttonSize, buttonSize);
            restartButton.setCenter(centerX, getHeight() / 3.0f);
            restartButton.ring.length = getHeight() / 4;

            backButton.setSize(buttonSize, buttonSize);
            // Centred halfway between the left edge and the restart button. For a width of 1100,
            // restart spans 450 to 650, so back centres at 225 and next at 650 + 225 = 875.
            backButton.setCenter(restartButton.getX() / 2, sideButtonY);
            backButton.ring.delay = 0.2f;

            nextButton.setSize(buttonSize, buttonSize);
            nextButton.setCenter(restartButton.getRight() + (getWidth() - restartButton.getRight()) / 2, sideButtonY);
            nextButton.ring.delay = 0.2f;

            scorePanel.setSize(getWidth() * 0.9f, buttonSize);
            // Matches layout's position for fewer than three stars.
            scorePanel.setCenter(centerX, getHeight() * 0.75f);

            markLoaded();
        }
    }

    @Override
    public void render(float delta) {
        // Actions advance even while hidden, so animations keep running between showings.
        act(delta);

        if (visible) {
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            // The mesh and UI actors are drawn first, then the divider lines go on top in a second
            // pass.
            actors.render(overlay);

            overlay.begin(2);
            ShapeRenderer shapeRenderer = overlay.shapeRenderer;

            shapeRenderer.setColor(lineColor);

            // When the highscore label is shown, the divider is split into two segments that stop
            // a margin short of the label. Otherwise one line spans the score panel.
            if (highscoreLabel.isVisible()) {
                shapeRenderer.line(scorePanel.getX(), rowY[0], highscoreLabel.getX() - margin, rowY[0]);
                shapeRenderer.line(highscoreLabel.getRight() + margin, rowY[0], scorePanel.getRight(), rowY[0]);

            } else {
                shapeRenderer.line(scorePanel.getX(), rowY[0], scorePanel.getRight(), rowY[0]);
            }

            // The second divider appears only while the finish panel is visible.
            if (finishPanel.isVisible()) {
                shapeRenderer.line(finishPanel.getX(), rowY[1], finishPanel.getRight(), rowY[1]);
            }

            overlay.end();

            Gdx.gl.glDisable(GL20.GL_BLEND);
        }
    }

    @Override
    public void show() {
        load();
        visible = true;

        if (session != null) {
            // Each dialog chain is checked against a stored per-planet flag and marked right after
            // showing, so it appears once per planet. finishedDialogs.planet and
            // starsDialogs.selectedPlanet are read without null checks.
            if (!Settings.isFinishedDialogShown(finishedDialogs.planet) && finishedDialogs.planet.finished) {
                finishedDialogs.confirmDialog = MapParser.planetFinishedDialog;
                finishedDialogs.shareDialog = MapParser.shareDialog;
                finishedDialogs.confirmDialog.setClickListener(new DialogButtonListener(finishedDialogs));
                finishedDialogs.shareDialog.setClickListener(new ProceedDialogListener(finishedDialogs));
                finishedDialogs.show(finishedDialogs.confirmDialog);
                Settings.markFinishedDialogShown(finishedDialogs.planet);
            }

            // The stars dialog requires the selected planet to reach at least 30 stars.
            if (!Settings.isThirtyStarsDialogShown(starsDialogs.selectedPlanet) && starsDialogs.selectedPlanet.stars >= 30) {
                starsDialogs.promptDialog = MapParser.congratsStarsDialog;
                starsDialogs.nextDialog = MapParser.supportDialog;
                starsDialogs.promptDialog.setClickListener(new ConfirmClickListener(starsDialogs));
                starsDialogs.nextDialog.setClickListener(new RateClickListener(starsDialogs));
                starsDialogs.show(starsDialogs.promptDialog);
                Settings.markThirtyStarsDialogShown(starsDialogs.selectedPlanet);
            }
        }

        // Catching the back key sends the platform back button to this screen's input processor.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(this);
    }
}
