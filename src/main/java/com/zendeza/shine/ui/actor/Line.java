package com.zendeza.shine.ui.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.math.Matrix4;
import com.zendeza.shine.ui.AlphaActor;
import com.zendeza.shine.ui.BaseGroup;
import com.zendeza.shine.ui.RenderContext;

/**
 * A generic line.
 */
public final class Line extends BaseGroup implements AlphaActor
{
// *****************************************************************************
// Instance Variables
// *****************************************************************************
    /**
     * A child object drawn relative to the parent.
     */
	public BaseGroup child;

    /**
     * The alpha value.
     */
	private float alpha;

    /**
     * Vertical offset of the second vertex pair.
     */
	public float spacing;

    /**
     * A flag indicating whether the transform needs to be recomputed.
     */
    private boolean dirty;

    /**
     * Alpha of the first vertex pair.
     */
	private float topAlpha;

    /**
     * Vertical offset of the first vertex pair.
     */
    public float halfWidth;

    /**
     * The line tint.
     */
    private Color color;

	/**
	 * The base tint color modified with the current alpha value.
	 */
	private Color tint;

    /**
     * The renderer.
     */
	private ImmediateModeRenderer20 renderer;

	/**
	 * The transformation matrix.
	 */
	private Matrix4 transform;


// *****************************************************************************
// Constructors
// *****************************************************************************
	/**
	 * Creates a new line with the given color.
	 */
	public Line( Color color )
	{
		final int MAX_VERTICES = 4;

		alpha      = 1.0f;
		topAlpha   = 1.0f;
		halfWidth  = 0.0f;
		// Starts dirty, so the first draw builds the transform.
		dirty      = true;

		transform = new Matrix4();
	    // Kept by reference, unlike tint. Changes to the caller's Color affect the second-pair
	    // alpha.
	    this.color   = color;
		this.tint    = new Color( color );
		this.renderer = new ImmediateModeRenderer20( MAX_VERTICES, false, true, 0 );

        setCenter( 0.0f, 0.0f );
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
		// Enable alpha channel tinting.
		Gdx.gl.glEnable( GL20.GL_BLEND );
        Gdx.gl.glBlendFunc( GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA );

        // The projection is baked in when the transform is rebuilt. A projection change alone does
        // not trigger a rebuild.
        if (dirty)
        {
            // Re-center the transform for rotation.
            transform.idt()
                     .translate( center.x, center.y, 0 )
                     .rotate( 0, 0, 1, getRotation() )
                     .translate( -center.x, -center.y, 0 );

			// Apply the projection matrix,
			// required when used as UI element.
			transform.mulLeft( context.getProjectionMatrix() );

            // Only position or rotation changes set dirty again.
            dirty = false;
        }

		if (child != null)
		{
			// Shifts the child into this line's position for the draw. The shift is undone after
			// drawing, so the pair must stay matched.
			child.moveBy( getX(), getY() );

			GL20 gl = Gdx.gl;
			
			gl.glEnable( GL20.GL_STENCIL_TEST );
			// Always pass and replace the stencil value.
			gl.glStencilFunc( GL20.GL_ALWAYS, 1, 0xFF );
			// Wherever the child draws, the stencil becomes 1.
			gl.glStencilOp( GL20.GL_REPLACE, GL20.GL_REPLACE, GL20.GL_REPLACE );
			gl.glStencilMask( 0xFF );
			
			// Don't draw to color buffer.
			gl.glColorMask( false, false, false, false );
			gl.glClearStencil( 0 );
			// Clears the stencil to 0, so only this frame's child shape is counted.
			gl.glClear( GL20.GL_STENCIL_BUFFER_BIT );

			// Render the mask.
			child.render( context );
			// Flushes the child so it reaches the stencil before the test changes.
			context.end();
			
			// Only draw where the stencil value is zero.
			gl.glColorMask( true, true, true, true );
			gl.glStencilFunc( GL20.GL_EQUAL, 0, 0xFF );
			// With the write mask at 0, the line leaves the stencil untouched.
			gl.glStencilMask( 0x00 );
		}

		renderer.begin( transform, GL20.GL_TRIANGLE_FAN );
		// The first pair sits at the center and the second one width further along x. The first
		// pair uses topAlpha and the second uses color.a, both scaled by alpha.
		tint.a = topAlpha * alpha;

		// First pair
		renderer.color( tint );
		renderer.vertex( center.x, center.y-halfWidth, 0 );

		renderer.color( tint );
		renderer.vertex( center.x, center.y+halfWidth, 0 );

		tint.a = color.a * alpha;
		// Second pair
		renderer.color( tint );
		renderer.vertex( center.x+getWidth(), center.y+spacing, 0 );
		
		renderer.color( tint );
		renderer.vertex( center.x+getWidth(), center.y-spacing, 0 );

		renderer.end();

		// Disable stencil
		if (child != null)
		{
			// The stencil is off before the child draws again, so the child appears in full over
			// the line.
			Gdx.gl.glDisable( GL20.GL_STENCIL_TEST );

			child.render( context );
			// Undoes the earlier shift, so the child's own position is unchanged between frames.
			child.moveBy( -getX(), -getY() );
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void act( float delta )
	{
		super.act( delta );

		if (child != null)
		{
			// The child acts with the same delta as the line.
			child.act( delta );
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void dispose()
	{
		if (child != null)
		{
			// The line owns its child and disposes it too.
			child.dispose();
		}

		renderer.dispose();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final float getAlpha()
	{
		return alpha;
	}


// ~*~ Internal and/or Overriden methods ~*~

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void onRotationChanged()
	{
		super.onRotationChanged();

		// Rebuilds the transform on the next draw.
		dirty = true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void positionChanged()
	{
		super.positionChanged();

		dirty = true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setAlpha( float newAlpha )
	{
		alpha = newAlpha;

		tint.a = color.a * alpha;
	}
}
