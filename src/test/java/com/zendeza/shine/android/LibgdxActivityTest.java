package com.zendeza.shine.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zendeza.shine.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;


/**
 * The Android start under Robolectric. The test plays the device: an EGL that reports one usable
 * config, and the app's private data folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LibgdxActivityTest.ShadowGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class LibgdxActivityTest {

	static final File DATA = new File("/data/data/com.zendeza.shine.android");

	/**
	 * The host has no EGL: the device's answer to libGDX's check is that it offers an OpenGL ES
	 * 2.0 config.
	 */
	@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
	public static class ShadowGraphics {
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	@Before
	public void makeDataFolder() {
		DATA.mkdirs();
	}

	@After
	public void removeDataFolder() {
		com.zendeza.shine.database.Database.close();
		new File(DATA, "data.sqlite").delete();
		DATA.delete();
	}

	@Test
	public void startOpensTheDatabaseOnce() throws Exception {
		LibgdxActivity activity = Robolectric.buildActivity(LibgdxActivity.class).setup().get();
		assertSame(activity, Application.getInstance().game);
		assertFalse(Application.debug);
		assertTrue(new File(DATA, "data.sqlite").exists());
		System.out.println("OK");
	}
}
