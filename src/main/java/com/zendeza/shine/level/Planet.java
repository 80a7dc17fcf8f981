/*
 * Groups 30 satellites numbered 1 to 30 and totals their progress. The totals are the summed
 * stars, whether every satellite has three stars (completed) and whether every one has been played
 * (finished). loadFromDatabase fills each satellite's stars from the shared selectScores
 * statement, then refresh recomputes the totals. LevelManager also calls refresh after saving a
 * score.
 */
package com.zendeza.shine.level;

import com.badlogic.gdx.utils.Array;
import com.zendeza.shine.database.Statements;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Planet {

    public static Planet crystalPlanet = new Planet("crystal", 1);

    public int stars;
    public boolean finished;

    private boolean completed;

    public Array satellites = new Array();

    public String name;

    public int number;

    public Planet(String name, int number) {
        this.name = name;
        this.number = number;
        for (int i = 0; i < 30; i++) {
            Satellite satellite = new Satellite(this, i + 1);
            satellites.add(satellite);
        }
    }

    /**
     * Numbers are 1-based: getSatellite(1) returns the element at index 0.
     */
    public final Satellite getSatellite(int i) {
        return (Satellite) satellites.get(i - 1);
    }

    public final void loadFromDatabase() {
        for (Satellite satellite : (Iterable<Satellite>) satellites) {
            PreparedStatement statement = Statements.selectScores;
            try {
                statement.setInt(1, satellite.planet.number);
                statement.setInt(2, satellite.number);
                // A satellite with no score row gets 0 stars. If execute returns false or an
                // SQLException is printed, the satellite keeps its previous stars.
                if (statement.execute()) {
                    ResultSet resultSet = statement.getResultSet();
                    if (resultSet != null && resultSet.next()) {
                        satellite.stars = resultSet.getInt("stars");
                    } else {
                        satellite.stars = 0;
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            satellite.refresh();
        }
        refresh();
    }

    /**
     * Starts from true and ANDs in each satellite, so one unplayed satellite makes finished false.
     * For example, stars 3, 2 and 0 give a total of 5 with completed and finished both false.
     */
    public final void refresh() {
        completed = true;
        finished = true;
        stars = 0;
        for (Object s1 : satellites) {
            Satellite s = (Satellite) s1;
            s.refresh();
            completed = completed && s.completed;
            finished = finished && s.played;
            stars += s.stars;
        }
    }

    @Override
    public String toString() {
        return "Planet " + name + ": completed=" + completed + " finished=" + finished + " stars=" + stars;
    }
}
