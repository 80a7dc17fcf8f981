/*
 * Stored best result for a satellite, adding the database row id and date to the base score; load
 * fills one from the shared prepared select keyed by planet number and satellite number.
 */
package com.zendeza.shine.database;

import com.zendeza.shine.level.Satellite;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public final class HighScore extends BaseScore {
	public Date date = null;
	/**
	 * Stays -1 unless the score was read from a row.
	 */
	public int id = -1;

	public HighScore() {}

	private HighScore(int id, Satellite satellite, Date date, int moves, int rotations, int stars) {
		super(satellite, moves, rotations, stars);
		this.date = date;
		this.id = id;
	}

	/**
	 * Obtient un score.
	 * @param satellite satellite cible
	 * @return score obtenu, ou null si le satellite n'a pas encore été terminé
	 */
	public static HighScore load(Satellite satellite) {
		// This statement is shared, so Statements.prepare must have run first, and each call
		// overwrites the parameters of the last.
		PreparedStatement statement = Statements.selectScores;
		try {
			statement.setInt(1, satellite.planet.number);
			statement.setInt(2, satellite.number);
			if (statement.execute()) {
				ResultSet rs = statement.getResultSet();
				// Only the first matching row is used; the date column holds epoch milliseconds.
				if (rs != null && rs.next())
					return new HighScore(rs.getInt("id"), satellite,
							new java.sql.Date(rs.getLong("date")),
							rs.getInt("moves"),
							rs.getInt("rotations"),
							rs.getInt("stars"));
			}
		} catch (SQLException e) {
			// SQL errors are printed and fall through to null, the same as no score.
			e.printStackTrace();
		}
		
		return null;
	}

	@Override
	public final String toString() {
		return super.toString() + " id=" + id + " date=" + date;
	}
}
