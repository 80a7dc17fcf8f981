package com.zendeza.shine.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Array;
import com.zendeza.shine.level.Planet;
import com.zendeza.shine.level.Satellite;
import com.zendeza.shine.ui.actor.SpriteActor;
import com.zendeza.shine.ui.model.PlanetCopy;

import java.util.Iterator;

/**Places the SatelliteButtons at calculated locations around the hub planet.*/
public final class SatelliteOrbit extends BaseGroup {
	/**Array of baseline X position weights. Applied to each satellite in list, multiplied by hub planet's width.*/
	private static float[] xFactors = {0.5F, 0.62F, 0.72F, 0.77F, 0.865F, 0.92F, 0.95F, 1.01F, 0.99F, 1.01F, 0.97F, 0.91F,
			0.87F, 0.79F, 0.72F, 0.64F, 0.51F, 0.4F, 0.3F, 0.2F, 0.12F, 0.07F, 0.02F, 0.0F, 0.025F, 0.058F, 0.101F,
			0.2F, 0.28F, 0.38F};

	/**Array of baseline Y position weights. Applied to each satellite in list, multiplied by hub planet's height.*/
	private static float[] yFactors = {1.015F, 0.98F, 0.98F, 0.905F, 0.865F, 0.8F, 0.71F, 0.63F, 0.5F, 0.4F, 0.31F, 0.23F,
			0.14F, 0.11F, 0.06F, 0.07F, 0.03F, 0.05F, 0.07F, 0.09F, 0.18F, 0.28F, 0.35F, 0.47F, 0.6F, 0.69F, 0.81F,
			0.88F, 0.95F, 0.97F};

	/**Array of baseline size weights. Applied to each satellite in list, multiplied by minimum satellite size.*/
	private static float[] sizeFactors = {1.0F, 0.65F, 0.65F, 0.65F, 0.65F, 0.65F, 0.65F, 0.75F, 0.75F, 1.0F, 0.5F, 0.75F, 0.5F,
			0.6F, 0.5F, 0.75F, 1.0F, 0.75F, 0.5F, 0.5F, 0.75F, 0.4F, 0.8F, 0.8F, 0.65F, 0.65F, 0.9F, 0.5F, 0.8F, 0.85F};

	/**Planet carousel notified when the model changes; may be null.*/
	PlanetCarousel carousel;

	/**The group of satellites that shares orbit with the hub planet.*/
	Array satellites = new Array();

	/**Sprite of the hub planet the satellites orbit.*/
	private SpriteActor hub;

	/**The data model behind this orbit and satellites.*/
	PlanetCopy model;

	/**Constructs a SatelliteOrbit with the passed in planet.
	 *
	 * @param planet A reference to an existing Planet within the game.
	 * @param planetSprite The sprite used to draw the given planet.
	 * @param satelliteAtlas A reference to the already open texture atlas that contains the satellite button graphics.
	 * */
	public SatelliteOrbit(Planet planet, Sprite planetSprite, TextureAtlas satelliteAtlas) {
		// Wraps the planet in a PlanetCopy and hands off to the private constructor.
		this(new PlanetCopy(planet), planetSprite, satelliteAtlas);
	}

	/**Constructs a SatelliteOrbit with the passed in copy wrapper.
	 *
	 * @param wrapper A reference to an already populated wrapper that contains the planet this orbit is attached to,
	 *                as well as all associated satellite wrappers.
	 * @param planetSprite The sprite used to draw the given planet.
	 * @param satelliteAtlas A reference to the already open texture atlas that contains the satellite button graphics.
	 * */
	private SatelliteOrbit(PlanetCopy wrapper, Sprite planetSprite, TextureAtlas satelliteAtlas) {
		this.hub=new SpriteActor(planetSprite);

		// model is still null at this point, so this branch runs for any non-null wrapper.
		if (wrapper!=model) {
			model=wrapper;

			// carousel may be null, so the carousel is notified only when one is set.
			if (carousel!=null) {
				carousel.updateLabels();
			}

			// Tint scales with the stars won. 40 stars give darkness 0.5 and tint 0.5 (mid grey).
			// 0 stars give tint 0.1 (near black). All 90 stars give tint 1.0 (full white).
			float darkness=.9f-((float)model.stars/100), toggleDarkness=1-darkness;
			hub.setColor(new Color(toggleDarkness, toggleDarkness, toggleDarkness, 1));
		}

		//prepare buttons
		for (int i=0; i<30; i++) {
			// Builds exactly 30 buttons, one per entry in each factor table, so model.satellites
			// must hold at least 30 entries.
			SatelliteButton button=new SatelliteButton((Satellite) model.satellites.get(i), satelliteAtlas);
			satellites.add(button);
			addActor(button);
		}

		addListener(new OrbitTouchListener(this));

		addActor(this.hub);

		// Labels and triads start hidden until something calls setSatellitesVisible(true).
		setSatellitesVisible(false);

		// The hub makes one full turn every 375 seconds.
		hub.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(360, 375)));
	}

	/**Will position the satellites based on the weight factors applied to the given planet's bounds.*/
	private void layoutSatellites() {
		// Uses the scaled size, because sizeChanged resizes the hub by scale rather than by width
		// and height.
		float h=hub.getHeight()*hub.getScaleY(),
				w=hub.getWidth()*hub.getScaleX(),
				x=hub.getX(),
				y=hub.getY();

		int index=0;
		for (Iterator iterator = satellites.iterator(); iterator.hasNext();) {
			SatelliteButton button = (SatelliteButton) iterator.next();
			// Button order selects the factor entry, so more than 30 buttons would index past the
			// tables. With w=h=200, entry 0 centres the button at (x+100, y+203), just above the
			// hub's top middle.
			button.setCenter(x+(w*xFactors[index]), y+(h*yFactors[index]));
			index++;
		}
	}

	/**Finds the satellite button closest to the given coordinates within maxDistance. Returns null if not found.*/
	public final SatelliteButton findSatelliteAt(float x, float y, float maxDistance) {
		SatelliteButton result=null;
		// Nothing farther than maxDistance is accepted, so null comes back when no button is
		// within range.
		float distanceMin=Float.MAX_VALUE;

		Vector2 target=new Vector2(x, y);

		for (Iterator iterator = satellites.iterator(); iterator.hasNext();) {
			SatelliteButton satellite = (SatelliteButton) iterator.next();
			// Measures to each button's center field, which BaseGroup refreshes whenever position
			// or size changes.
			final float distance= target.dst(satellite.center.x, satellite.center.y);
			// maxDistance is inclusive, and <= lets a later button win a tie.
			if ((distance<=distanceMin)&&(distance<=maxDistance)) {
				distanceMin=distance;
				result=satellite;
			}
		}

		return result;
	}

	@Override
	public final void render(RenderContext rendercontext) {
		// The hub is drawn first so the satellites render on top of it.
		hub.render(rendercontext);
		for (Iterator iterator = satellites.iterator(); iterator.hasNext();) {
			SatelliteButton button = (SatelliteButton) iterator.next();
			button.render(rendercontext);
		}

		if (getDebug()) {
			drawBounds(rendercontext);
		}
	}

	@Override
	public final void dispose() {
		super.dispose();
		hub.dispose();
		for (Iterator iterator = satellites.iterator(); iterator.hasNext();) {
			((SatelliteButton) iterator.next()).dispose();
		}
	}

	/**Sets visibility of all satellite labels and, for played satellites, their triads according to parameter.*/
	public final void setSatellitesVisible(boolean visible) {
		for (Iterator iterator = satellites.iterator(); iterator.hasNext();) {
			SatelliteButton button = (SatelliteButton) iterator.next();
			button.label.setVisible(visible);

			if (button.triad!=null) {
				button.triad.setVisible(visible&&button.satellite.played);
			}
		}
	}

	@Override
	public final void positionChanged() {
		super.positionChanged();
		// The hub is re-centred before layout, because layoutSatellites reads the hub's position.
		hub.setCenter(this.center.x, this.center.y);
		layoutSatellites();
	}

	@Override
	public final void sizeChanged() {
		super.sizeChanged();

		// Passes the ratio of the group width to the hub's unscaled width.
		this.hub.scaleSize(getWidth()/this.hub.getWidth());

		// Base button size is 1/20 of the scaled hub width. A 400-wide hub gives 20, so factors
		// 0.4 to 1.0 give sizes of 8 to 20.
		float sizeMin=((this.hub.getWidth()*this.hub.getScaleX())/20);

		int index=0;
		for (Iterator iterator = satellites.iterator(); iterator.hasNext();) {
			SatelliteButton button = (SatelliteButton) iterator.next();

			float size=sizeFactors[index]*sizeMin;
			button.setSize(size, size);

			index++;
		}

		// Scaling changed the hub's size, so it is re-centred and the satellites are placed again
		// from the new bounds.
		hub.setCenter(this.center.x, this.center.y);
		layoutSatellites();
	}


}
