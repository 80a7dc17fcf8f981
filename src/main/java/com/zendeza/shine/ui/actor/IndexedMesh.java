package com.zendeza.shine.ui.actor;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.math.Matrix4;
import com.zendeza.shine.ui.RenderContext;
import com.zendeza.shine.ui.Renderable;

/**
 * A mesh that can be drawn
 */
public class IndexedMesh implements Renderable
{
// *****************************************************************************
// Instance Variables
// *****************************************************************************
	/**
	 * The original projection matrix before render.
	 */
	private Matrix4 savedProjection;

	/**
	 * The camera used to draw the mesh.
	 */
	private OrthographicCamera camera;

    /**
     * The vertices mesh.
     */
    private Mesh mesh;


// *****************************************************************************
// Constructors
// *****************************************************************************
	/**
	 * Creates a new mesh from the given index and vertex data.
	 */
	public IndexedMesh( short[] indexData, float[] vertexData )
	{
		this.savedProjection = new Matrix4();
		// With a 1 x 1 viewport centered at (0.5, 0.5), the unit square from (0,0) to (1,1) fills
		// the screen.
		this.camera          = new OrthographicCamera( 1, 1 );

        // 3 position comp + 1 packed color comp per vertex
        mesh = new Mesh( true, vertexData.length,  indexData.length,
                         new VertexAttribute( Usage.Position, 3, "a_position" ),
                         new VertexAttribute( Usage.ColorPacked, 4, "a_color" )
                       );

		// Center camera on coordinates for draw.
		camera.position.set( .5f, .5f, 0 );
		camera.update();

        mesh.setIndices( indexData );
        // Each vertex is x, y, z followed by one packed color float, in unit-square coordinates.
        mesh.setVertices( vertexData );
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
		savedProjection.set( context.getProjectionMatrix() );
		// The unit-square projection replaces the caller's only for this mesh and is restored
		// after rendering.
		context.setProjectionMatrix( camera.combined );
		context.begin( 3 );

		// Use the current shader to render.
		mesh.render( context.shader, GL20.GL_TRIANGLE_STRIP );

		// Restore the previous projection.
		context.setProjectionMatrix( savedProjection );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void dispose()
	{
		mesh.dispose();
	}
}
