/*
 * Restarts the level from the pause screen: the pause screen is hidden first, then LevelManager
 * restarts, then the game screen's HUD is shown again.
 */
package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.zendeza.shine.level.LevelManager;
import com.zendeza.shine.listeners.TapListener;

/** listener that restarts the level and closes the pause screen */

final class RestartPauseListener extends TapListener {
    private GamePauseScreen screen;
    RestartPauseListener(GamePauseScreen gamePauseScreen) {
        screen = gamePauseScreen;
    }
    @Override
    public final void onTap(InputEvent event) {
        screen.hide();
        LevelManager.getInstance().restart();
        screen.gameScreen.showHud();
    }
}
