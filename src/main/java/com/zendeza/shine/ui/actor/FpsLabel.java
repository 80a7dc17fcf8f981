/*
 * Shows a green text label whose text is rebuilt on every act call from the frame rate libGDX
 * reports.
 */
package com.zendeza.shine.ui.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;

/**
 * A frames per second label.
 */
public final class FpsLabel extends TextLabel
{
// *****************************************************************************
// Constructors
// *****************************************************************************

	/**
	 * Default constructor.
	 */
	public FpsLabel()
	{
		setColor( Color.GREEN );
	}


// *****************************************************************************
// Methods
// *****************************************************************************

// ~*~ Internal and/or Overriden methods ~*~
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void act( float delta )
	{
		super.act( delta );
		
		// Runs after the parent's act, so the text changes once per stage update.
		setText( "FPS: " + Gdx.graphics.getFramesPerSecond() );
	}
}
