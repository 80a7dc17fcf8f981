package com.zendeza.shine.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zendeza.shine.level.Satellite;
import com.zendeza.shine.ui.actor.SpriteActor;
import com.zendeza.shine.ui.actor.TextLabel;
import com.zendeza.shine.ui.model.Counter;
import com.zendeza.shine.ui.model.SatelliteCopy;

/**A class which combines all GUI components that constitute a typical Satellite button in the Planet Carousel menu.*/
public final class SatelliteButton extends BaseGroup {

	public SatelliteButton(Satellite baseSatellite, TextureAtlas uiAtlas) {
		this(new SatelliteCopy(baseSatellite), uiAtlas);
	}

	/**Active sprite that is displayed at this point.*/
	private SpriteActor activeSprite;

	/**Wrapped copy of satellite model behind this UI representation.*/
	SatelliteCopy satellite;

	/**Non-selected background sprite.*/
	private SpriteActor offSprite;

	/**Selected background sprite.*/
	private SpriteActor onSprite;

	/**Label that displays the satellite's number.*/
	TextLabel label;

	/**A visual representation of the number of stars earned by this satellite, if any.*/
	OrbTriad triad;

	private SatelliteButton(SatelliteCopy satellite, TextureAtlas uiAtlas) {
		// The label starts with no text, and the number is set further down.
		this.label=new TextLabel(null);

		this.offSprite=new SpriteActor(uiAtlas.createSprite("satellite-off"));
		this.onSprite=new SpriteActor(uiAtlas.createSprite("satellite-on"));

		this.label.setColor(Color.WHITE);

		this.addActor(this.label);

		this.addActor(offSprite);
		this.addActor(onSprite);

		// A triad exists only for played satellites, otherwise it stays null. Every use checks for
		// null.
		if (satellite.played) {
			this.triad=new OrbTriad(new Counter(satellite.stars));
			this.addActor(this.triad);
		}

		// this.satellite is still null here, so activeSprite is assigned for any non-null wrapper.
		if (satellite!=this.satellite) {
			this.satellite=satellite;

			// Pads single digits, so 7 shows as "07" and 12 as "12".
			label.setText((this.satellite.number<10)?"0"+this.satellite.number:""+this.satellite.number);

			if (this.satellite.played) {
				activeSprite=onSprite;
			} else {
				activeSprite=offSprite;
			}
		}
	}

	private void layout() {
		this.label.setScale(.25f);
		offSprite.setSize(getWidth(), getHeight());
		onSprite.setSize(getWidth(), getHeight());

		float centerY=getHeight()/2, centerX=getWidth()/2;
		// Places the label at the button's top-right corner in parent coordinates. With x=100,
		// y=50 and a 20x20 size, it lands at (120,70).
		this.label.setPosition(this.center.x+centerX, this.center.y+centerY);
		// Sprites are laid out in local coordinates, and render offsets them by the button
		// position.
		offSprite.setCenter(centerX, centerY);
		onSprite.setCenter(centerX, centerY);

		if (this.triad!=null) {
			// The triad is as wide as the scaled label, 1/2.5 of its scaled height, and sits
			// directly beneath it.
			this.triad.setSize(this.label.getWidth()*this.label.getScaleX(), (this.label.getHeight()*this.label.getScaleY())/2.5f);
			this.triad.setPosition(this.label.getX(), this.label.getY()-this.triad.getHeight());
		}
	}

	@Override
	public final void render(RenderContext rendercontext) {
		// Shifts the sprite to parent space just for this draw, then shifts it back so its local
		// layout is kept.
		activeSprite.moveBy(getX(), getY());
		activeSprite.render(rendercontext);
		activeSprite.moveBy(-getX(), -getY());

		this.label.render(rendercontext);

		if (this.triad!=null) {
			this.triad.render(rendercontext);
		}

		if (getDebug()) {
			drawBounds(rendercontext);
		}
	}

	@Override
	public final void dispose() {
		super.dispose();
		this.label.dispose();
		this.offSprite.dispose();
		this.onSprite.dispose();
		if (this.triad!=null) {
			this.triad.dispose();
		}
	}

	@Override
	public final void positionChanged() {
		super.positionChanged();
		layout();
	}

	@Override
	protected final void setStage(Stage stage) {
		super.setStage(stage);
		if (stage!=null) {
			// Font size is a fifth of the screen width, for example 216 at 1080. layout then
			// scales the label to 0.25.
			this.label.setFontSize(stage.getViewport().getScreenWidth()/5f);
		}
	}

	@Override
	public final void sizeChanged() {
		super.sizeChanged();
		
		layout();
	}


}
