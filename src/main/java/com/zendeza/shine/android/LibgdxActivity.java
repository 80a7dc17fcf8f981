/*
 * Android entry point that starts the libGDX game and supplies the hooks it calls: the JDBC driver
 * and URL for the scores database, a store page for rating, and a share chooser. onCreate sets up
 * rendering, registers itself as the game's host, opens the database, and only then hands control
 * to libGDX.
 */
package com.zendeza.shine.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.zendeza.shine.Application;
import com.zendeza.shine.database.Database;
import com.zendeza.shine.SqlCommand;

public class LibgdxActivity extends AndroidApplication implements SqlCommand {
	@Override
	public final String getDriverName() {
		// Loaded by class name when the database opens, so this driver must be on the classpath.
		return "org.sqldroid.SQLDroidDriver";
	}

	@Override
	public final String getTypeName() {
		return "jdbc:sqldroid:/data/data/com.zendeza.shine.android/data.sqlite";
	}

	@Override
	public final void rateApp() {
		// Redirige vers le market (https ou market://)
		String appName = getPackageName();
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
		}
	}

	@Override
	public final void proceed() {
		// Shares a line about the game with its store page, through the apps the user picks.
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, "Try this lighting game: https://play.google.com/store/apps/details?id=" + getPackageName());
		startActivity(Intent.createChooser(share, "Share"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.numSamples = 1;
		cfg.useAccelerometer = false;
		cfg.useCompass = false;

		cfg.useWakelock = true;

		// Requests an 8-bit stencil buffer for the rendering surface.
		cfg.stencil = 8;
		
		Application.debug = false;

		Application application = Application.getInstance();
		application.game = this;
		if (application.game != null)
			try {
				// Opened before initialize, so the game never starts without a connection; any
				// failure ends the process.
				Database.open(this);
			} catch (Exception e) {
				e.printStackTrace();
				System.exit(1);
			}

		initialize(Application.getInstance(), cfg);
	}
}
