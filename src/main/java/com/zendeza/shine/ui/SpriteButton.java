package com.zendeza.shine.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zendeza.shine.ui.actor.Circle;
import com.zendeza.shine.ui.actor.SpriteActor;

/**
 * A Button UI element containing a centered Sprite actor.
 */
public final class SpriteButton extends BaseGroup
{
// *****************************************************************************
// Instance Variables
// *****************************************************************************
	/**
	 * The original projection matrix before render.
	 */
	private Matrix4 savedProjection;

	/**
	 * The button projection.
	 */
	private Matrix4 projection;

	/**
	 * The button background.
	 */
	private Circle background;

	/**
	 * The button sprite.
	 */
	private SpriteActor spriteActor;


// *****************************************************************************
// Constructors
// *****************************************************************************
	/**
	 * Creates a new sprite button.
	 *
	 * @param sprite The sprite.
	 */
    public SpriteButton( Sprite sprite )
	{
		// Allocated once and refilled on every draw, so drawing creates no matrix per frame.
		this.savedProjection = new Matrix4();
		this.projection      = new Matrix4();
		this.background      = new Circle();
		this.spriteActor     = new SpriteActor( sprite );

		background.setColor( Color.valueOf("84e8ff99") );
	}


// *****************************************************************************
// Getters and Setters
// *****************************************************************************

// ~*~ Private methods ~*~

	/**
	 * Manually performs layout operations.
	 */
	private void layout()
	{
		// Resize the background accordingly.
		background.setSize( getWidth(), getHeight() );

        // Get target size while maintaining aspect ratio.
        float ph     = getHeight() / 2;
        // A sprite actor with zero height gives an infinite or NaN aspect, which then feeds the
        // sprite width.
        float aspect = spriteActor.getWidth() / spriteActor.getHeight();
        float pw     = ph * aspect;
        spriteActor.setSize( pw, ph );

		// Reposition the elements accordingly.
		background.setCenter( center.x, center.y );
		// Both children share the button center, so the sprite sits in the middle of the circle.
		spriteActor.setCenter( center.x, center.y );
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
		// Only draw when visible.
		if (isVisible())
		{
			// Set projection for correctly rendered UI elements.
			savedProjection.set( context.getProjectionMatrix() );
			context.setProjectionMatrix( projection );

			// The background draws first so the sprite is painted over it.
			background.render( context );
			spriteActor.render( context );

			if (getDebug()) drawBounds( context );

			// Restore the previous projection.
			context.setProjectionMatrix( savedProjection );
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void dispose()
	{
		super.dispose();

		background.dispose();
		spriteActor.dispose();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Actor hit( float x, float y, boolean touchable )
	{
        // Transform x/y coordinates from local coordinates
        // to stage coordinates.
        Vector2 pos = new Vector2( x, y );
        // Converts pos in place.
        localToStageCoordinates( pos );

        // Convert to screen coordinates and flip y so it is
        // measured from the bottom of the screen.
        Vector2 trans2d = getStage().stageToScreenCoordinates( pos );
        // Stage-to-screen coordinates run with y downward. Flipping y makes it measured from the
        // bottom, like the bounds it is compared against.
        trans2d.y = getStage().getViewport().getScreenHeight() - trans2d.y;

		// All four edges count as inside. Returning null reports a miss, so the touch can reach
		// other actors.
		return (trans2d.x >= getX()         &&
				trans2d.x <= getRight()     &&
				trans2d.y >= getY()         &&
		        trans2d.y <= getTop())      ? this : null;
	}


// ~*~ Internal and/or Overriden methods ~*~

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void positionChanged()
	{
		super.positionChanged();

		layout();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
    protected final void setStage( Stage stage )
    {
        super.setStage( stage );

		// The projection matches the stage size. When the button is removed from a stage (null),
		// the last projection is kept. Before the first stage it is the identity matrix.
		if (stage != null) { projection.setToOrtho2D( 0, 0, stage.getWidth(), stage.getHeight() ); }
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void sizeChanged()
	{
		super.sizeChanged();

		layout();
	}
}
