/*
 * Draws a filled circle centered on the actor's center, using the render context's shape renderer.
 * The radius is kept at half the smaller of width and height, so resizing the actor recomputes it,
 * and the alpha value scales the color's alpha only when drawing.
 */
package com.zendeza.shine.ui.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.zendeza.shine.ui.AlphaActor;
import com.zendeza.shine.ui.BaseGroup;
import com.zendeza.shine.ui.RenderContext;

/**
 * A Circle actor.
 */
public final class Circle extends BaseGroup implements AlphaActor
{
// *****************************************************************************
// Instance Variables
// *****************************************************************************
	/**
	 * Alpha component of the tint color.
	 */
	private float alpha;

	/**
	 * Radius of the drawn circle.
	 */
	private float radius;


// *****************************************************************************
// Constructors
// *****************************************************************************
	/**
	 * Creates an empty circle.
	 */
	public Circle()
	{
		// Zero center, zero radius and white give an invisible circle until a size is set.
		this( 0, 0, 0, Color.WHITE );
	}

	/**
     * Creates a new circle with a center, a radius and a color.
    */
	public Circle( float cx, float cy, float r, Color color )
	{
		this.alpha  = 1.0f;
		this.center.set( cx, cy );
		this.radius = r;
		setColor( color );

		// setSize fires sizeChanged, which resets radius to min(r*2/2, r*2/2) = r, so the value
		// given is kept.
		setSize( r * 2, r * 2 );
		setCenter( cx, cy );
	}


// *****************************************************************************
// Methods
// *****************************************************************************

// ~*~ Public methods ~*~

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void render( RenderContext context )
	{
		if (isVisible())
		{
			context.begin( 2 );

            ShapeRenderer shapeRenderer = context.shapeRenderer;

            Gdx.gl.glEnable( GL20.GL_BLEND );
            Gdx.gl.glBlendFunc( GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA );

            shapeRenderer.setColor( getColor() );
			// ShapeRenderer copies the color in setColor, so this scales only the drawn alpha;
			// with color alpha 0.8 and alpha 0.5 the circle draws at 0.4.
			shapeRenderer.getColor().a *= alpha;
            shapeRenderer.set( ShapeType.Filled );
            shapeRenderer.circle( center.x, center.y, radius, 75 );

			if (getDebug()) drawBounds( context );
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final float getAlpha()
	{
		return alpha;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setAlpha( float alpha )
	{
		this.alpha = alpha;
	}


// ~*~ Internal and/or Overriden methods ~*~

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void sizeChanged()
	{
		super.sizeChanged();

		// For a 200 by 100 actor the radius is 50, so the circle fits the shorter side.
		radius = Math.min( getHeight() / 2, getWidth() / 2 );
	}
}
