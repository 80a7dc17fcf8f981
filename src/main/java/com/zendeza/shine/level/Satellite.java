/*
 * One level of a planet, known by its 1-based number and best star count. refresh derives
 * completed (exactly 3 stars) and played (at least one star) from stars, so it must run after
 * stars changes.
 */
package com.zendeza.shine.level;

public class Satellite {

    public int stars;
    public boolean completed;
    public boolean played;
    public int number;

    public Planet planet;

    public Satellite(Planet planet, int number) {
        this.number = number;
        this.planet = planet;
    }

    public final void refresh() {
        completed = stars == 3;
        played = stars > 0;
    }

    @Override
    public String toString() {
        return "Planet " + planet.name + " Satellite " + number + " completed=" + completed + " played=" + played + " stars=" + stars;
    }
}
