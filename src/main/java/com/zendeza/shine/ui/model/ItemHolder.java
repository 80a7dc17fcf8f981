package com.zendeza.shine.ui.model;

import com.badlogic.gdx.utils.Array;
import com.zendeza.shine.level.Planet;

/**
 * Holds the given planets; only the first one is loaded.
 */
public final class ItemHolder {
    public Array items;

    public ItemHolder(Planet... planets)
    {
        items = new Array(planets);

        // Runs once and loads only planets[0]; calling with no planets throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i <= 0; i++) {
            planets[0].loadFromDatabase();
        }
    }
}
