/*
 * Makes a planet with the given planet's name and number, then takes over its satellites and stars
 * by plain assignment.
 */
package com.zendeza.shine.ui.model;

import com.zendeza.shine.level.Planet;

public final class PlanetCopy extends Planet {
    /**
     * Takes name, number, satellites and stars from the given planet, which must be non-null.
     */
    public PlanetCopy(Planet planet)
    {
        super(planet.name, planet.number);
        this.satellites = planet.satellites;
        this.stars = planet.stars;
    }
}
