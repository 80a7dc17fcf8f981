/*
 * When the finish screen's next button is enabled, hides the finish screen, advances to the next
 * level and brings the game HUD back.
 */
package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.zendeza.shine.level.LevelManager;
import com.zendeza.shine.listeners.TapListener;

/** listener that moves on to the next level from the finish screen */

final class NextFinishListener extends TapListener {

    private GameFinishScreen screen;

    NextFinishListener(GameFinishScreen gameFinishScreen) {
        screen = gameFinishScreen;
    }

    @Override
    public final void onTap(InputEvent event) {
        if(screen.nextButton.enabled) {
            screen.hide();
            LevelManager.getInstance().nextLevel();
            screen.gameScreen.showHud();
        }
    }
}
