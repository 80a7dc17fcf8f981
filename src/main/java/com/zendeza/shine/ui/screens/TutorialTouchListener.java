package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.zendeza.shine.listeners.TapListener;

/** listener that asks for a pause action */

final class TutorialTouchListener extends TapListener {

    private GameScreen screen;
    TutorialTouchListener(GameScreen gameScreen) {
        screen = gameScreen;
    }
    @Override
    public final void onTap(InputEvent event) {
        // Converts the tap into screen coordinates to compare with the action button's bounds,
        // whose edges count as hits.
        Vector2 coords = new Vector2(event.getStageX(), event.getStageY());
        screen.getViewport().project(coords);
        if(coords.x >= screen.actionButton.getX() && coords.x <= screen.actionButton.getRight()
                && coords.y >= screen.actionButton.getY() && coords.y <= screen.actionButton.getTop()) {
            // Only an enabled button pauses: HUD hidden, obstacles stopped, pause screen shown.
            if(screen.actionButton.enabled) {
                screen.hideHud();
                screen.obstacles.enabled = false;
                screen.pauseScreen.show();
            }
        }
    }
}
