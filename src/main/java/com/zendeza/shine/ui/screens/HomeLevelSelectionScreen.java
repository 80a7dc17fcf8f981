/*
 * Wraps the home and level selection screens: loads both once, then forwards render and show to
 * whichever is active, starting with home. The home play button gets a capture listener bound to
 * this wrapper.
 */
package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.Gdx;
import com.zendeza.shine.MenuSounds;
import com.zendeza.shine.ui.PlayButton;

public class HomeLevelSelectionScreen extends StageScreen {

    HomeScreen homeScreen;
    LevelSelectionScreen levelSelection;
    StageScreen activeScreen;
    PlayButton playButton;

    @Override
    public final void load() {
        if (!loaded) {
            homeScreen = new HomeScreen();
            levelSelection = new LevelSelectionScreen();
            homeScreen.load();
            levelSelection.load();

            activeScreen = homeScreen;
            playButton = homeScreen.playButton;
            playButton.addCaptureListener(new SwitchScreenListener(this));

            resources.add(homeScreen);
            resources.add(levelSelection);
            resources.add(MenuSounds.nextScreen);
            markLoaded();
        }
    }

    @Override
    public void render(float dt) {
        // Only the active screen draws.
        activeScreen.render(dt);
    }

    @Override
    public void show() {
        load();
        activeScreen.show();
        // Resizing to the current window after show gives the active screen a layout for the real
        // size.
        activeScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }
}
