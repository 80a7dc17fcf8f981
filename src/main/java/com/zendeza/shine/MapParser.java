/*
 * Turns a Tiled map into a LayoutState. The map's height and width are read first. Then each
 * object in each layer is typed, converted from pixels to tiles, and built into an emitter,
 * filter, mirror, obstacle or receiver. Pieces go into local arrays and are appended to levelData
 * only after every object has parsed, so an exception leaves levelData as it was. The static
 * dialog fields are filled by Application.create and shared across the game.
 */
package com.zendeza.shine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.utils.Array;
import com.zendeza.shine.level.Direction;
import com.zendeza.shine.level.LayoutState;
import com.zendeza.shine.board.piece.Emitter;
import com.zendeza.shine.board.piece.Filter;
import com.zendeza.shine.board.piece.Mirror;
import com.zendeza.shine.board.piece.Obstacle;
import com.zendeza.shine.board.piece.PieceType;
import com.zendeza.shine.board.piece.Receiver;

import de.talvevex.gdxdialogs.core.GDXDialogs;
import de.talvevex.gdxdialogs.core.dialogs.GDXButtonDialog;

import java.util.List;

/**
 * Representation of a working space for parsing a planet's satellite data.
 */
public final class MapParser {

	public static GDXDialogs dialogs;
	public static GDXButtonDialog congratsStarsDialog;
	public static GDXButtonDialog planetFinishedDialog;
	public static GDXButtonDialog supportDialog;
	public static GDXButtonDialog shareDialog;

	/**
	 * Each successful loadLevel call appends to these lists, so reusing one parser accumulates
	 * pieces from several maps.
	 */
	public LayoutState levelData = new LayoutState();

	/**
	 * Strips one pair of matching outer quotes: 'a' and "a" both become a. Null, one-character
	 * input and mixed quotes such as 'a" are returned unchanged.
	 */
	public final static String unquote(String quoted) {
		if (quoted != null && quoted.length() > 1
				&& ((quoted.startsWith("\"") && quoted.endsWith("\"")) || (quoted
						.startsWith("'") && quoted.endsWith("'")))) {
			return quoted.substring(1, quoted.length() - 1);
		}
		return quoted;
	}

	/**
	 * Puts the delimiter only between elements: [a, b, c] with ", " gives "a, b, c", one element
	 * gives just that element, and an empty list gives "".
	 */
	public static String join(List<String> s, String delimiter) {
		StringBuilder builder = new StringBuilder();
		boolean first = true;

		for (String ss: s) {
			if (first) {
				first = false;
			} else {
				builder.append(delimiter);
			}
			builder.append(ss);
		}
	 
		return builder.toString();
	}

	/**
	 * Instanciates the level properties.
	 * 
	 * @param tiledMap
	 */
	public final void loadLevel(final TiledMap tiledMap) {
		// Pieces are gathered locally first, so a throw part-way through adds nothing to
		// levelData.
		final Array<Emitter> emitters = new Array<Emitter>();
		final Array<Filter> filters = new Array<Filter>();
		final Array<Mirror> mirrors = new Array<Mirror>();
		final Array<Obstacle> obstacles = new Array<Obstacle>();
		final Array<Receiver> receivers = new Array<Receiver>();

		// Getting number of layers, which will loop for getting each patterns
		final int layerCount = tiledMap.getLayers().getCount();

		MapLayer layer;
		MapObjects objects;
		int mapObjectCount;
		String type;

		// TODO Use a constant?
		levelData.height = (Integer) tiledMap.getProperties().get("height");
		// TODO Use a constant?
		levelData.width = (Integer) tiledMap.getProperties().get("width");

		// Looping through layers
		for (int i = 0; i < layerCount; ++i) {

			// Getting Layer
			layer = tiledMap.getLayers().get(i);
			// Layers are walked in map order, and their objects are kept in each layer's own
			// order.
			objects = layer.getObjects();

			// Getting Layer's objects
			mapObjectCount = objects.getCount();

			// Looping through objects in Layer
			for (int j = 0; j < mapObjectCount; ++j) {
				final MapObject object = objects.get(j);

				// Getting object's properties
				final MapProperties properties = object.getProperties();

				// A type on the object wins over its layer's type, so one layer can hold mixed
				// pieces by typing each object.
				type = properties.get("type", String.class);

				if (type == null) {
					type = layer.getProperties().get("type",
							String.class);
				}
				// Converts the position from pixels to tiles.
				properties.put("x", properties.get("x", Float.class)
						/ tiledMap.getProperties().get("tilewidth", Integer.class));
				// The tile values are written back into the object's own properties, so calling
				// this twice on the same TiledMap would divide again. Example: x of 96 pixels with
				// a tile width of 32 becomes 3.0.
				properties.put("y", properties.get("y", Float.class)
						/ tiledMap.getProperties().get("tileheight", Integer.class));

				if (type != null) {
					// Matching ignores case because the type is upper-cased before it is compared
					// with each PieceType constant's toString().
					if (type.toUpperCase().equals(
							PieceType.EMITTER.toString())) {
						// The colour comes from the "couleur" property via Color.valueOf. The
						// orientation is upper-cased and passed to Direction.valueOf, which throws
						// if no constant has that name.
						emitters.add(new Emitter(
								object.getProperties().get("x",
										Float.class),
								object.getProperties().get("y",
										Float.class), Color
										.valueOf(object
												.getProperties().get(
														"couleur",
														String.class)),
								Direction.valueOf(object
										.getProperties().get(
												"orientation", String.class)
												.toUpperCase())));
					} else if (type.toUpperCase().equals(
							PieceType.FILTER.toString())) {
						// Filter pieces are collected into levelData.filters.
						filters.add(new Filter(
								object.getProperties().get("x",
										Float.class),
								object.getProperties().get("y",
										Float.class), Color
										.valueOf(object
												.getProperties().get(
														"couleur",
														String.class))));
					} else if (type.toUpperCase().equals(
							PieceType.MIRROR.toString())) {
						// Mirror pieces are collected into levelData.mirrors.
						mirrors.add(new Mirror(
								object.getProperties().get("x",
										Float.class),
								object.getProperties().get("y",
										Float.class),
								Direction.valueOf(object
										.getProperties().get(
												"orientation", String.class)
												.toUpperCase())));
					} else if (type.toUpperCase().equals(
							PieceType.OBSTACLE.toString())) {
						// Obstacle pieces are collected into levelData.obstacles.
						obstacles.add(new Obstacle(
								object.getProperties().get("x",
										Float.class),
								object.getProperties().get("y",
										Float.class)));
					} else if (type.toUpperCase().equals(
							PieceType.RECEIVER.toString())) {
						// Receiver pieces are collected into levelData.receivers.
						receivers.add(new Receiver(
								object.getProperties().get("x",
										Float.class),
								object.getProperties().get("y",
										Float.class), Color
										.valueOf(object
												.getProperties().get(
														"couleur",
														String.class))));
					} else {
						// TODO Use a constant
						throw new IllegalArgumentException(
								"Level loading : The type '" + type
										+ "' is unknown.");
					}
				} else {
					// TODO Use a constant
					throw new IllegalArgumentException(
							"Level loading : Object at ("
									+ object.getProperties().get("x")
									+ ", "
									+ object.getProperties().get("y")
									+ ") has no type.");
				}
			}
		}

		// Only reached after every object has parsed, so either all pieces of the map are added or
		// none are.
		this.levelData.emitters.addAll(emitters);
		this.levelData.filters.addAll(filters);
		this.levelData.mirrors.addAll(mirrors);
		this.levelData.obstacles.addAll(obstacles);
		this.levelData.receivers.addAll(receivers);
	}
}
