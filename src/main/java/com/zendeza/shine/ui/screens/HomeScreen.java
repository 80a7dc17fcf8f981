/*
 * Builds and lays out the home menu. load creates the camera, renderer, gradient mesh, atlas
 * sprites, buttons and settings panel once. show then places them relative to the stage size,
 * rebuilds the glow circles and beams around the logo and play button, starts the star rotations
 * and the home theme, and takes input. The gradient mesh is drawn from actors through the
 * renderer, while the rest are added as UI actors, and render draws it all with alpha blending.
 */
package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Array;
import com.zendeza.shine.Application;
import com.zendeza.shine.AssetLoader;
import com.zendeza.shine.LevelProgress;
import com.zendeza.shine.MenuSounds;
import com.zendeza.shine.MusicTracks;
import com.zendeza.shine.ui.AlphaFadeAction;
import com.zendeza.shine.ui.IconLabelButton;
import com.zendeza.shine.ui.PlayButton;
import com.zendeza.shine.ui.RenderContext;
import com.zendeza.shine.ui.SettingsPanel;
import com.zendeza.shine.ui.actor.Beam;
import com.zendeza.shine.ui.actor.Circle;
import com.zendeza.shine.ui.actor.FpsLabel;
import com.zendeza.shine.ui.actor.IndexedMesh;
import com.zendeza.shine.ui.actor.SpriteActor;
import com.zendeza.shine.ui.actor.TextLabel;
import com.zendeza.shine.ui.model.Flags;

public class HomeScreen extends StageScreen {

    private OrthographicCamera camera;
    PlayButton playButton;
    SettingsPanel menuPanel;
    IconLabelButton settingsButton;
    private TextureAtlas atlas;
    Circle backdrop;
    Circle frame;
    TextLabel title;
    SpriteActor nearStars;
    SpriteActor farStars;
    SpriteActor logo;
    Array glowActors;
    Array flares;
    private FpsLabel debugPanel;
    private RenderContext renderer;
    /**
     * Seven colours packed by toFloatBits into single floats, so they can go straight into mesh
     * vertex data.
     */
    private static float[] colors =
            new float[]{Color.valueOf("f56b61ff").toFloatBits(), Color.valueOf("bb344eff").toFloatBits(),
                        Color.valueOf("812640ff").toFloatBits(), Color.valueOf("4c2034ff").toFloatBits(),
                        Color.valueOf("301a2aff").toFloatBits(), Color.valueOf("13131fff").toFloatBits(),
                        Color.valueOf("0a101bff").toFloatBits()};
    private IndexedMesh gradientMesh;

    @Override
    public final void load() {
        if (!loaded) {
            //@formatter:off
            backdrop     = new Circle();
            camera       = new OrthographicCamera(getWidth(), getHeight());
            title        = new TextLabel(AssetLoader.getFont((int) (getWidth() / 12f)));
            renderer     = new RenderContext(new SpriteBatch(), AssetLoader.loadShader("default"));
            // Indices 0 to 13 use the fourteen vertices in order. The floats come in groups of
            // four ending in a packed colour, paired at x 0 and 1 with a shared y rising from 0 to
            // 1, so each colours entry sets one row and the seven rows blend into a vertical
            // gradient.
            gradientMesh = new IndexedMesh( new short[] {0,  1,  2,  3,  4,  5,  6,  7,  8,  9, 10, 11, 12, 13},
                                            new float[] {0f, 0f, 0f, colors[0], 1f, 0f, 0f, colors[0],
                                                         0f, 0.2f, 0f, colors[1], 1f, 0.2f, 0f, colors[1],
                                                         0f, 0.45f, 0f, colors[2], 1f, 0.45f, 0f, colors[2],
                                                         0f, 0.6f, 0f, colors[3], 1f, 0.6f, 0f, colors[3],
                                                         0f, 0.8f, 0f, colors[4], 1f, 0.8f, 0f, colors[4],
                                                         0f, 0.9f, 0f, colors[5], 1f, 0.9f, 0f, colors[5],
                                                         0f, 1f, 0f, colors[6],   1f, 1f, 0f, colors[6]} );
            glowActors   = new Array();
            frame        = new Circle();
            flares       = new Array();
            atlas        = AssetLoader.loadAtlas("home");

            playButton   = new PlayButton(atlas);
            menuPanel    = new SettingsPanel(new Flags(), atlas);
            settingsButton  = new IconLabelButton(atlas.createSprite("settings-icon"), LevelProgress.bundle.get("settings"));
            farStars     = new SpriteActor(atlas.createSprite("far-stars"));
            logo         = new SpriteActor(atlas.createSprite("logo"));
            nearStars    = new SpriteActor(atlas.createSprite("near-stars"));

            // sub lowers alpha by 0.8, from 1 to about 0.2. The frame below drops to about 0.1.
            backdrop.setColor(Color.valueOf("993651ff").sub(0, 0, 0, 0.8f));
            title.setColor(Color.valueOf("efd3adff"));
            title.setText("\u2014 the lighting game \u2014");
            settingsButton.getLabel().setColor(Color.valueOf("faf4c9ff"));
            frame.setColor(Color.valueOf("993651ff").sub(0, 0, 0, 0.9f));
            //@formatter:on

            MenuSounds.nextScreen.load();

            // Renderer and atlas go in resources. The mesh goes in actors, so render draws it
            // through the renderer.
            resources.add(renderer);
            resources.add(atlas);

            actors.add(gradientMesh);

            addUiActor(backdrop);
            addUiActor(frame);
            addUiActor(farStars);
            addUiActor(nearStars);
            addUiActor(playButton);
            addUiActor(title);
            addUiActor(logo);
            addUiActor(menuPanel);
            addUiActor(settingsButton);

            if (Application.debug) {
                debugPanel = new FpsLabel();
                addUiActor(debugPanel);
            }

            playButton.addListener(new HomeCollapseListener(this));
            settingsButton.addListener(new HomeExpandListener(this));
            menuPanel.addListener(new SettingsChangeListener(this));

            markLoaded();
        }
    }

    @Override
    public void render(float dt) {
        act(dt);
        Gdx.gl.glClearColor(0, 0, 0, 0);
        // color buffer plus the coverage buffer bit (0x8000)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | 0x8000);
        // Blending is on only for this draw, so the translucent circles and beams mix with what
        // lies beneath. It is turned off again after renderer.end().
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        actors.render(renderer);
        renderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    @Override
    public void show() {
        load();
        float width, size, x, y;
        x = percentWidth(50);
        // Logo centre lies x below the top, so the backdrop, whose diameter is getWidth(), touches
        // the top edge. On a 1000x2000 stage with percentWidth(50) = 500, it is centred at (500,
        // 1500) and spans y 1000 to 2000.
        y = getHeight() - x;

        size = getWidth() / 2;
        backdrop.setSize(size * 2, size * 2);
        backdrop.setCenter(x, y);

        // Camera is centred on the stage, and the renderer takes its matrix before anything draws.
        camera.position.set(x, percentHeight(50), 0);
        camera.update();

        renderer.setProjectionMatrix(camera.combined);
        farStars.setCenter(x, y);
        // Star layers are scaled so their sprite width equals the stage width.
        farStars.setScale(getWidth() / farStars.getWidth());

        if (debugPanel != null) debugPanel.setPosition(percentWidth(1), percentWidth(1));

        width = percentWidth(50);
        logo.scaleSize(width / logo.getWidth());
        logo.setCenter(x, y);
        // Title is centred under the logo with a gap of percentWidth(2.5f).
        title.setPosition(x - title.getWidth() / 2, logo.getY() - title.getHeight() - percentWidth(2.5f));

        y = getHeight() - x;
        nearStars.setCenter(x, y);
        nearStars.setScale(getWidth() / nearStars.getWidth());

        y = percentHeight(33);
        size = percentHeight(10);
        // Play button diameter is twice percentHeight(10), centred at percentHeight(33).
        playButton.setSize(size * 2, size * 2);
        playButton.setCenter(x, y);

        menuPanel.setSize(percentWidth(90), getHeight() / 3f);
        // A centre at minus half its height puts the panel wholly below the bottom edge.
        menuPanel.setCenter(x, -menuPanel.getHeight() / 2);

        settingsButton.setSize(getWidth() / 5, percentHeight(10));
        // A centre at 0.75 of the button height leaves its bottom edge a quarter of its height
        // above the bottom of the stage.
        settingsButton.setCenter(x, settingsButton.getHeight() / 2 * 1.5f);

        y = backdrop.center.y;
        width = x - getWidth() / 8;
        // Frame is concentric with the backdrop. On a 1000-wide stage its radius is 500 - 125 =
        // 375.
        frame.setSize(width * 2, width * 2);
        frame.setCenter(x, y);

        // A repeated show() first drops the glows, beams and rotations that the last one added.
        for (Circle actor : (Iterable<Circle>) glowActors) { removeUiActor(actor); actor.dispose(); }
        for (Beam actor : (Iterable<Beam>) flares) { removeUiActor(actor); actor.dispose(); }
        glowActors.clear();
        flares.clear();
        farStars.clearActions();
        nearStars.clearActions();

        x = percentWidth(50);
        // Three glows sit above the logo top, at 1.025, 1.05 and 1.1 times its top. The second
        // glow moves x by 1.1, and dividing by 1.1 restores x before the third takes 0.95 of it.
        y = logo.getTop() * 1.025f;
        glowActors.add(new Circle(x, y, logo.getWidth() / 27f, Color.valueOf("ece4c8ff")));

        x *= 1.1f;
        y = logo.getTop() * 1.05f;
        glowActors.add(new Circle(x, y, logo.getWidth() / 60f, Color.valueOf("ece4c8ff")));

        x /= 1.1f;
        x *= 0.95f;
        y = logo.getTop() * 1.1f;
        glowActors.add(new Circle(x, y, logo.getWidth() / 25f, Color.valueOf("f68b5bff")));

        for (Circle actor : (Iterable<Circle>) glowActors) addUiActor(actor);

        x = getWidth() / 2;
        y = logo.getTop() * 1.025f;
        final Color flareColor = Color.valueOf("ece4c9");
        flareColor.a = 0.7f;
        width = logo.getWidth() / 27f;
        // Beams come in pairs from the same three points and widths as the glows. Each pair has
        // its own colour, with alpha forced to 0.7.
        flares.add(new Beam(x, y, flareColor, 148, 0.1f, width, percentWidth(60)));
        flares.add(new Beam(x, y, flareColor, 166, 0.1f, width, percentWidth(56)));

        x *= 1.1f;
        y = logo.getTop() * 1.05f;
        Color flareColor2 = Color.valueOf("e09964");
        flareColor2.a = 0.7f;
        width = logo.getWidth() / 60f;
        flares.add(new Beam(x, y, flareColor2, 30, 0.1f, width, percentWidth(55)));
        flares.add(new Beam(x, y, flareColor2, 55, 0.1f, width, percentWidth(40)));

        x /= 1.1f;
        x *= 0.95f;
        y = logo.getTop() * 1.1f;
        Color flareColor3 = Color.valueOf("d47073");
        flareColor3.a = 0.7f;
        width = logo.getWidth() / 25f;
        // The third pair differs only in its last argument, 0 against width * 2.5f.
        flares.add(new Beam(x, y, flareColor3, 110, 0.1f, width, percentWidth(25), 0));
        flares.add(new Beam(x, y, flareColor3, 110, 0.1f, width, percentWidth(25), width * 2.5f));

        // Add backlight
        x = percentWidth(50);
        y = percentHeight(33);
        Color backlightColor = new Color(Color.WHITE);
        backlightColor.a = 0.5f;
        // Length is the distance from the play button centre to the stage origin. With x = 500 and
        // y = 660 it is sqrt(250000 + 435600), about 828.
        width = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        size = playButton.getWidth() / 2f;

        // Six backlight beams share the play button centre, with the button's radius as width and
        // the distance above as length. The alpha changes between constructions.
        flares.add(new Beam(x, y, backlightColor, 220, 0.0f, size, width));

        backlightColor.a = 0.25f;
        flares.add(new Beam(x, y, backlightColor, 225, 0.0f, size, width));
        backlightColor.a = 0.1f;
        flares.add(new Beam(x, y, backlightColor, 230, 0.0f, size, width));

        backlightColor.a = 0.1f;
        flares.add(new Beam(x, y, backlightColor, 310, 0.0f, size, width));
        backlightColor.a = 0.5f;
        flares.add(new Beam(x, y, backlightColor, 315, 0.0f, size, width));
        backlightColor.a = 0.25f;
        flares.add(new Beam(x, y, backlightColor, 320, 0.0f, size, width));

        for (Beam actor : (Iterable<Beam>) flares) addUiActor(actor);
        // The near stars turn three times faster: one turn per 250 s against 750 s.
        farStars.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(360, 750)));
        nearStars.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(360, 250)));
        menuPanel.addAction(new AlphaFadeAction(0));
        // The home theme plays and loops only when the music setting is on.
        if (menuPanel.settings.musicEnabled) {
            MusicTracks.homeTheme.play();
            MusicTracks.homeTheme.setLooping(true);
        }

        // Input goes to this stage last, after layout and actions are set.
        Gdx.input.setInputProcessor(this);
    }
}
