/*
 * Checks that scores outlive a restart in the SQLite file under Harness.home. count reads that
 * file through its own JDBC connection, so it sees only what the game wrote to disk. The test
 * writes a score through LevelManager, closes the Database, and reopens it with a new
 * DesktopLauncher on the same file.
 */
package com.zendeza.shine.desktop;

import static org.junit.Assert.assertEquals;

import com.zendeza.shine.Harness;
import com.zendeza.shine.database.Database;
import com.zendeza.shine.database.HighScore;
import com.zendeza.shine.level.LevelManager;
import com.zendeza.shine.level.Planet;

import org.junit.Test;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

/**
 * The desktop start's platform role: its SQLite file keeps the scores from one run to the next.
 */
public class DesktopLauncherTest {

	/**
	 * Opens and closes a connection on every call, so each count comes straight from the file.
	 */
	static int count(String table) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + new File(Harness.home, "scores.sqlite"));
				ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM " + table)) {
			return rs.getInt(1);
		}
	}

	@Test
	public void scoresSurviveARestart() throws Exception {
		Harness.start();
		// After Harness.start there is one Planets row and no HighScores row.
		assertEquals(1, count("Planets"));
		assertEquals(0, count("HighScores"));
		LevelManager.getInstance().loadSatellite(Planet.crystalPlanet.getSatellite(5));
		LevelManager.getInstance().setStars(2);
		// The first value of 1 shows that a row for satellite 5 was written before the restart.
		assertEquals(1, Harness.savedScore(5)[0]);

		// Closing first means the reopen has to read the file again, and must not seed the planets
		// a second time.
		Database.close();
		Database.open(new DesktopLauncher(new File(Harness.home, "scores.sqlite")));
		assertEquals("a second start does not seed the planets again", 1, count("Planets"));
		assertEquals(2, HighScore.load(Planet.crystalPlanet.getSatellite(5)).stars);
	}
}
