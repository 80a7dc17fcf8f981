package com.zendeza.shine.database;

import com.zendeza.shine.level.Planet;
import com.zendeza.shine.SqlCommand;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The shared connection, also used by Statements. open() must run before any query or prepare.
 */
public abstract class Database {
	static Connection connection = null;

	/**
	 * Obtient l'ID du dernier élément inséré dans une table.
	 * @param tableName nom de la table
	 * @return ID du dernier élément inséré, -1 s'il est impossible de déterminer l'ID.
	 */
	public static int lastInsertId(String tableName) {
		int result = -1;
		ResultSet rs;
		Statement st;
		String sql;

		// SQLite's last_insert_rowid() belongs to the connection, not the table. The table only
		// sets how many rows come back, so an empty table gives no row and -1.
		sql = "SELECT last_insert_rowid() FROM " + tableName;
		try {
			st = connection.createStatement();
			rs = st.executeQuery(sql);
			if (rs.next())
				result = rs.getInt(1);
			else
				result = -1;
			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Ouvre la base de données.
	 * @param application application Shine en cours d'exécution (non null)
	 * @throws ClassNotFoundException si le driver JDBC n'a pas été chargé
	 * @throws SQLException si une erreur est intervenue lors du chargement de la base de données.
	 */
	public static void open(SqlCommand application) throws ClassNotFoundException, SQLException {
		// Loads the JDBC driver class so that DriverManager can resolve the URL below.
		Class.forName(application.getDriverName());

		connection = DriverManager.getConnection(application.getTypeName());
		boolean isNewDatabase = false;

		// Any failure to create the tables is taken to mean they already exist. isNewDatabase then
		// stays false and seeding is skipped.
		try (Statement statement = connection.createStatement()) {
			// Essaye de créer les tables
			statement.execute(
					"CREATE TABLE Planets ("
				+		"id INTEGER,"
				+		"PRIMARY KEY (id)"
				+	")");

			statement.execute(
					"CREATE TABLE HighScores ("
				+		"id INTEGER,"
				+		"id_planet INTEGER NOT NULL,"
				+		"num_level INTEGER NOT NULL,"
				+		"date BIGINT NOT NULL,"
				+		"moves INTEGER NOT NULL," // move ou déplacement de pièce
				+		"rotations INTEGER NOT NULL,"
				+		"stars INTEGER NOT NULL,"
				+		"PRIMARY KEY (id),"
				+		"FOREIGN KEY (id_planet) REFERENCES Planets (id)" // clé étrangère
				+	")");

			isNewDatabase = true;
		} catch (Exception e) {
			// Tables déjà existantes
		}

		// Prépare les requêtes
		Statements.prepare();

		// Planet rows are inserted only on the run that created the tables.
		if (isNewDatabase) {
			PreparedStatement statement = Statements.insertPlanet;
			for (Planet planet : new Planet[] { Planet.crystalPlanet }) {
				statement.setInt(1, planet.number);
				statement.execute();
			}
		}
	}

	/**
	 * Ferme la base de données.
	 */
	public static void close() {
		// The prepared statements are closed before the connection they belong to.
		if (connection != null)
			try {
				Statements.close();
				connection.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
	}
}
