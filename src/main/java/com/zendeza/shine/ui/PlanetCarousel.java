/*
 * Level-selection carousel built from one SatelliteOrbit per catalog planet, spaced a group width
 * apart, plus arrows, a back button and name and star labels. currentIndex marks the centered
 * planet, and moveNext and movePrevious slide every orbit one width and refresh labels and arrow
 * states. The package listeners drive it through those methods and the shared zoomedIn flag and
 * back button. They read screen, so setStage must first receive a LevelSelectionScreen.
 */
package com.zendeza.shine.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.zendeza.shine.DisposableGroup;
import com.zendeza.shine.MenuSounds;
import com.zendeza.shine.level.Planet;
import com.zendeza.shine.listeners.CameraDragListener;
import com.zendeza.shine.ui.actor.TextLabel;
import com.zendeza.shine.ui.model.PlanetCatalog;
import com.zendeza.shine.ui.screens.LevelSelectionScreen;

public final class PlanetCarousel extends BaseGroup {
	
	private int currentIndex = 0;
	private static Interpolation interpolation = Interpolation.exp5Out;
	
	private DisposableGroup audio = new DisposableGroup();
	/**
	 * Everything render draws, queued in the order added: the planet orbits first, then the
	 * controls.
	 */
	private RenderableList renderQueue = new RenderableList();
	
	private Array items = new Array();
	private PlanetCatalog catalog;
	
	private CameraDragListener selectionController;
	/**
	 * Shared with the listeners: PlanetClickListener sets it when zooming onto a satellite,
	 * BackClickListener clears it, and planet taps are ignored while it is true.
	 */
	public boolean zoomedIn = false;
	
	public LevelSelectionScreen screen;
	
	SpriteButton backButton;
	private ArrowButton previousArrow, nextArrow;
	private TextLabel nameLabel, indexLabel;
	
	public PlanetCarousel(TextureAtlas atlas) {
		this(new PlanetCatalog(Planet.crystalPlanet), atlas);
	}
	
	private PlanetCarousel(PlanetCatalog catalog, TextureAtlas atlas) {
		
		this.catalog = catalog;
		
		MenuSounds.planetZoom.load();
		MenuSounds.planetDezoom.load();
		audio.add(MenuSounds.planetZoom);
		audio.add(MenuSounds.planetDezoom);
		
		// Each orbit gets a back-reference to this carousel and the atlas sprite named after its
		// planet plus "-planet".
		for(Planet planet : (Iterable<Planet>) catalog.items) {
			SatelliteOrbit satelliteGroup = new SatelliteOrbit(planet, atlas.createSprite(planet.name + "-planet"), atlas);
			satelliteGroup.carousel = this;
			addActor(satelliteGroup);
			renderQueue.add(satelliteGroup);
			items.add(satelliteGroup);
		}
		
		addListener(new ArrowKeyListener(this));
		
		// Construction
		backButton = new SpriteButton(atlas.createSprite("arrow-left"));
		previousArrow = new ArrowButton(atlas.createSprite("arrow-left"));
		nameLabel = new TextLabel(null);
		// All three buttons reuse the left arrow sprite. The next arrow is turned 180 degrees
		// about the origin that sizeChanged sets.
		nextArrow = new ArrowButton(atlas.createSprite("arrow-left"));
		indexLabel = new TextLabel(null);
		
		// Customization
		backButton.setVisible(false);
		nameLabel.setColor(Color.WHITE);
		nextArrow.setRotation(180);
		indexLabel.setColor(Color.WHITE);
		
		// Compose
		addActor(previousArrow);
		addActor(backButton);
		addActor(nameLabel);
		addActor(nextArrow);
		addActor(indexLabel);
		
		// Add to render queue
		renderQueue.add(previousArrow);
		renderQueue.add(nameLabel);
		renderQueue.add(nextArrow);
		renderQueue.add(indexLabel);
		renderQueue.add(backButton);
		
		addListeners();
		// Needs at least one planet: with an empty catalog getCurrentPlanet reads index 0 of an
		// empty Array and throws.
		updateLabels();
	}
	
	private boolean isFirst() {
		return currentIndex == 0;
	}
	
	/**
	 * With a single planet isFirst and isLast both hold, so updateLabels disables both arrows.
	 */
	private boolean isLast() {
		return currentIndex == items.size - 1;
	}

	private void addListeners() {
		
		backButton.addListener(new BackClickListener(this));
		previousArrow.addListener(new PreviousClickListener(this));
		nextArrow.addListener(new NextClickListener(this));
		
		for(int i = 0 ; i < items.size ; i++) {
			SatelliteOrbit planet = (SatelliteOrbit) items.get(i);
			planet.addListener(new PlanetClickListener(this, planet));
		}
	}

	private void layoutPlanets() {
		// Places planet i one group width right of the center, e.g. width 800 puts planet 2 at
		// center.x + 1600. moveNext and movePrevious then shift every orbit by that same width.
		for(int i = 0, len = items.size ; i < len ; i++) {
			((SatelliteOrbit) items.get(i)).setCenter(center.x + getWidth() * i, center.y);
		}
	}
	
	private void layoutControls() {
		// The back button is pinned to the stage's top, not the group's: stage height minus its
		// own height minus 3% of the group height.
		backButton.setPosition(getWidth() * 0.05f, getStage().getHeight() - backButton.getHeight() - getHeight() * 0.03f);
		previousArrow.setPosition(getWidth() * 0.07f, getHeight() * 0.05f);
		nextArrow.setPosition(getWidth() * 0.93f - nextArrow.getWidth(), getHeight() * 0.05f);
		nameLabel.setCenter(center.x, getTop() * 0.9f);
		indexLabel.setCenter(center.x, previousArrow.center.y);
	}
	
	public final OrthographicCamera getCamera() {
		// Throws a NullPointerException until setStage has stored a LevelSelectionScreen.
		return screen.background.camera;
	}
	
	public final SatelliteOrbit getCurrentPlanet() {
		return ((SatelliteOrbit) items.get(currentIndex));
	}
	
	@Override
	public final void render(RenderContext renderContext) {
		renderQueue.render(renderContext);
		if(getDebug()) drawBounds(renderContext);
	}
	
	@Override
	public final void dispose() {
		super.dispose();
		audio.dispose();
		renderQueue.dispose();
	}
	
	@Override
	protected final void positionChanged() {
		super.positionChanged();
		layoutPlanets();
		layoutControls();
	}
	
	@Override
	protected final void setStage(Stage stage) {
		super.setStage(stage);
		
		// Only a LevelSelectionScreen stage is remembered. The null check adds the drag listener
		// once, even if the carousel is added to a stage again.
		if(stage instanceof LevelSelectionScreen) {
			screen = (LevelSelectionScreen) stage;
			
			if(selectionController == null) {
				selectionController = new CameraDragListener(this);
				addListener(selectionController);
			}
		}
	}
	
	@Override
	protected final void sizeChanged() {
		super.sizeChanged();
		
		// Arrows are a twelfth of the group wide and keep their aspect ratio, e.g. width 960 and a
		// 64x32 arrow give 80x40 arrows and a 60x60 back button.
		float naturalRatio = previousArrow.getHeight() / previousArrow.getWidth();
		float arrowWidth = getWidth() / 12f;
		float arrowHeight = arrowWidth * naturalRatio;
		backButton.setSize(arrowHeight * 1.5f, arrowHeight * 1.5f);
		previousArrow.setSize(arrowWidth, arrowHeight);
		nextArrow.setSize(arrowWidth, arrowHeight);
		nameLabel.setFontSize(getWidth() / 5f);
		indexLabel.setFontSize(getWidth() / 7f);
		
		for(Object item : items) {
			((SatelliteOrbit) item).setSize(getWidth() * 0.75f, getHeight() * 0.75f);
		}
		
		layoutControls();
		layoutPlanets();
		// Centers the next arrow's origin so its 180 degree rotation turns it in place.
		nextArrow.setOrigin(arrowWidth / 2f, arrowHeight / 2f);
	}
	
	protected final void updateLabels() {
		nameLabel.setText(getCurrentPlanet().model.name);
		indexLabel.setText(getCurrentPlanet().model.stars + "/90");
		
		if(isFirst()) {
			previousArrow.setEnabled(false);
		}
		else {
			previousArrow.setEnabled(true);
		}
		
		if(isLast()) {
			nextArrow.setEnabled(false);
		}
		else {
			nextArrow.setEnabled(true);
		}
	}

	/**
	 * Slides every planet one width left over 0.5 s. Index and labels change at once,
	 * not when the slide ends; no-op on the last planet.
	 */
	public final void moveNext() {
		
		if(!isLast()) {
			// moveBy is relative, so a tap during a slide stacks another offset, and the orbits
			// still end one width apart per step.
			for(Object planet : items) {
				((SatelliteOrbit) planet).addAction(
					Actions.moveBy(-getWidth(), 0f, 0.5f, interpolation));
			}
			currentIndex++;
			updateLabels();
		}
	}

	/**
	 * Mirror of moveNext: it slides every orbit one width right over 0.5 s and steps the index
	 * back, and does nothing on the first planet.
	 */
	public final void movePrevious() {
		
		if(!isFirst()) {
			for(Object planet : items) {
				((SatelliteOrbit) planet).addAction(
					Actions.moveBy(getWidth(), 0f, 0.5f, interpolation));
			}
			currentIndex--;
			updateLabels();
		}
	}
}
