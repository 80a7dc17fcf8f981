package com.zendeza.shine.ui.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.zendeza.shine.AssetLoader;
import com.zendeza.shine.ui.AlphaActor;
import com.zendeza.shine.ui.BaseGroup;
import com.zendeza.shine.ui.RenderContext;

/**
 * A generic label.
 */
public class TextLabel extends BaseGroup implements AlphaActor
{
// *****************************************************************************
// Instance Variables
// *****************************************************************************
    /**
     * The text scaled width.
     */
	private float scaledWidth;

    /**
     * The text scaled top.
     */
	private float scaledTop;

    /**
     * The alpha value.
     */
	private float alpha;

    /**
     * The label tint.
     */
	private Color tint;

    /**
     * The text layout.
     */
	private GlyphLayout layout;

    /**
     * The font used to draw label text.
     */
	private BitmapFont font;

	/**
	 * The text boundary width.
	 */
	private float maxWidth;

    /**
     * The text.
     */
	private String text;


// *****************************************************************************
// Constructors
// *****************************************************************************
	/**
	 * Creates a new empty label of the default font size.
	 */
	public TextLabel()
	{
		// Integer division. For example, an 800-pixel-wide window gives size 50.
		this( Gdx.graphics.getWidth() / 16 );
	}

	/**
	 * Creates a new empty label of the given font size.
	 */
	public TextLabel( int fontSize )
	{
		this( AssetLoader.getFont( fontSize ) );
	}

	/**
	 * Creates a new empty label using the given font.
	 */
	public TextLabel( BitmapFont bmf )
	{
		this.alpha  = 1.0f;
		this.tint   = new  Color();
		this.layout = new GlyphLayout();
		// No wrapping until setMaxWidth is given a smaller value.
		this.maxWidth = Float.MAX_VALUE;
		this.text  = "";
		this.font   = bmf;

		// The tint starts from the actor's current color.
		updateTint();
	}


// *****************************************************************************
// Getters and Setters
// *****************************************************************************

	// ~*~ Private methods ~*~

	/**
	 * Sets the color tint.
	 */
	private void updateTint()
	{
		tint.set( getColor() );
		// For example, color alpha 1 with alpha 0.5 gives a drawn alpha of 0.5.
		tint.a *= alpha;
	}

	/**
	 * Updates the scaled bounds.
	 */
	private void updateScaledBounds()
	{
		scaledWidth  = getWidth() * getScaleX();
		// BitmapFont draws from the top, so the label passes its top edge as the y coordinate.
		scaledTop    = getY() + getHeight() * getScaleY();
	}

	/**
	 * Manually performs layout operations.
	 */
	private void relayout()
	{
		// Without a font, the size is left unchanged.
		if (font != null)
		{
			// Text is centered and wrapped at maxWidth. Layout uses the plain color; the
			// alpha-scaled tint is used only at draw time.
			layout.setText( font, text, getColor(), maxWidth, Align.center, true );
			// setSize triggers sizeChanged, which refreshes the scaled bounds.
			setSize( layout.width, layout.height );
		}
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
			// Enable alpha channel tinting.
			Gdx.gl.glEnable( GL20.GL_BLEND );
            Gdx.gl.glBlendFunc( GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA );

			// Colorize the label, scale and render
			font.setColor( tint );

			// Don't rescale if scales are unset
			if (getScaleX() != 0 && getScaleY() != 0) {
				// Fonts are shared by size, so the scale is set back to 1 after this draw.
				font.getData().setScale( getScaleX(), getScaleY() );
			}

			context.begin( 1 );
			// Centered within the scaled width and wrapped to it.
			font.draw( context.batch, text, getX(), scaledTop,
					   scaledWidth, Align.center, true );
			font.getData().setScale( 1 );

			if (getDebug()) drawBounds( context );
		}
	}

	/**
	 * Mutator for the text size
	 */
	public final void setFontSize( float size )
	{
		// The size is truncated, so 133.7 uses font size 133. The label then resizes to the new
		// font.
		font = AssetLoader.getFont( (int) size );

		relayout();
	}

	/**
	 * Sets the maximum text line width.
	 * Setting this to less than the width
	 * property will cause the text to wrap on multiple
	 * lines.
	 */
	public final void setMaxWidth( float maxWidth )
	{
		this.maxWidth = maxWidth;

		// No relayout happens when the new width equals the current width.
		if (maxWidth != getWidth())
		{
			relayout();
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
		
		updateScaledBounds();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected final void onColorChanged()
	{
		super.onColorChanged();
		
		updateTint();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void scaleBy( float scaleX, float scaleY )
	{
		super.scaleBy( scaleX, scaleY );
		
		// The scaled width and top depend on scale, so they are refreshed here.
		updateScaledBounds();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setAlpha( float newAlpha )
	{
		alpha = newAlpha;

		updateTint();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setScale( float scale )
	{
		super.setScale( scale );
		
		updateScaledBounds();
	}

	/**
	 * Mutator of the text
	 */
	public final void setText( String newText  )
	{
		text = newText;
		text.split( "\n" );

		// The label resizes to fit the new text.
		relayout();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void sizeChanged()
	{
		super.sizeChanged();
		
		updateScaledBounds();
	}
}
