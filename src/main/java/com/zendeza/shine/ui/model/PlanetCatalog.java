/*
 * Wraps the planets in a libGDX Array, in the order given, and loads each one from the database
 * when the catalogue is built.
 */
package com.zendeza.shine.ui.model;

import com.badlogic.gdx.utils.Array;
import com.zendeza.shine.level.Planet;

/**
 * Holds the given planets, each loaded from the database.
 */
public final class PlanetCatalog {
    public Array items;

    public PlanetCatalog(Planet... planets)
    {
        items = new Array(planets);

        for (int i = 0; i < planets.length; i++) {
            planets[i].loadFromDatabase();
        }
    }
}
