/*
 * Draws a receiver piece as three stacked layers. A core sprite is tinted with the target color, a
 * rings actor tweens toward the current color, and a signal sprite fades in while the receiver is
 * on. The constructor registers the actor as the receiver's listener, so each onChange call reruns
 * applyState, which starts fresh tween and fade actions and resets the transform. The overridden
 * transform hooks copy every position, scale, size and origin change on the group to all three
 * layers, so the layers stay aligned.
 */
package com.zendeza.shine.ui.actor2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.zendeza.shine.MapHelper;
import com.zendeza.shine.board.piece.Receiver;
import com.zendeza.shine.board.piece.ReceiverListener;
import com.zendeza.shine.ui.AlphaFadeAction;
import com.zendeza.shine.ui.BaseGroup;
import com.zendeza.shine.ui.ColorTweenAction;
import com.zendeza.shine.ui.RenderContext;
import com.zendeza.shine.ui.Renderable;
import com.zendeza.shine.ui.actor.SpriteActor;

public final class ReceiverActor extends BaseGroup implements ReceiverListener, Renderable {
	private Receiver receiverState;	
	
	private SpriteActor signalActor;
	private SpriteActor ringsActor;
	private Sprite coreSprite;
	
	public ReceiverActor(Receiver receiver, TextureAtlas atlas)
    {
    	coreSprite = atlas.createSprite("receiver-off-core");
        ringsActor = new SpriteActor(atlas.createSprite("receiver-off-rings"));
        signalActor = new SpriteActor(atlas.createSprite("receiver-on-" + MapHelper.colorName(receiver.targetColor).toLowerCase()));
        // Rings start fully transparent, so the first color tween fades them in from nothing.
        ringsActor.setColor(Color.CLEAR);                

        // receiverState is still null at this point, so a non-null receiver is always adopted and
        // registered here.
        if (receiver != receiverState) {
			if (receiverState != null) {
				receiverState.listener = null;
			}			

			receiverState = receiver;

			if (receiver != null) {
				receiver.listener = this;
                // The signal starts invisible, so applyState's fade begins from alpha 0.
                signalActor.setAlpha(0);
                applyState(receiver);
			}
		}
    }

	private void applyState(Receiver receiver) {
		coreSprite.setColor(receiver.targetColor);
        // The rings actor tweens toward the current color rather than jumping to it, while the
        // core is set to the target color at once.
        ringsActor.addAction(new ColorTweenAction(receiver.currentColor));

		if (receiver.on) {
			this.signalActor.addAction(new AlphaFadeAction(1f, 0.1f));
		} else {
			this.signalActor.addAction(new AlphaFadeAction(0f, 0.1f));
		}

		setOrigin(0.5f, 0.5f);
		setPosition(receiver.position.x, receiver.position.y);
		setSize(1, 1);

		// Since the size was just set to 1, this is always (1 - 0.1) / 1 = 0.9, shrinking every
		// layer to 90 percent around the centred origin.
		float scale = (getWidth() - .1f) / getWidth();
		setScale(scale);
	}

	@Override
    public final void render(RenderContext context) {
        context.begin(1);
		Batch sb = context.batch;
		// Draw order puts the core at the bottom and the signal on top.
		coreSprite.draw(sb);
		ringsActor.render(context);
		signalActor.render(context);			
        if (getDebug()) {
            drawBounds(context);
        }
    }

	@Override
	public final void onChange(Receiver receiver)
	{
		// The listener is not re-registered here.
		applyState(receiver);		
	}

	@Override
	public final void act(float delta)
	{
		// super.act is not called, so only the two child actors' actions advance. The core sprite
		// has no actions.
		ringsActor.act(delta);
		signalActor.act(delta);
	}

	@Override
	protected final void positionChanged() {
		super.positionChanged();
		// Each transform hook passes the group's new value straight to all three layers, because
		// they are drawn directly rather than through the group.
		coreSprite.setPosition(getX(), getY());
		ringsActor.setPosition(getX(), getY());
		signalActor.setPosition(getX(), getY());
	}

	@Override
	public final void setScale(float scale)
	{
		super.setScale(scale);
		coreSprite.setScale(scale);
		ringsActor.setScale(scale);		
		signalActor.setScale(scale);
	}

	@Override
	protected final void sizeChanged() {
		super.sizeChanged();
		coreSprite.setSize(getWidth(), getHeight());
		ringsActor.setSize(getWidth(), getHeight());
		signalActor.setSize(getWidth(), getHeight());
	}

	@Override
	protected final void onOriginChanged() {
		super.onOriginChanged();
		coreSprite.setOrigin(getOriginX(), getOriginY());
		ringsActor.setOrigin(getOriginX(), getOriginY());
		signalActor.setOrigin(getOriginX(), getOriginY());
	}
}
