package com.zendeza.shine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

/**
 * Helpers for loading maps and naming colors.
 */
public final class MapHelper {

	/**
	 * One loader is shared by every loadMap() call.
	 */
	private final static TmxMapLoader mapLoader = new TmxMapLoader();

	public final static TiledMap loadMap(final String filename) {
		return mapLoader.load(filename);
	}

	public final static String colorName(final Color color) {
		// Names only these six exact colors. Any other color gives null.
		return color.equals(Color.BLUE) ? "BLUE" : color.equals(Color.CYAN) ? "CYAN" : color.equals(Color.GREEN) ? "GREEN" : color.equals(Color.MAGENTA) ? "MAGENTA" : color.equals(Color.RED) ? "RED" : color.equals(Color.YELLOW) ? "YELLOW" : null;
	}

	/**
	 * Builds an 18-entry index table: the odd numbers 1 to 17 followed by the
	 * even numbers 0 to 16.
	 */
	public final static int[] buildTable() {
		int[] table = new int[18];

		for (int i = 0; i < 18; ++i) {
			if (i < 9) {
				// 2i + 1, so table[0] is 1 and table[8] is 17.
				table[i] = (i << 1) + 1;
			} else {
				// table[9] is 0 and table[17] is 16.
				table[i] = (i - 9) << 1;
			}
		}

		return table;
	}
}
