/*
 * On tap, hides the finish screen, has LevelManager restart the level and shows the game HUD
 * again; unlike the next button, no enabled check gates it.
 */
package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.zendeza.shine.level.LevelManager;
import com.zendeza.shine.listeners.TapListener;

/** listener that restarts the level from the current finish screen */

final class RestartFinishListener extends TapListener {

    private GameFinishScreen screen;

    RestartFinishListener(GameFinishScreen gameFinishScreen) {
        screen = gameFinishScreen;
    }

    @Override
    public final void onTap(InputEvent event) {
        screen.hide();
        LevelManager.getInstance().restart();
        screen.gameScreen.showHud();
    }
}
