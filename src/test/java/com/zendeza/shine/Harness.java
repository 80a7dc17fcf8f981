package com.zendeza.shine;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zendeza.shine.database.Database;
import com.zendeza.shine.desktop.DesktopLauncher;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;

/**
 * Runs the real game in-process, as the desktop start joins it: libGDX's headless backend gives
 * files, preferences and input; a GL stand-in, which reports every shader compiled and linked,
 * stands for the renderer; the scores go to an SQLite file in a fresh home folder.
 */
public final class Harness {

	public static HeadlessApplication app;
	public static DesktopLauncher platform;
	public static File home;

	/** A phone-sized window; frames last the delta the test gives. */
	static final class Window extends MockGraphics {
		float delta;

		@Override
		public int getWidth() {
			return 480;
		}

		@Override
		public int getHeight() {
			return 800;
		}

		@Override
		public int getBackBufferWidth() {
			return 480;
		}

		@Override
		public int getBackBufferHeight() {
			return 800;
		}

		@Override
		public float getDeltaTime() {
			return delta;
		}
	}

	/** Starts the game once a JVM (surefire gives each test class its own). */
	public static synchronized void start() throws Exception {
		if (app != null) {
			return;
		}
		home = Files.createTempDirectory("shine-home").toFile();
		System.setProperty("user.home", home.getAbsolutePath());
		HeadlessApplicationConfiguration cfg = new HeadlessApplicationConfiguration();
		cfg.updatesPerSecond = -1;
		app = new HeadlessApplication(new ApplicationAdapter() {}, cfg);
		Gdx.graphics = new Window();
		Gdx.gl = Gdx.gl20 = gl();
		platform = new DesktopLauncher(new File(home, "scores.sqlite"));
		Application.getInstance().game = platform;
		Database.open(platform);
		Application.getInstance().create();
	}

	/** Runs what was posted to the render thread, then renders one frame of the given length. */
	public static void frame(float seconds) {
		app.executeRunnables();
		((Window) Gdx.graphics).delta = seconds;
		Application.getInstance().render();
	}

	/** Renders frames until the given time has passed. */
	public static void run(float seconds) {
		for (float t = 0; t < seconds; t += 0.1f) {
			frame(0.1f);
		}
	}

	/** A tap at stage coordinates, as a finger's down and up would reach the stage. */
	public static void tap(Stage stage, float x, float y) {
		com.badlogic.gdx.math.Vector2 screen = stage.stageToScreenCoordinates(new com.badlogic.gdx.math.Vector2(x, y));
		stage.touchDown((int) screen.x, (int) screen.y, 0, 0);
		stage.touchUp((int) screen.x, (int) screen.y, 0, 0);
	}

	static GL20 gl() {
		final int[] names = {0};
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> {
					String name = method.getName();
					if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
						int pname = (Integer) args[1];
						((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
						return null;
					}
					Class<?> type = method.getReturnType();
					if (type == int.class) {
						return name.startsWith("glGen") || name.startsWith("glCreate") ? ++names[0] : 0;
					}
					if (type == String.class) {
						return "";
					}
					if (type == boolean.class) {
						return false;
					}
					return null;
				});
	}
}
