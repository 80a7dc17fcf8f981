/*
 * Draws a filter piece as two sprites, a base sprite with the entity sprite on top, and keeps them
 * in step. Each override for position, size, scale, rotation and origin first lets the parent
 * update its own state, then passes the new value to the base sprite. The constructor places the
 * actor at the filter's position as a unit square scaled to 0.9 around its centre. render draws
 * both sprites in one batch pass, clipped to the scissor rectangle when one is set.
 */
package com.zendeza.shine.ui.actor2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.zendeza.shine.board.piece.Filter;
import com.zendeza.shine.ui.RenderContext;

/**
 * Draws a second sprite beneath the entity sprite; both follow this actor's
 * position, size, scale, rotation and origin.
 */
public final class FilterActor extends EntityActor {
	/**
	 * Not part of the entity; its texture is disposed together with this actor.
	 */
	private Sprite baseSprite;

	/**
	 * baseSprite is assigned before setOrigin, setPosition and setSize, because the overrides
	 * below forward each call to it.
	 */
	public FilterActor(Filter f, Sprite baseSprite, Sprite sprite)
	{
        this.entity = f;
		this.baseSprite = baseSprite;
        this.sprite = sprite;
		setColor(f.color);
		setOrigin(0.5f, 0.5f);
		setPosition(entity.position.x, entity.position.y);
		setSize(1, 1);        

		// Width is 1 here, so scale = 0.9 / 1 = 0.9.
		float scale = (getWidth() - .1f) / getWidth();        
		// The override below also scales the base sprite, so both sprites shrink by the same 0.9.
		setScale(scale);
	}

	@Override
	protected final void onRotationChanged()
	{
		super.onRotationChanged();
		baseSprite.setRotation(getRotation());
	}

	@Override
	public final void dispose()
	{
		super.dispose();
		// Disposes the texture behind baseSprite; any other sprite sharing that texture loses it
		// too.
		baseSprite.getTexture().dispose();
	}

	@Override
    public final void render(RenderContext context) {
 
    	// glScissor reads the rectangle as window pixels counted from the bottom-left corner.
    	if (scissorEnabled && scissor != null) {
    		Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
    		// Scissor bounds are cast to int, dropping fractions.
    		Gdx.gl.glScissor((int) scissor.getX(), (int) scissor.getY(), (int) scissor.getWidth(), (int) scissor.getHeight());
    	}
		
    	context.begin(1);
    	// baseSprite is drawn first so the entity sprite lies over it.
    	baseSprite.draw(context.batch);
        sprite.draw(context.batch);
    	
    	if (scissorEnabled && scissor != null) {
                // Flushes while the scissor test is still enabled, so the queued sprites are
                // clipped.
                context.batch.flush();
                Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
            }
    }

	@Override
	protected final void positionChanged() {
		super.positionChanged();
		baseSprite.setPosition(getX(), getY());
	}

	@Override
	public final void setScale(float scale)
	{
		super.setScale(scale);
		baseSprite.setScale(scale);
	}

	@Override
	protected final void sizeChanged() {
		super.sizeChanged();
		baseSprite.setSize(getWidth(), getHeight());
	}

	@Override
	protected final void onOriginChanged() {
		super.onOriginChanged();
		baseSprite.setOrigin(getOriginX(), getOriginY());
	}
}
