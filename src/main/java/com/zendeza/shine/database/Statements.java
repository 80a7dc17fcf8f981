package com.zendeza.shine.database;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Contient les déclarations des requêtes préparées.
 */
public final class Statements {
	/**
	 * All four stay null until prepare() runs, so close() requires a prior prepare().
	 */
	public static PreparedStatement insertScore = null;
	public static PreparedStatement insertPlanet = null;
	public static PreparedStatement selectScores = null;
	public static PreparedStatement updateScore = null;

	/**
	 * Ferme toutes les requêtes préparées.
	 * @throws SQLException si une erreur est intervenue.
	 */
	public static void close() throws SQLException {
		insertScore.close();
		insertPlanet.close();
		selectScores.close();
		updateScore.close();
	}

	/**
	 * Prépare toutes les requêtes.
	 * @throws SQLException si une erreur est intervenue.
	 */
	public static void prepare() throws SQLException {
		// Values are positional, so the ? order must match the HighScores column order in
		// Database.open. A NULL id lets SQLite assign the next row id.
		insertScore = Database.connection.prepareStatement(
			"INSERT INTO HighScores VALUES ("
		+		"NULL,\t/* id */"		// recommence au dernier ID existant automatiquement
		+		"?,\t\t/* id_planet */"
		+		"?,\t\t/* num_level */"
		+		"?,\t\t/* date */"
		+		"?,\t\t/* moves */"
		+		"?,\t\t/* rotations */"
		+		"?\t\t/* stars */"
		+	")");
		
		insertPlanet = Database.connection.prepareStatement(
			"INSERT INTO Planets VALUES (?)");
		
		selectScores = Database.connection.prepareStatement(
			"SELECT * FROM HighScores WHERE id_planet = ? AND num_level = ?");
		
		// Parameter indices: 1 date, 2 moves, 3 rotations, 4 stars, 5 id of the row to update.
		updateScore = Database.connection.prepareStatement(
			"UPDATE HighScores SET "
		+		"\tdate = ?,"
		+		"\t\tmoves = ?,"
		+		"\t\trotations = ?,"
		+		"\t\tstars = ? "
		+	"WHERE id = ?");
	}
}
