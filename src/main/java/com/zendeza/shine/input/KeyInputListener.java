/*
 * Keyboard shortcuts that act on the shared LevelManager. Left and right arrows cycle through
 * levels, and numpad 1 to 3 force a star rating, but only once a planet and a satellite are
 * loaded.
 */
package com.zendeza.shine.input;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.zendeza.shine.level.LevelManager;

public final class KeyInputListener extends InputListener {
    private LevelManager manager;

    public KeyInputListener() {
        this.manager = LevelManager.getInstance();
    }

    /**
     * Flèches gauche/droite : niveau précédent/suivant ; pavé numérique 1 à 3 : fixe le nombre d'étoiles
     */
    @Override
    public final boolean keyDown(final InputEvent event, final int keycode) {
        // Keys do nothing until loadSatellite has set both planet and satellite, because level
        // switching and setStars read the current satellite.
        if (manager.planet != null && manager.satellite != null) {
            switch(event.getKeyCode()) {
                case Keys.LEFT:
                    manager.previousLevel();
                    break;
                case Keys.RIGHT:
                    manager.nextLevel();
                    break;
                case Keys.NUMPAD_1:
                    manager.setStars(1);
                    break;
                case Keys.NUMPAD_2:
                    manager.setStars(2);
                    break;
                case Keys.NUMPAD_3:
                    manager.setStars(3);
                    break;
                default:
            }
        }
        // Returns true even for unmatched keys or when no level is loaded, so the key event counts
        // as handled either way.
        return true;
    }
}
