/*
 * Groups the drawing resources for rays: a ShapeRenderer and, when built from an atlas, an end
 * sprite and a stretchable patch for each of blue, green and red. The atlas constructor chains to
 * the no-argument one, so the ShapeRenderer exists either way.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.zendeza.shine.ui.actor.SpriteActor;

public final class RayAssets implements Disposable {
	
	ShapeRenderer shapes;
	
	SpriteActor blueEnd, greenEnd, redEnd;
	TransformedPatch blueRay, greenRay, redRay;
	
	Rectangle bounds = new Rectangle();
	Array items = new Array();
	
	public RayAssets() {
		shapes = new ShapeRenderer();
	}
	
	public RayAssets(TextureAtlas atlas) {
		this();
		
		blueEnd = new SpriteActor(atlas.createSprite("ray-end-blue"));
		blueRay = new TransformedPatch(atlas.createPatch("ray-blue"));
		
		greenEnd = new SpriteActor(atlas.createSprite("ray-end-green"));
		greenRay = new TransformedPatch(atlas.createPatch("ray-green"));
		
		redEnd = new SpriteActor(atlas.createSprite("ray-end-red"));
		redRay = new TransformedPatch(atlas.createPatch("ray-red"));
	}
	
	@Override
	public final void dispose() {
		// Releases only the ShapeRenderer created in the constructor.
		shapes.dispose();
	}
}
