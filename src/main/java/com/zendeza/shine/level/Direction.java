/*
 * The four grid directions, each paired with its unit vector.
 */
package com.zendeza.shine.level;

import com.badlogic.gdx.math.Vector2;

public enum Direction {
    EST(new Vector2(1.0f, 0.0f)), NORD(new Vector2(0.0f, 1.0f)), OUEST(new Vector2(-1.0f, 0.0f)), SUD(new Vector2(0.0f, -1.0f));

    public final Vector2 vector;
    Direction(final Vector2 vector) {
        this.vector = vector;
    }

    /**
     * Vector2.angle() gives degrees counter-clockwise from +x, so EST gives -90, NORD 0, OUEST 90
     * and SUD 270 - 90 = 180.
     */
    public final float getAngle() {
        return vector.angle() - 90.0f;
    }
}
