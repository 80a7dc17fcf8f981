package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.zendeza.shine.listeners.TapListener;

/** listener that closes the pause screen and resumes the level */

final class ResumePauseListener extends TapListener {
    private GamePauseScreen screen;
    ResumePauseListener(GamePauseScreen gamePauseScreen) {
        screen = gamePauseScreen;
    }
    @Override
    public final void onTap(InputEvent event) {
        // Closes the pause screen and gives the HUD back to the game screen.
        screen.hide();
        screen.gameScreen.showHud();
    }
}
