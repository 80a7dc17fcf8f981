/*
 * Runs the Android start under Robolectric. The tests build LibgdxActivity and then check the
 * database it creates in the app's data folder, the intents that rating and sharing start, and the
 * alert dialogs behind the dialogs library. The GL check is shadowed so the backend can start
 * without EGL. Each test gets a fresh data folder, and after each test the database is closed and
 * its file and folder deleted, so the next start seeds the database again.
 */
package com.zendeza.shine.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.zendeza.shine.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import de.talvevex.gdxdialogs.core.GDXDialogsSystem;
import de.talvevex.gdxdialogs.core.dialogs.GDXButtonDialog;

import java.io.File;


/**
 * The Android start under Robolectric. The test plays the device: a GL check that finds OpenGL ES
 * 2.0, and the app's private data folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LibgdxActivityTest.ShadowGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class LibgdxActivityTest {

	/**
	 * The folder where the activity is expected to keep data.sqlite.
	 */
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
		// Closed before the file is deleted, so the next start opens a new database rather than
		// reusing this connection.
		com.zendeza.shine.database.Database.close();
		new File(DATA, "data.sqlite").delete();
		DATA.delete();
	}

	static long count(String table) {
		// Opens its own read-only connection on each call, so the count shows what is in the file.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(DATA, "data.sqlite").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
			return DatabaseUtils.queryNumEntries(db, table);
		}
	}

	@Test
	public void startOpensTheDatabaseAndSeedsItOnce() {
		LibgdxActivity activity = Robolectric.buildActivity(LibgdxActivity.class).setup().get();
		assertSame(activity, Application.getInstance().game);
		assertFalse(Application.debug);
		// A fresh start seeds one planet and no high scores.
		assertEquals(1, count("Planets"));
		assertEquals(0, count("HighScores"));

		// Closing the database and starting again shows the seed is not repeated: there is still
		// one planet.
		com.zendeza.shine.database.Database.close();
		Robolectric.buildActivity(LibgdxActivity.class).setup();
		assertEquals(1, count("Planets"));
	}

	@Test
	public void rateOpensTheStoreAppOrElseItsPage() {
		LibgdxActivity activity = Robolectric.buildActivity(LibgdxActivity.class).setup().get();
		ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
		// With this set, starting an intent that no activity resolves fails, so only intents that
		// resolve are recorded.
		app.checkActivities(true);
		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zendeza.shine.android"));
		Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zendeza.shine.android"));
		ShadowPackageManager packages = Shadows.shadowOf(activity.getPackageManager());
		// At first only a browser resolves the web page, so rateApp must fall back to that page.
		packages.addResolveInfoForIntent(page, resolveInfo("browser"));

		activity.rateApp();
		assertEquals(page.getData(), app.getNextStartedActivity().getData());

		// Once a store app resolves the market link, rateApp starts that intent instead.
		packages.addResolveInfoForIntent(market, resolveInfo("store"));
		activity.rateApp();
		Intent started = app.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(market.getData(), started.getData());
	}

	static ResolveInfo resolveInfo(String name) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "app." + name;
		info.activityInfo.name = "app." + name + ".Main";
		return info;
	}

	@Test
	public void proceedSharesTheGame() {
		LibgdxActivity activity = Robolectric.buildActivity(LibgdxActivity.class).setup().get();
		activity.proceed();
		Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent sits inside the chooser as its EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.zendeza.shine.android"));
	}

	@Test
	public void buttonDialogsAreAlertDialogsThatReportTheButtonPressed() {
		Robolectric.buildActivity(LibgdxActivity.class).setup();
		final int[] pressed = {-1};
		GDXButtonDialog dialog = GDXDialogsSystem.install().newDialog(GDXButtonDialog.class).setTitle("We need you!")
				.setMessage("Please rate").addButton("Close").addButton("Rate").build();
		// Button 1 is the second one added, Rate, which is shown as the positive button; button 0,
		// Close, is shown as the negative button.
		dialog.setClickListener(button -> pressed[0] = button);
		dialog.show();
		AlertDialog shown = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shown.isShowing());
		assertEquals("We need you!", Shadows.shadowOf(shown).getTitle().toString());
		assertEquals("Please rate", Shadows.shadowOf(shown).getMessage().toString());
		assertEquals("Rate", shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the main looper so anything the click posted there has run before pressed is
		// checked.
		ShadowLooper.idleMainLooper();
		assertEquals(1, pressed[0]);
		// The same dialog can be shown again; the latest alert dialog is the one showing now.
		dialog.show();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, pressed[0]);
		dialog.dismiss();
		assertFalse(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).isShowing());
	}
}
