package com.zendeza.shine.ui.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.zendeza.shine.ui.AlphaActor;
import com.zendeza.shine.ui.BaseGroup;
import com.zendeza.shine.ui.Renderable;
import com.zendeza.shine.ui.RenderContext;

/**
 * A beam of light 
 */
public final class Beam extends BaseGroup implements AlphaActor
{
// *****************************************************************************
// Instance Variables
// *****************************************************************************
    /**
     * Alpha at the origin end.
     */
	private float topAlpha;

    /**
     * Alpha at the far end.
     */
	public float bottomAlpha;

    /**
     * Alpha component of the tint color.
     */
    private float alpha;

	/**
	 * The rotation angle in degrees.
	 */
	public float angle;

    /**
     * The length of the beam.
     */
    public float length;

    /**
     * Half of the width at the origin end of the beam.
     */
    public float halfWidth;

    /**
     * The extra spread at the far end of the beam.
     */
    public float tipSpread;

	/**
	 * The base tint color modified with the current alpha value.
	 */
	private Color tint;

	/**
	 * The beam origin.
	 */
	private Vector2 origin;

    /**
     * The camera.
     */
	private Camera camera;

    /**
     * The renderer.
     */
	private ImmediateModeRenderer20 renderer;

	/**
	 * The transformation matrix.
	 */
	private Matrix4 transform;

	/**
	 * Seconds to wait before the beam's animation starts: the finish screen's side buttons set
	 * 0.2 s, its restart button none. Beams do not animate yet, so nothing reads it.
	 */
	public float delay;

	/**
	 * A mask.
	 */
	public Renderable mask;


// *****************************************************************************
// Constructors
// *****************************************************************************
	/**
	 * Creates a new beam.
	 */
	public Beam( float x, float y, Color color,
				 float a, float tA, float width, float l )
	{
		// A NaN spread makes the tip spread default to length / 10.
		this( x, y, color, a, tA, width, l, Float.NaN );
	}

	/**
	 * Creates a new beam.
	 */
	public Beam( float x, float y, Color color,
				 float a, float tA, float width, float l, float spread )
	{
		final int MAX_VERTICES = 4;

		transform = new Matrix4();
		this.alpha = 1.0f;
		this.mask = null;

		// The camera takes the window size at construction; a later resize does not change it.
		float wWidth  = Gdx.graphics.getWidth();
		float wHeight = Gdx.graphics.getHeight();

		angle = a;
		camera = new OrthographicCamera( wWidth, wHeight );

		// Store the origin.
		origin = new Vector2( x, y );

		tint = new  Color( color );
		// tint.a is overwritten on every draw. The color's alpha survives only as the far-end
		// alpha.
		bottomAlpha = color.a;

		// angle, origin and camera must already be set, since computeLength reads all three. A NaN
		// length is derived from them.
		length = (Float.isNaN( l ) ? computeLength() : l);
		// For example, a length of 500 gives a tip spread of 50.
		tipSpread = (Float.isNaN( spread) ? length/10 : spread);

		// Room for the 4 fan vertices, with per-vertex colors and no normals or texture
		// coordinates.
		renderer = new ImmediateModeRenderer20( MAX_VERTICES, false, true, 0 );

		topAlpha = tA;
		halfWidth = width;

		// The camera must be updated first, because the transform copies camera.combined.
		updateCamera();
		updateTransform();
	}

	/**
	 * Creates a new beam with non-user-defined boundaries.
	 */
	public Beam( Color color, float angle )
	{
		this( color, angle, (byte) 0 );
	}

	/**
	 * Private method used to overload construction
	 */
	private Beam( Color color, float angle, byte noop )
	{
		// Origin (0,0), origin-end alpha 0.35, zero half width, and length from the origin and
		// angle.
		this( 0.0f, 0.0f, color, angle, 0.35f, 0, Float.NaN );
	}


// *****************************************************************************
// Getters and Setters
// *****************************************************************************

// ~*~ Private methods ~*~

	/**
	 * Updates the camera position.
	 */
	private void updateCamera()
	{
		// Offsets the camera so world (0,0) appears at the origin on screen. Beam vertices are
		// therefore relative to the origin.
		camera.position.set( (Gdx.graphics.getWidth() / 2.0f) - origin.x, (Gdx.graphics.getHeight() / 2.0f) - origin.y, 0 );
		camera.update();
	}

	/**
	 * Computes the beam length.
	 */
	private float computeLength()
	{
		float a = angle;
		float height = camera.viewportHeight;
		float aspectRatio = height / camera.viewportWidth;
		// Angles from 0 to 180 inclusive measure to the top edge; all others measure to the
		// bottom.
		float distFromY = (a >= 0.0f && a <= 180.0f ? height - origin.y : origin.y);
		float distFromX = (a >= -90 && a <= 90 ? (height - origin.x) : origin.x) / aspectRatio;

		// Straight-line distance. For example, 300 and 400 give a length of 500.
		return (float) Math.sqrt( Math.pow( distFromX, 2 ) + Math.pow( distFromY, 2 ) );
	}

	/**
	 * Updates the transformation matrix.
	 */
	private void updateTransform()
	{
		// Rotation is applied after the camera, so the beam turns around its origin.
		transform.set( camera.combined ).rotate( 0.0f, 0.0f, 1.0f, angle );
	}


// *****************************************************************************
// Methods
// *****************************************************************************

// ~*~ Public methods ~*~

	/**
	 * Moves the beam origin to the given coordinates.
	 */
	@Override
	public final void setCenter( float cx, float cy )
	{
		origin.set( cx, cy );

		updateCamera();
		
        // Any length set from outside is replaced on every move.
        length = computeLength();

		updateTransform();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void render( RenderContext context )
	{
		// Ends the context's current drawing before raw GL state changes and the separate
		// renderer.
		context.end();		

		if (mask != null)
		{
			GL20 gl = Gdx.gl;
			
			gl.glEnable( GL20.GL_STENCIL_TEST );
			// Always pass and replace the stencil value.
			gl.glStencilFunc( GL20.GL_ALWAYS, 1, 0xFF );
			// Wherever the mask draws, the stencil becomes 1.
			gl.glStencilOp( GL20.GL_REPLACE, GL20.GL_REPLACE, GL20.GL_REPLACE );
			gl.glStencilMask( 0xFF );
			
			// Don't draw to color buffer.
			gl.glColorMask( false, false, false, false );
			gl.glClearStencil( 0 );
			// Clears the stencil to 0, so only this frame's mask is counted.
			gl.glClear( GL20.GL_STENCIL_BUFFER_BIT );

			// Render the mask.
			mask.render( context );
			// Flushes the mask so it reaches the stencil before the test changes.
			context.end();
			
			// Only draw where the stencil value is zero.
			gl.glColorMask( true, true, true, true );
			gl.glStencilFunc( GL20.GL_EQUAL, 0, 0xFF );
			// With the write mask at 0, the beam leaves the stencil untouched.
			gl.glStencilMask( 0x00 );
		}

		// Enable alpha channel tinting.
		Gdx.gl.glEnable( GL20.GL_BLEND );
        Gdx.gl.glBlendFunc( GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA );

		// The fan runs origin top, origin bottom, far bottom, far top, forming one quad.
		renderer.begin( transform, GL20.GL_TRIANGLE_FAN );
		// Alpha fades along the beam. For example, topAlpha 0.35 with alpha 1 gives 0.35 at the
		// origin.
		tint.a = topAlpha * alpha;
		// Origin end
		renderer.color( tint );
		renderer.vertex( 0, halfWidth, 0 );

		renderer.color( tint );
		renderer.vertex( 0, -halfWidth, 0 );

		tint.a = bottomAlpha * alpha;
		// Far end
		renderer.color( tint );
		// The far end is wider by tipSpread on each side.
		renderer.vertex( length, -halfWidth - tipSpread, 0 );
		
		renderer.color( tint );
		renderer.vertex( length, halfWidth + tipSpread, 0 );
		
		renderer.end();


		if (mask != null)
		{
			// Turned off so later draws are not stencil-tested. The color mask was already
			// restored.
			Gdx.gl.glDisable( GL20.GL_STENCIL_TEST );
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void dispose()
	{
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

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setAlpha( float newAlpha )
	{
		alpha = newAlpha;
	}
}
