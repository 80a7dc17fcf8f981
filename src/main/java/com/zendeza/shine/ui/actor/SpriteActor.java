package com.zendeza.shine.ui.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.zendeza.shine.ui.AlphaActor;
import com.zendeza.shine.ui.BaseGroup;
import com.zendeza.shine.ui.RenderContext;

/**
 * A actor containing a sprite.
 */
public class SpriteActor extends BaseGroup implements AlphaActor
{
// *****************************************************************************
// Instance Variables
// *****************************************************************************
	/**
	 * Alpha component of the sprite color.
	 */
	private float alpha;

    /**
     * The scissor bounding rectangle.
     */
    public Rectangle scissor;

    /**
     * The scissor state.
     */
    public boolean scissorEnabled;

	/**
	 * The sprite.
	 */
    public Sprite sprite;


// *****************************************************************************
// Constructors
// *****************************************************************************
	/**
	 * An empty constructor.
	 */
	public SpriteActor()
	{
		this.alpha = 1.0f;
		this.scissor = null;
		// No sprite is set here. Assign sprite before any position, size, color, origin or draw
		// call, all of which use it.
		this.scissorEnabled = false;
	}

	/**
	 * Creates a new SpriteActor instance.
	 *
	 * @param s The sprite.
	 */
	public SpriteActor( Sprite s )
	{
		this();

		this.sprite = s;

		// setSize centers the origin through sizeChanged. The next line then restores the sprite's
		// own origin, so the order matters.
		setSize( s.getWidth(), s.getHeight() );
		setOrigin( s.getOriginX(), s.getOriginY() );
	}


// *****************************************************************************
// Methods
// *****************************************************************************

// ~*~ Public methods ~*~

	/**
	 * Scales both size components by the given factor.
	 */
	public final void scaleSize( float factor )
	{
		// For example, 64 x 32 with factor 0.5 becomes 32 x 16.
		setSize( getWidth() * factor, getHeight() * factor );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void render( RenderContext context )
	{
		if (isVisible())
		{
			// Apply scissor (mask) if enabled.
			if (scissorEnabled && scissor != null)
			{
				Gdx.gl.glEnable( GL20.GL_SCISSOR_TEST );
				// Scissor values are window pixels, truncated to whole numbers.
				Gdx.gl.glScissor( (int) scissor.getX(), (int) scissor.getY(),
				                  (int) scissor.getWidth(), (int) scissor.getHeight() );
			}

			context.begin( 1 );

			// alpha scales the sprite color's alpha for this draw only.
			sprite.draw( context.batch, alpha );

			// Remove scissor (mask) if enabled.
			if (scissorEnabled && scissor != null)
			{
				// The batch defers drawing, so it must flush while the scissor is still enabled or
				// the sprite would draw unclipped.
				context.batch.flush();
				Gdx.gl.glDisable( GL20.GL_SCISSOR_TEST );
			}
			
			if (getDebug()) drawBounds( context );
		}
	}

	// ~*~ Internal and/or Overriden methods ~*~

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
	protected void positionChanged()
	{
		super.positionChanged();
		
		// Keeps the sprite in step with the actor's position.
		sprite.setPosition( getX(), getY() );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void onColorChanged()
	{
		super.onColorChanged();
		
		sprite.setColor( getColor() );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onRotationChanged()
	{
		super.onRotationChanged();
		
		sprite.setRotation( getRotation() );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setAlpha( float newAlpha )
	{
		alpha = newAlpha;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setScale( float scale )
	{
		super.setScale( scale );
		
		sprite.setScale( scale );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void sizeChanged()
	{
		super.sizeChanged();
		
		// The origin then moves to the center, replacing any custom origin on every resize.
		sprite.setSize( getWidth(), getHeight() );
		
		// Center the origin when resizing
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onOriginChanged()
	{
		super.onOriginChanged();
		
		sprite.setOrigin( getOriginX(), getOriginY() );
	}
}
