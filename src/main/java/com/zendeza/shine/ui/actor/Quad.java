package com.zendeza.shine.ui.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.zendeza.shine.Bounds;
import com.zendeza.shine.ui.AlphaActor;
import com.zendeza.shine.ui.Renderable;
import com.zendeza.shine.ui.RenderContext;

/**
 * A colored quad.
 */
public final class Quad implements AlphaActor, Renderable
{
// *****************************************************************************
// Instance Variables
// *****************************************************************************
	/**
	 * Alpha component of the tint color.
	 */
	private float alpha;

	/**
	 * The bounds of the quad.
	 */
	public final Bounds bounds;

	/**
	 * The tint color.
	 */
	private Color color;

	/**
	 * The tint color modified with the current alpha value.
	 */
	private Color tintedColor;

    /**
     * The vertices mesh.
     */
    private Mesh mesh;

    /**
     * The storage device for the vertices data.
     */
    private float[] vertices;


// *****************************************************************************
// Constructors
// *****************************************************************************
	/**
	 * Creates a new quad with the given tint.
	 */
	public Quad( Color tint )
	{
		this.alpha      = 1.0f;
		this.bounds     = new Bounds();
        // Copied, so later changes to the caller's Color do not reach the quad.
        this.color      = new Color( tint );
		this.tintedColor = new Color( color );

        // 2 position comp + 1 packed color comp per vertex, 4 vertices, 4 indices
        mesh = new Mesh( false, 4,  4,
                         new VertexAttribute( Usage.Position, 2, "a_position" ),
                         new VertexAttribute( Usage.ColorPacked, 4, "a_color" )
                       );

        // 4 vertices, 3 components
        vertices = new float[4 * 3];

        // Drawn as a triangle fan.
        short[] indices = { 0, 1, 2, 3 };
        // With 4 indices in order, the fan forms triangles (0,1,2) and (0,2,3).
        mesh.setIndices( indices );

		// Both calls upload the whole array. Positions stay 0 until updateVertices fills them from
		// bounds.
		updateColors();
		updateVertices();
	}


// *****************************************************************************
// Getters and Setters
// *****************************************************************************

// ~*~ Private methods ~*~

	/**
	 * Updates the mesh colors.
	 */
	private void updateColors()
	{
		tintedColor.set( color );
		// For example, color alpha 0.8 and alpha 0.5 give a drawn alpha of 0.4.
		tintedColor.a *= alpha;

        // 2, 5, 8 and 11 are color values
        float colorFloat = tintedColor.toFloatBits();

        // Each vertex is 3 floats (x, y, packed color), so the color sits at offset 2 of every
        // stride.
        vertices[2] = colorFloat;
        vertices[5] = colorFloat;
        vertices[8] = colorFloat;
        vertices[11] = colorFloat;

        mesh.setVertices( vertices );
	}


// *****************************************************************************
// Methods
// *****************************************************************************

// ~*~ Public methods ~*~

	/**
	 * Manually updates the vertices from the bounds.
	 */
	public final void updateVertices()
	{
        // 0-1, 3-4, 6-7 and 9-10 are position values
        // 0-3 vertices in clockwise fashion
        vertices[0] = bounds.x;
		vertices[1] = bounds.y;

		vertices[3] = bounds.x;
		vertices[4] = bounds.getTop();

		vertices[6] = bounds.getRight();
		vertices[7] = bounds.getTop();

		vertices[9] = bounds.getRight();
		vertices[10] = bounds.y;

        // Changes to bounds are not seen until this method is called again.
        mesh.setVertices( vertices );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void render( RenderContext context )
	{
		context.begin( 3 );

		// Use the current shader to render.
        ShaderProgram shader = context.shader;

		Gdx.gl.glEnable( GL20.GL_BLEND );
		Gdx.gl.glBlendFunc( GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA );

        mesh.render( shader, GL20.GL_TRIANGLE_FAN );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void dispose()
	{
		mesh.dispose();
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
		// The alpha is kept apart from color, so repeated calls multiply the base alpha rather
		// than the last result.
		alpha = newAlpha;

		updateColors();
	}
}
