/*
 * Runs one level. load builds the shader-backed renderer, the finish and pause overlay screens and
 * the HUD, plus a tutorial for planet 1, level 1 while it is unplayed, then the planet-specific
 * atlas, background, crystal layer, board and move counter. show calls load, starts the two
 * crystal themes, registers with the level and cell event hubs, takes input and asks LevelManager
 * to load the level. From then on the LevelManager callbacks drive the screen: notifySwitched
 * sizes the world around the board and lays out the HUD, move and rotation events refresh the
 * counter, and notifyUpdated locks input before GameResultRunnable runs two seconds later.
 */
package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.zendeza.shine.Application;
import com.zendeza.shine.AssetLoader;
import com.zendeza.shine.Instances;
import com.zendeza.shine.MusicTracks;
import com.zendeza.shine.database.BaseScore;
import com.zendeza.shine.level.CellListener;
import com.zendeza.shine.level.LevelListener;
import com.zendeza.shine.level.LevelManager;
import com.zendeza.shine.level.Planet;
import com.zendeza.shine.level.Satellite;
import com.zendeza.shine.board.piece.Piece;
import com.zendeza.shine.ui.CounterRing;
import com.zendeza.shine.ui.CrystalGroup;
import com.zendeza.shine.ui.GameBoard;
import com.zendeza.shine.ui.LevelOverlay;
import com.zendeza.shine.ui.PauseButton;
import com.zendeza.shine.ui.RenderContext;
import com.zendeza.shine.ui.actor.FpsLabel;
import com.zendeza.shine.ui.actor.SpriteActor;

public class GameScreen extends StageScreen implements CellListener, LevelListener {

    private LevelOverlay hud;
    /**
     * Planet whose atlas and actors are currently built. load rebuilds them only when the level's
     * planet differs from it, and null means nothing is built yet.
     */
    private Planet currentWorld = null;

    // GAME ACTORS
    Planet1Level1TutorialScreen tutorial;
    private CrystalGroup crystalLayer;
    private SpriteActor background;
    GameBoard board;

    private TextureAtlas uiAtlas;
    PauseButton pauseButton;
    private CounterRing moveIcon;
    GameFinishScreen finishScreen;
    GamePauseScreen pauseScreen;

    private FpsLabel debugPanel;
    private RenderContext renderer;
    /**
     * Level being played; notifySwitched replaces it with the new level.
     */
    private Satellite level;

    /**
     * Creates a new {@link GameScreen} to be displayed.
     *
     * @param level the level to be loaded
     */
    public GameScreen(Satellite level) {
        this.level = level;
    }

    /**
     * Hides the various head-up display elements.
     */
    protected final void hideHud() {
        // Only hides the counter, HUD and pause button. Unlike showHud, it leaves the board and
        // pause button enabled flags as they are.
        moveIcon.setVisible(false);
        hud.setVisible(false);
        pauseButton.setVisible(false);
    }

    /**
     * Displays the various head-up display elements.
     */
    public final void showHud() {
        // Turns back on what notifyUpdated turned off and makes this screen the input processor
        // again, so board and pause taps arrive here.
        board.showMarkers = true;
        board.enabled = true;
        pauseButton.enabled = true;
        moveIcon.setVisible(true);
        hud.setVisible(true);
        pauseButton.setVisible(true);
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public final void onCellMoved(Piece piece) {
        // Moves left comes from the shared LevelManager, and the ring's stage follows its current
        // star rating.
        moveIcon.setCount(LevelManager.getInstance().movesLeft);
        moveIcon.setStage(LevelManager.getInstance().moveCounter.stars);
    }

    @Override
    public final void notifyLoaded(Satellite level) {
        moveIcon.setCount(LevelManager.getInstance().movesLeft);
        // A freshly loaded level starts the ring at stage 3, the same reset that notifySwitched
        // does.
        moveIcon.setStage(3);
    }

    @Override
    public final void notifyUpdated(Satellite level, BaseScore score, boolean isNewRecord) {
        // Board and pause button are turned off at once, so no input lands during the two-second
        // delay before GameResultRunnable runs as a stage action.
        pauseButton.enabled = false;

        board.enabled = false;
        addAction(Actions.delay(2f, Actions.run(new GameResultRunnable(this, level, score, isNewRecord))));
    }

    @Override
    public final void notifySwitched(Satellite before, Satellite after) {
        // Board size in world units. Width or height is then grown along one axis so the world
        // takes the screen's aspect ratio and the board still fits whole.
        float width, height;
        width = board.getWidth();
        height = board.getHeight();
        float levelRatio = height / width;

        float screenHeight = getViewport().getScreenHeight();
        float screenWidth = getViewport().getScreenWidth();
        float screenRatio = screenHeight / screenWidth;

        // Scales that map board units to pixels along each axis; each branch uses the scale of the
        // axis that is filled exactly.
        float scaleHeight = screenHeight / height;
        float scaleWidth = screenWidth / width;

        this.level = after;

        // Each growing branch reduces to height = screenHeight / scaleWidth or width = screenWidth
        // / scaleHeight. Example: a 10x10 board on a 1000x2000 screen takes the portrait-screen,
        // square-level case: scaleWidth = 100, so height = 10 + (2000 - 1000) / 100 = 20, giving a
        // 10x20 world with the screen's 1:2 ratio.
        if (screenRatio == 1) {
            // screen is square
            if (levelRatio == 1) {
                // level is square
                // ignore (i.e. fit exactly)
            } else if (levelRatio < 1) {
                // level is landscape
                float worldHeight = height + (screenHeight - (height * scaleWidth)) / scaleWidth;
                height = worldHeight;
            } else {
                // level is portrait
                width = width + (screenWidth - (width * scaleHeight)) / scaleHeight;
            }
        } else if (screenRatio < 1) {
            // screen is landscape
            if (levelRatio == 1) {
                // level is square
                width = width + (screenWidth - (width * scaleHeight)) / scaleHeight;
            } else if (levelRatio > 1) {
                // level is portrait
                width = width + ((screenWidth - (width * scaleHeight)) / scaleHeight);
            } else {
                // level is landscape
                if (levelRatio == screenRatio) {
                    // ignore (i.e. fit width)
                } else if (levelRatio < screenRatio) { // ...wider than screen
                    // A level flatter than the screen fills its width, so the spare screen space
                    // becomes extra world height.
                    float worldHeight = height + (screenHeight - (height * scaleWidth)) / scaleWidth;
                    height = worldHeight;
                } else {
                    // A level with a taller ratio than the screen fills its height, so extra world
                    // width is added instead.
                    width = width + (screenWidth - (width * scaleHeight)) / scaleHeight; // ...thinner than screen
                }
            }
        } else {
            // screen is portrait
            if (levelRatio == 1) {
                // level is square
                float worldHeight = height + (screenHeight - (height * scaleWidth)) / scaleWidth;
                height = worldHeight;
            } else if (levelRatio < 1) {
                // level is landscape
                float worldHeight = height + (screenHeight - (height * scaleWidth)) / scaleWidth;
                height = worldHeight;
            } else {
                // level is portrait
                if (levelRatio == screenRatio) {
                    // ignore (i.e. fit height)
                } else if (levelRatio < screenRatio) { // ...wider than screen
                    float worldHeight = height + (screenHeight - (height * scaleWidth)) / scaleWidth;
                    height = worldHeight;
                } else {
                    width = width + (screenWidth - (width * scaleHeight)) / scaleHeight; // ...thinner than screen
                }
            }
        }

        // Scratch point reused by each viewport.project call below, which turns world coordinates
        // into screen coordinates.
        Vector2 position = new Vector2();
        getViewport().setWorldSize(width, height);
        // Updating with centerCamera true places the camera over the new world size. The renderer
        // then takes the camera's new combined matrix, so these calls must follow setWorldSize.
        getViewport().update((int) screenWidth, (int) screenHeight, true);

        background.setSize(width, height);
        crystalLayer.setSize(width, height);
        renderer.setProjectionMatrix(getCamera().combined);

        if (debugPanel != null) {
            // Font size is one sixteenth of the screen width in pixels, e.g. 60 for a 960-pixel
            // screen.
            debugPanel.setFontSize(getViewport().getScreenWidth() / 16f);
            getViewport().project(position.set(percentWidth(1), percentHeight(1)));
            debugPanel.setPosition(position.x, position.y);
        }

        // Centres the board in the enlarged world: with a 10x20 world and a 10x10 board it sits at
        // (0, 5).
        board.setPosition((width - board.getWidth()) / 2f, (height - board.getHeight()) / 2f);

        // Footer reads 1. plus the level number, e.g. 1.4 for level 4.
        hud.footerLabel.setText("1." + after.number);
        moveIcon.setCount(LevelManager.getInstance().movesLeft);
        moveIcon.setStage(3);

        // Projection turns these lengths into screen pixels. The HUD takes the projected
        // percentWidth(18) square, the move ring 85 percent of it and the pause button 90 percent.
        getViewport().project(position.set(percentWidth(18), percentWidth(18)));
        moveIcon.setSize(position.x * 0.85f, position.y * 0.85f);
        hud.setSize(position.x, position.y);
        pauseButton.setSize(position.x * 0.9f, position.y * 0.9f);

        getViewport().project(position.set(percentWidth(100 / 8f), getHeight() - percentWidth(100 / 8f)));
        hud.setCenter(position.x, position.y);
        // Move ring sits on the HUD's row, shifted right by the HUD's width plus its left offset.
        moveIcon.setCenter(position.x + hud.getWidth() + hud.getX(), position.y);

        getViewport().project(position.set(getWidth(), getHeight()));
        // Centre is pulled in from the top-right corner by half the button size plus half of
        // hud.getX(), so the button's right and top edges sit hud.getX() / 2 inside the screen.
        pauseButton.setCenter(position.x - (pauseButton.getWidth() + hud.getX()) / 2, position.y - (pauseButton.getHeight() + hud.getX()) / 2);

    }

    @Override
    public final void onCellRotated(Piece piece) {
        // Same counter refresh as onCellMoved, read from the shared LevelManager.
        moveIcon.setCount(LevelManager.getInstance().movesLeft);
        moveIcon.setStage(LevelManager.getInstance().moveCounter.stars);
    }

    @Override
    public void dispose() {
        // The disposed flag guards against a second call. The listeners, back-key capture and
        // input processor set in show are released here.
        if (!disposed) {
            super.dispose();
            Instances.levelEvents.removeListener(this);
            Instances.cellEvents.removeListener(this);
            Gdx.input.setCatchBackKey(false);
            Gdx.input.setInputProcessor(null);
        }
    }

    @Override
    public boolean keyUp(int keycode) {
        boolean result = false;
        // Back goes to level selection through a loading screen, and the method still returns
        // false. Other keys fall through to the base handling.
        if (keycode == Input.Keys.BACK) {
            Application.getInstance().setScreen(new LoadingScreen(new LevelSelectionScreen()));
        } else {
            result = super.keyUp(keycode);
        }
        return result;
    }

    @Override
    public final void load() {
        if (!loaded) {
            renderer = new RenderContext(new SpriteBatch(), AssetLoader.loadShader("game-screen"));

            finishScreen = new GameFinishScreen(this);
            hud = new LevelOverlay();
            pauseButton = new PauseButton();
            pauseScreen = new GamePauseScreen(this);

            // Same unplayed first-level condition that show checks before starting the tutorial
            // delay thread. The tutorial starts fully transparent and is pushed on the
            // application's screen stack ahead of the finish and pause screens.
            if (level.planet.number == 1 && level.number == 1 && !level.played) {
                tutorial = new Planet1Level1TutorialScreen();
                tutorial.gameScreen = this;
                tutorial.load();
                tutorial.setAlpha(0);

                resources.add(tutorial);
                Application.getInstance().screens.push(tutorial);
            }

            renderer.batch.setShader(renderer.shader);
            finishScreen.load();
            Application.getInstance().screens.push(finishScreen);
            // Finish and pause screens are loaded and pushed now but start hidden.
            finishScreen.visible = false;

            pauseScreen.load();
            Application.getInstance().screens.push(pauseScreen);
            pauseScreen.visible = false;

            // Both crystal themes are loaded here so show can play them straight away.
            MusicTracks.crystalTheme01.load();
            MusicTracks.crystalTheme02.load();

            resources.add(renderer);
            resources.add(finishScreen);
            resources.add(pauseScreen);
            resources.add(MusicTracks.crystalTheme01);
            resources.add(MusicTracks.crystalTheme02);

            addUiActor(hud);
            addUiActor(pauseButton);
            addListener(new PauseTapListener(this));

            if (Application.debug) {
                debugPanel = new FpsLabel();
                addUiActor(debugPanel);
            }

            Planet world = level.planet;
            // Planet-specific assets are rebuilt only when the planet changes. On the first load
            // currentWorld is null, so nothing is torn down.
            if (world != null && world != currentWorld) {
                if (currentWorld != null) {
                    // Old actors leave the draw list and the stage before the board, counter and
                    // atlas are disposed, so nothing draws or acts with freed resources.
                    resources.remove(uiAtlas);
                    actors.remove(background);
                    actors.remove(crystalLayer);
                    actors.remove(board);
                    getRoot().removeActor(board);

                    removeUiActor(moveIcon);

                    board.dispose();
                    moveIcon.dispose();
                    uiAtlas.dispose();
                }

                currentWorld = world;
                // Only planet 1 has a case. It builds everything from the crystal-world UI atlas
                // and also gives the board the obstacles atlas.
                switch (world.number) {
                    case 1:
                        uiAtlas = AssetLoader.loadAtlas("game-crystal-world-ui");
                        background = new SpriteActor(uiAtlas.createSprite("bg-full"));
                        crystalLayer = new CrystalGroup(uiAtlas);
                        board = new GameBoard(uiAtlas, AssetLoader.loadAtlas("game-crystal-obstacles"));
                        moveIcon = new CounterRing(uiAtlas.createSprite("icon_move"));
                        break;
                }

                resources.add(uiAtlas);
                // Fixed insert positions set the draw order in actors: background, then crystals,
                // then board. The board is also added to the stage so it acts and gets input, and
                // it takes keyboard focus.
                actors.insert(background, 0);
                actors.insert(crystalLayer, 1);
                actors.insert(board, 2);
                addActor(board);
                addUiActor(moveIcon);
                setKeyboardFocus(board);
            }
            markLoaded();
        }
    }

    @Override
    public void render(float dt) {
        // act runs before drawing, so this frame's actions apply before the actors render.
        act(dt);
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        actors.render(renderer);
        renderer.end();
    }

    @Override
    public void show() {
        load();

        // Shuffling picks which crystal theme plays first. Neither track loops, and each gets a
        // completion listener holding the same shuffled array.
        Array<Music> crystalMusic = new Array<Music>();
        crystalMusic.add(MusicTracks.crystalTheme01);
        crystalMusic.add(MusicTracks.crystalTheme02);
        crystalMusic.shuffle();
        crystalMusic.get(0).setLooping(false);
        crystalMusic.get(1).setLooping(false);
        crystalMusic.get(0).play();
        crystalMusic.get(0).setOnCompletionListener(new SecondTrackCompletionListener(crystalMusic));
        crystalMusic.get(1).setOnCompletionListener(new FirstTrackCompletionListener(crystalMusic));

        // Listeners are registered before loadSatellite so any level events it raises reach this
        // screen.
        Instances.levelEvents.add(this);
        Instances.cellEvents.add(this);
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(this);

        LevelManager.getInstance().loadSatellite(level);
        if (level.planet.number == 1 && level.number == 1 && !level.played) {
            // The tutorial delay runs on a separate thread. It is started only for the unplayed
            // first level that load built the tutorial for.
            Thread thread = new Thread(new TutorialDelayRunnable(this));
            thread.start();
        }
    }
}
