package com.zendeza.shine.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;
import com.zendeza.shine.LevelProgress;
import com.zendeza.shine.ui.actor.Beam;
import com.zendeza.shine.ui.actor.Circle;
import com.zendeza.shine.ui.actor.TextLabel;

/**
 * The level overlay UI element holding its background, labels and beam.
 */
public final class LevelOverlay extends BaseGroup
{
// *****************************************************************************
// Instance Variables
// *****************************************************************************
    /**
     * The original projection matrix before render.
     */
    private Matrix4 savedProjection;

    /**
     * The overlay projection.
     */
    private Matrix4 projection;

	/**
	 * The overlay background.
	 */
	private Circle background;

	/**
	 * The overlay level label.
	 */
	private TextLabel levelLabel;

	/**
	 * The overlay footer label.
	 */
	public TextLabel footerLabel;

	/**
	 * The beam.
	 */
	private Beam beam;


// *****************************************************************************
// Constructors
// *****************************************************************************
	/**
	 * Creates a new level overlay.
	 */
    public LevelOverlay()
	{
		// Allocated once and refilled on every draw, so drawing creates no matrix per frame.
		this.savedProjection = new Matrix4();
		this.projection      = new Matrix4();
		this.background      = new Circle( 0, 0, 0, Color.valueOf("84e8ff99"));
		this.levelLabel      = new TextLabel();
		this.footerLabel     = new TextLabel();
		// The second argument is the beam angle in degrees. Its origin, length and half width are
		// replaced by layout() once the overlay has a size.
		this.beam            = new Beam( Color.valueOf("84e8ff59"), 110 );

		levelLabel.setColor( Color.valueOf("efd3adff") );
		levelLabel.setText( LevelProgress.bundle.get("level") );

		footerLabel.setColor( Color.valueOf("efd3adff") );

        // Screen-sized orthographic projection.
        projection.setToOrtho2D( 0, 0,
                                 Gdx.graphics.getWidth(),
                                 Gdx.graphics.getHeight() );

    	// Fan out the ends to form a "blade".
		beam.tipSpread = 15.0f;
		// The circle acts as the beam's stencil mask, so the beam only shows outside the
		// background circle.
		beam.mask = background;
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
		// Resize the elements accordingly.
		background.setSize( getWidth(), getHeight() );
		// Font sizes follow the overlay width. For example, a width of 300 gives a level label
		// size of 100 and a footer size of 200.
		levelLabel.setFontSize( getWidth() / 3 );
		footerLabel.setFontSize( getWidth() / 1.5f );
		// The beam's origin end spans the full circle diameter.
		beam.halfWidth = background.getWidth() / 2;

		// Reposition the elements accordingly.
		background.setCenter( center.x, center.y );
		levelLabel.setCenter( center.x, getTop() * 0.975f );
		// This scales the absolute y coordinate, so the gap depends on position, not size. For
		// example, getY() of 200 places the footer at 209.
		footerLabel.setCenter( center.x, getY() * 1.045f );
		beam.setCenter( center.x, center.y );
		// setCenter has just recomputed length, so this adds 10 once per layout rather than
		// accumulating.
		beam.length += 10;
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

			// The background must draw before the beam, which stencils against it. The labels draw
			// last so they sit on top.
			background.render( context );
			beam.render( context );
			levelLabel.render( context );
			footerLabel.render( context );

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
		levelLabel.dispose();
		footerLabel.dispose();
		beam.dispose();
	}


// ~*~ Internal and/or Overriden methods ~*~

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void positionChanged()
	{
		super.positionChanged();

		// Positions derive from the center and sizes from the width, so any move or resize redoes
		// the whole layout.
		layout();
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
