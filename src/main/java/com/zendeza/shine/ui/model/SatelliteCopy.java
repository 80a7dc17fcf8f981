/*
 * A satellite built from an existing one, with the same planet and number; code that needs the
 * original object reaches it through source.
 */
package com.zendeza.shine.ui.model;

import com.zendeza.shine.level.Satellite;

/**
 * A copy of the satellite with a reference to the main instance.
 */
public final class SatelliteCopy extends Satellite {
    public Satellite source;

    /**
     * played and stars are copied at construction; source keeps the link to the original
     * satellite.
     */
    public SatelliteCopy(Satellite level)
    {
        super(level.planet, level.number);
        this.source = level;
        this.played = level.played;
        this.stars = level.stars;
    }
}
