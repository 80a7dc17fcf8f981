package com.zendeza.shine.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.zendeza.shine.ui.actor.SpriteActor;

/**A UI component which displays a large sprite with a text label beneath it.
 * */
public final class LabeledSprite extends PauseButton {
	/**The positioned, size and scaled satellite button sprite GUI component.*/
	private final SpriteActor sprite;

	/**
	 * @param sprite The sprite to display.
	 * @param text Text to be displayed beneath the sprite.
	 * @param buttonAngle Angle in degrees given to the ring.
	 * */
	public LabeledSprite(Sprite sprite, String text, float buttonAngle) {
		this.sprite=new SpriteActor(sprite);

		this.ring.angle=buttonAngle;

		this.label.setText(text);
	}

	@Override
	public final void render(RenderContext rendercontext) {
		// Saves the caller's projection, which is restored at the end so later draws are
		// unaffected.
		this.savedProjection.set(rendercontext.getProjectionMatrix());
		rendercontext.setProjectionMatrix(this.projection);

		// Draws back to front: background, sprite, ring, then label on top.
		this.background.render(rendercontext);

		this.sprite.render(rendercontext);

		this.ring.render(rendercontext);

		this.label.render(rendercontext);

		if (getDebug()) {
			drawBounds(rendercontext);
		}

		rendercontext.setProjectionMatrix(this.savedProjection);
	}

	@Override
	public final void dispose() {
		super.dispose();
		this.sprite.dispose();
	}

	@Override
	protected final void layout() {
		super.layout();
		this.sprite.setSize(getWidth(), getHeight());
		// The label may be up to 1.5 times this component's width.
		this.label.setMaxWidth(getWidth()*1.5f);
		this.sprite.setCenter(this.center.x, this.center.y);

		// Centres the label horizontally. Its top sits at 95% of the component's y, so the gap
		// grows with y. With y=200 and a label height of 30, the label's y is 160.
		this.label.setPosition(getX()+(getWidth()/2)-(this.label.getWidth()/2), (getY()*.95f)-this.label.getHeight());
	}

	@Override
	public final void setDebug(boolean enabled) {
		super.setDebug(enabled);
		this.sprite.setDebug(enabled);
		this.label.setDebug(enabled);
	}
}
