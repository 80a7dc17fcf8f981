package com.zendeza.shine.ui;

import com.zendeza.shine.ui.model.Counter;

/**A visual counter made out of three {@link Orb} instances. Their only visual trait is that they change colors to convey state.
 * Implemented as a composition of three Orb entities that it manages separately.*/
public class OrbTriad extends BaseGroup {
	private final Orb leftOrb;

	private final Orb middleOrb;

	private final Orb rightOrb;

	public OrbTriad() {
		// Uses a default Counter with three default-colored orbs.
		this(new Counter(), new Orb(), new Orb(), new Orb());
	}
	
	public OrbTriad(Counter counter) {
		this(counter, new Orb(), new Orb(), new Orb());
	}

	public OrbTriad(Counter counter, Orb left, Orb middle, Orb right) {
		this.leftOrb=left;
		this.middleOrb=middle;
		this.rightOrb=right;
		// Orbs start unselected, so only the orbs that become lit get a fade here.
		setLitCount(counter.value);
	}

	@Override
	public final void render(RenderContext rendercontext) {
		// Hidden triads draw nothing, and setSatellitesVisible relies on this.
		if (this.isVisible()) {
			leftOrb.moveBy(this.getX(), this.getY());
			middleOrb.moveBy(this.getX(), this.getY());
			rightOrb.moveBy(this.getX(), this.getY());
			leftOrb.render(rendercontext);
			middleOrb.render(rendercontext);
			rightOrb.render(rendercontext);
			leftOrb.moveBy(-this.getX(), -this.getY());
			middleOrb.moveBy(-this.getX(), -this.getY());
			rightOrb.moveBy(-this.getX(), -this.getY());
			
			if (getDebug()) {
				drawBounds(rendercontext);
			}
		}
	}

	@Override
	public void act(float deltatime) {
		super.act(deltatime);
		// The orbs are not children, so their fades need act forwarded here.
		leftOrb.act(deltatime);
		middleOrb.act(deltatime);
		rightOrb.act(deltatime);
	}

	@Override
	public void dispose() {
		super.dispose();
		this.leftOrb.dispose();
		this.middleOrb.dispose();
		this.rightOrb.dispose();
	}

	/**Will set each of three circle's selected property for animation to occur.
	 *
	 * @param newLitCount The amount of circles to make visible, counting from left to right. MUST BE BETWEEN 0 INCLUSIVE AND 4 EXCLUSIVE
	 * */
	public final void setLitCount(int newLitCount) {
		// Values outside 0 to 3 match no case and leave the orbs unchanged.
		switch (newLitCount) {
			case 0:
				leftOrb.setSelected(false);
				middleOrb.setSelected(false);
				rightOrb.setSelected(false);
				break;
			case 1:
				leftOrb.setSelected(true);
				middleOrb.setSelected(false);
				rightOrb.setSelected(false);
				break;
			case 2:
				leftOrb.setSelected(true);
				middleOrb.setSelected(true);
				rightOrb.setSelected(false);
				break;
			case 3:
				leftOrb.setSelected(true);
				middleOrb.setSelected(true);
				rightOrb.setSelected(true);
				break;
		}
	}

	@Override
	public void sizeChanged() {
		super.sizeChanged();
		// Orb size is the height or a fifth of the width, whichever is smaller. With w=100, h=10
		// it is 10. With w=50, h=30 it is also 10.
		float size=Math.min(this.getHeight(), this.getWidth()/5);
		leftOrb.setSize(size, size);
		middleOrb.setSize(size, size);
		rightOrb.setSize(size, size);

		float centerY=this.getHeight()/2, centerX=this.getWidth()/2;
		middleOrb.setCenter(centerX, centerY);
		// Centres sit 1.65 orb widths apart. Because the size is at most width/5, the outer edges
		// reach at most 0.43 width from the centre and stay inside.
		leftOrb.setCenter(centerX-(middleOrb.getWidth()*1.65f), centerY);
		rightOrb.setCenter(centerX+(middleOrb.getWidth()*1.65f), centerY);

		// Limits the height to the width. If that changes the height, sizeChanged runs again once,
		// and the second pass leaves the height unchanged.
		this.setHeight(Math.min(this.getHeight(), this.getWidth()));
	}


}
