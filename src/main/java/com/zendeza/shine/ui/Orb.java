package com.zendeza.shine.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zendeza.shine.ui.actor.Circle;

/**A circle that fades between a normal and a highlight color as it is selected or deselected.*/
public class Orb extends BaseGroup implements AlphaActor {
	/**Duration of all color fade transitions triggered by setting the selected state. */
	static public float fadeDuration=.2f;

	/**Alpha value used for blending the glyph colors when drawing.*/
	private float alpha;

	/**Current state of this counter button. Determines whether fade actions are transitioning away from or towards normalColor.*/
	boolean selected;
	
	/**The actual drawer of this widget.*/
	private final Circle orb;

	/**The default color when rendering*/
	private final Color normalColor;

	/**The color when the counter has been selected.*/
	private final Color highlightColor;

	/**Constructs an Orb with the default colors.*/
	public Orb() {
		// Default normal color with a white highlight.
		this(Color.valueOf("1d8fa6ff"), Color.WHITE);
	}

	/**
	 * @param normalColor Color to use when this counter is being rendered and is not selected.
	 * @param highlightColor Color to use when this counter has been selected. Causes a fade to this color.
	 * */
	public Orb (Color normalColor, Color highlightColor) {
		this.alpha=1.f;
		this.selected=false;
		
		// Size and position are set in sizeChanged.
		this.orb=new Circle(0, 0, 0, normalColor);

		this.normalColor=normalColor;
		this.highlightColor=highlightColor;
		this.orb.setColor(this.normalColor);
	}

	@Override
	public void render(RenderContext rendercontext) {
		// Same shift-draw-shift-back pattern, because the circle keeps local coordinates.
		this.orb.moveBy(this.getX(), this.getY());
		this.orb.render(rendercontext);
		this.orb.moveBy(-this.getX(), -this.getY());
	}

	@Override
	public void act(float deltatime) {
		super.act(deltatime);
		// The circle is never added as a child, so its fade actions advance only because act is
		// forwarded here.
		this.orb.act(deltatime);
	}

	/**Sets the selected status of this counter to the given parameter. Calls the appropriate fade actions in turn.*/
	public void setSelected(boolean status) {
		// Only a change of state queues a fade, so repeated calls with the same value add no
		// actions.
		if (status!=this.selected) {
			this.selected=status;
			if (this.selected) {
				this.orb.addAction(Actions.color(this.highlightColor, fadeDuration));
			} else {
				this.orb.addAction(Actions.color(this.normalColor, fadeDuration));
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		this.orb.dispose();
	}

	@Override
	public final float getAlpha() {
		return alpha;
	}

	@Override
	public void setAlpha(float alpha) {
		this.alpha=alpha;
		// Alpha is forwarded to the circle, which does the actual drawing.
		this.orb.setAlpha(alpha);
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		// Width is used for both sides so the circle stays round, centred in local coordinates.
		this.orb.setSize(this.getWidth(), this.getWidth());
		this.orb.setCenter(this.getWidth()/2, this.getHeight()/2);
	}
}
