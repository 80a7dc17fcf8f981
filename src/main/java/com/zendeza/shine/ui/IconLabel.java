package com.zendeza.shine.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.zendeza.shine.ui.actor.SpriteActor;
import com.zendeza.shine.ui.actor.TextLabel;

/**A generic widget composed of an iconic image that is displayed next to a text label.*/
public final class IconLabel extends BaseGroup {
	private SpriteActor icon;

	private TextLabel label;

	public IconLabel(TextureAtlas uiAtlas) {
		// The icon and label are not added as children, and render draws them manually.
		this.icon=new SpriteActor(uiAtlas.createSprite("icon-move"));
		this.label=new TextLabel(null);
		this.label.setColor(Color.valueOf("ffe290ff"));
	}

	/**Sizes and positions the given child: the icon left of this component's center, the label right of it.
	 * Only gives acceptable results when applied to the components composing this component.*/
	private void layoutChild(BaseGroup group) {
		// Both children are sized from the smaller side of this component.
		float size=Math.min(this.getHeight(), this.getWidth()), halfHeight=this.getHeight()/2, halfWidth=this.getWidth()/2;
		if (group==this.icon) {
			// The icon is 70% of the smaller side, with its right edge on the horizontal centre.
			this.icon.setSize(size*.7f, size*.7f);
			this.icon.setCenter(halfWidth-(this.icon.getWidth()/2), halfHeight);
		} else if (group==this.label) {
			// Font size is the smaller side divided by 1.2, so 48 gives 40.
			this.label.setFontSize(size/1.2f);
			// Puts the label's left edge 10 units right of centre. It depends on the label width,
			// so it must run after the text or font size changes.
			this.label.setCenter(halfWidth+(this.label.getWidth()/2)+10, halfHeight);
		}
	}

	@Override
	public final void render(RenderContext rendercontext) {
		this.icon.moveBy(this.getX(), this.getY());
		this.label.moveBy(this.getX(), this.getY());
		this.icon.render(rendercontext);
		this.label.render(rendercontext);
		this.icon.moveBy(-this.getX(), -this.getY());
		this.label.moveBy(-this.getX(), -this.getY());

		if (getDebug()) {
			drawBounds(rendercontext);
		}
	}

	@Override
	public final void dispose() {
		super.dispose();
		this.icon.dispose();
		this.label.dispose();
	}

	/**Updates label with given number, then repositions it.*/
	public final void setValue(int newValue) {
		this.label.setText(String.valueOf(newValue));
		// Only the label is laid out again, because only its width depends on the text.
		layoutChild(this.label);
	}

	@Override
	public final void setDebug(boolean enabled) {
		super.setDebug(enabled);

		this.icon.setDebug(enabled);
		this.label.setDebug(enabled);
	}

	@Override
	public final void sizeChanged() {
		super.sizeChanged();

		layoutChild(this.icon);
		layoutChild(this.label);
	}
}
