/*
 * Handles a tap anywhere on the game screen and pauses only when the tap falls inside the pause
 * button. The button draws with a projection set to window pixels, so the screen's viewport first
 * projects the tap's stage point into that same window space, with the origin at the bottom left,
 * and then the box test runs. For example, a button at x 400 with width 60 takes taps from 400 to
 * 460 inclusive.
 */
package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.zendeza.shine.listeners.TapListener;

/** listener that asks for a pause action */

final class PauseTapListener extends TapListener {

    private GameScreen screen;
    PauseTapListener(GameScreen gameScreen) {
        screen = gameScreen;
    }
    @Override
    public final void onTap(InputEvent event) {
        // Converts the tap into screen coordinates to compare with the pause button's bounds,
        // whose edges count as hits.
        Vector2 coords = new Vector2(event.getStageX(), event.getStageY());
        screen.getViewport().project(coords);
        if(coords.x >= screen.pauseButton.getX() && coords.x <= screen.pauseButton.getRight()
                && coords.y >= screen.pauseButton.getY() && coords.y <= screen.pauseButton.getTop()) {
            // Only an enabled button pauses: HUD hidden, board stopped, pause screen shown.
            if(screen.pauseButton.enabled) {
                screen.hideHud();
                screen.board.enabled = false;
                screen.pauseScreen.show();
            }
        }
    }
}
