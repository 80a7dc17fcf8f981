/*
 * Writes the manager's current HighScore to the database off the calling thread. A record with id
 * -1 is inserted and then takes the new HighScores row id; any other id updates that row. SQL
 * errors are printed and leave the id as it was, so a failed insert takes the insert path again on
 * the next save.
 */
package com.zendeza.shine.level;

import com.zendeza.shine.database.Database;
import com.zendeza.shine.database.HighScore;
import com.zendeza.shine.database.Statements;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Enregistre le meilleur score du niveau en base, dans un thread à part
 */
final class ScoreSaveTask implements Runnable {
    private LevelManager manager;
    ScoreSaveTask(final LevelManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // scoreRecord is read when the thread runs, not when the task was created.
        final HighScore score = manager.scoreRecord;
        if (score.id == -1) {
            final PreparedStatement preparedStatement = Statements.insertScore;
            try {
                // Parameters follow insertScore's order: planet number, satellite number, date in
                // epoch milliseconds, moves, rotations and stars.
                preparedStatement.setInt(1, score.satellite.planet.number);
                preparedStatement.setInt(2, score.satellite.number);
                preparedStatement.setLong(3, score.date.getTime());
                preparedStatement.setInt(4, score.moves);
                preparedStatement.setInt(5, score.rotations);
                preparedStatement.setInt(6, score.stars);
                preparedStatement.executeUpdate();
                score.id = Database.lastInsertId("HighScores");
            } catch (final SQLException e) {
                e.printStackTrace();
            }
        } else {
            final PreparedStatement preparedStatement = Statements.updateScore;
            try {
                // updateScore takes the new values first and the row id last, as parameter 5.
                preparedStatement.setLong(1, score.date.getTime());
                preparedStatement.setInt(2, score.moves);
                preparedStatement.setInt(3, score.rotations);
                preparedStatement.setInt(4, score.stars);
                preparedStatement.setInt(5, score.id);
                preparedStatement.execute();
            } catch (final SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
