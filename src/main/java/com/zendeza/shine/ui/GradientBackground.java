/*
 * Supplies a unit mesh of six vertices, two per row, blending topColor at y 0, middleColor at y
 * 0.5 and bottomColor at y 1.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.graphics.Color;
import com.zendeza.shine.ui.actor.IndexedMesh;

public final class GradientBackground extends IndexedMesh {

	private static float topColor = Color.valueOf("40aed4ff").toFloatBits();
	private static float middleColor = Color.valueOf("162f37ff").toFloatBits();
	private static float bottomColor = Color.valueOf("001015ff").toFloatBits();

	public GradientBackground() {
		// Each vertex is x, y, z and a color packed into one float by toFloatBits, and the indices
		// list the six vertices in order.
		super(new short[] {	0, 1, 2, 3, 4, 5 },
							new float[] {	
											0, 0, 0, topColor,
											1, 0, 0, topColor,
											0, .5f, 0, middleColor,
											1, .5f, 0, middleColor,
											0, 1, 0, bottomColor,
											1, 1, 0, bottomColor
		});
	}
}
