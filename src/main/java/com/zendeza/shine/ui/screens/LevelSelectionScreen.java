/*
 * load() builds the atlas-backed actors, renderer and sounds once and registers them for disposal.
 * show() sizes and places them for the current screen, starts the menu theme, gives the carousel
 * keyboard focus and makes this stage the input processor. render() advances the actors, then
 * clears the screen and draws them through one RenderContext.
 */
package com.zendeza.shine.ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.zendeza.shine.Application;
import com.zendeza.shine.AssetLoader;
import com.zendeza.shine.MenuSounds;
import com.zendeza.shine.MusicTracks;
import com.zendeza.shine.ui.CameraPanActor;
import com.zendeza.shine.ui.GradientBackground;
import com.zendeza.shine.ui.PlanetCarousel;
import com.zendeza.shine.ui.RenderContext;
import com.zendeza.shine.ui.actor.FpsLabel;
import com.zendeza.shine.ui.actor.SpriteActor;

/** Screen that displays a PlanetCarousel and a CameraPanActor to pick a level */

public class LevelSelectionScreen extends StageScreen {

	private SpriteActor stars;

	private PlanetCarousel carousel;
	public CameraPanActor background;
	private FpsLabel debugPanel;
	private RenderContext renderer;
	private TextureAtlas atlas;


	/** level selection screen rendering initialization */
	@Override
	public final void load() {
		// The loaded guard makes repeated show() calls reuse the same actors instead of building
		// new ones.
		if(!loaded) {
			atlas = AssetLoader.loadAtlas("level-selection");
			background = new CameraPanActor((OrthographicCamera) super.getCamera());
			carousel = new PlanetCarousel(atlas);
			renderer = new RenderContext(new SpriteBatch(), AssetLoader.loadShader("default"));
			GradientBackground gradient = new GradientBackground();
			stars = new SpriteActor(atlas.createSprite("stars"));
			MenuSounds.planetZoom.load();
			MenuSounds.planetDezoom.load();
			// Everything handed to resources is disposed together by StageScreen.dispose(), including
			// the shared music and menu sounds.
			resources.add(renderer);
			resources.add(atlas);
			resources.add(MusicTracks.homeTheme);
			resources.add(MenuSounds.planetZoom);
			resources.add(MenuSounds.planetDezoom);
			actors.add(gradient);
			addUiActor(stars);
			addUiActor(carousel);
			// background is added with addActor rather than addUiActor and is built on this
			// stage's orthographic camera.
			addActor(background);
			if(Application.debug) {
				debugPanel = new FpsLabel();
				addUiActor(debugPanel);
			}
			markLoaded();
		}
	}


	/** rendering of the level selection screen on each frame */
	@Override
	public void render(float delta)
	{
		act(delta);
		// clear the screen with black pixels
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The projection is read from the camera on every frame.
		renderer.setProjectionMatrix(((OrthographicCamera) super.getCamera()).combined);
		actors.render(renderer);
		renderer.end();
	}

	/** level selection screen settings application */
	@Override
	public void show() {
		load();
		carousel.setSize(getWidth(), getHeight());
		// Factor that brings the sprite's height to 75% of the screen height: a 1024-pixel sprite
		// on a 1920-pixel screen gives 1440 / 1024 = 1.40625.
		stars.scaleSize(getHeight() * 0.75f / stars.getHeight());
		carousel.setPosition(0,0);
		if(debugPanel != null) debugPanel.setPosition(percentWidth(1f),percentWidth(1f));
		stars.setCenter(getWidth()/2, getHeight()/2);
		// One full turn per 375 seconds, about 0.96 degrees a second, repeated forever.
		stars.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.rotateBy(360, 375)));
		// Starts the theme only if it is not loaded or not playing, so returning here while it
		// plays does not restart it.
		if(!MusicTracks.homeTheme.isLoaded() || !MusicTracks.homeTheme.isPlaying()) {
			MusicTracks.homeTheme.load();
			MusicTracks.homeTheme.setLooping(true);
			MusicTracks.homeTheme.play();
		}
		setKeyboardFocus(carousel);
		Gdx.input.setInputProcessor(this);
	}
}
