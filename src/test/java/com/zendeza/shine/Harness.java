/*
 * Starts the game once per JVM inside libGDX's headless backend, with replacements for graphics,
 * GL, input, audio and network, and then drives it for tests. start must run before anything else.
 * It makes a fresh home folder and points user.home at it, builds the backend, replaces the Gdx
 * devices, opens the scores database through a DesktopLauncher, and calls create. Tests then open
 * screens, step frames, tap at window pixels, and read back what the game saved, showed or opened.
 */
package com.zendeza.shine;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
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

	/**
	 * Null until start runs; once it is set, later calls to start return at once.
	 */
	public static HeadlessApplication app;
	/** The platform the game is told it runs on: a test may play Android's or the desktop's. */
	public static ApplicationType type = ApplicationType.HeadlessDesktop;
	public static DesktopLauncher platform;
	public static File home;

	/** A phone-sized window; frames last the delta the test gives. */
	static final class Window extends MockGraphics {
		/**
		 * Set by frame before each render, and zero until then.
		 */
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
		// Set before the backend is built, so files kept under the home folder go to the fresh
		// folder.
		System.setProperty("user.home", home.getAbsolutePath());
		HeadlessApplicationConfiguration cfg = new HeadlessApplicationConfiguration();
		cfg.updatesPerSecond = -1;
		// The backend runs an empty listener; the game itself is created and rendered only by the
		// calls in start and frame.
		app = new HeadlessApplication(new ApplicationAdapter() {}, cfg) {
			// Keeps the last text that was set, so a test can read what proceed copied;
			// hasContents is false until something is set.
			final com.badlogic.gdx.utils.Clipboard clipboard = new com.badlogic.gdx.utils.Clipboard() {
				String contents;
				public boolean hasContents() { return contents != null; }
				public String getContents() { return contents; }
				public void setContents(String contents) { this.contents = contents; }
			};

			@Override
			public ApplicationType getType() {
				return type;
			}

			@Override
			public com.badlogic.gdx.utils.Clipboard getClipboard() {
				return clipboard;
			}
		};
		// Replaced after the backend is built, because the backend's constructor puts its own
		// devices into Gdx.
		Gdx.graphics = new Window();
		Gdx.gl = Gdx.gl20 = gl();
		Gdx.input = stand(com.badlogic.gdx.Input.class, Harness::input);
		// A newMusic call gets a Track that a test can inspect or end, a newSound call gets a
		// sound that does nothing, and every other audio call gets the default answer for its
		// type.
		Gdx.audio = stand(com.badlogic.gdx.Audio.class, (name, args) -> name.equals("newMusic") ? new Track()
				: name.equals("newSound") ? stand(com.badlogic.gdx.audio.Sound.class, (n, a) -> null) : null);
		// openURI records each page and reports success, because List.add returns true and openURI
		// returns a boolean.
		Gdx.net = stand(com.badlogic.gdx.Net.class, (name, args) -> name.equals("openURI") ? openedUris.add((String) args[0]) : null);
		platform = new DesktopLauncher(new File(home, "scores.sqlite"));
		// Follows the same order as the desktop start: the game is set, then the database is
		// opened, then the game is created.
		Application.getInstance().game = platform;
		Database.open(platform);
		Application.getInstance().create();
	}

	/** What the game gave input to, and the pages it opened. */
	public static final Object[] input = {null};
	public static final java.util.List<String> openedUris = new java.util.ArrayList<String>();

	/** A music track that keeps whether it plays, and can be made to end. */
	public static final class Track implements com.badlogic.gdx.audio.Music {
		public boolean playing, looping;
		/**
		 * Counts the calls to play, so a test can tell a track that was started again from one
		 * that kept playing.
		 */
		public int starts;
		OnCompletionListener listener;
		public void play() { playing = true; starts++; }
		public void pause() { playing = false; }
		public void stop() { playing = false; }
		public boolean isPlaying() { return playing; }
		public void setLooping(boolean looping) { this.looping = looping; }
		public boolean isLooping() { return looping; }
		public void setVolume(float volume) { }
		public float getVolume() { return 1; }
		public void setPan(float pan, float volume) { }
		public void setPosition(float position) { }
		public float getPosition() { return 0; }
		public void dispose() { }
		public void setOnCompletionListener(OnCompletionListener listener) { this.listener = listener; }
		/** The track reaches its end. */
		public void end() { playing = false; listener.onCompletion(this); }
	}

	/** The device behind an interface: the handler answers by method name, or a default. */
	@SuppressWarnings("unchecked")
	static <T> T stand(Class<T> type, java.util.function.BiFunction<String, Object[], Object> handler) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			Object answer = handler.apply(method.getName(), args);
			Class<?> returns = method.getReturnType();
			// The handler's answer is used only for a method that returns a value, and a Boolean
			// answer only where the method returns a boolean; for example, true for openURI
			// passes, while true for a method that returns an object gives null instead.
			if (answer != null && returns != void.class && !(answer instanceof Boolean && returns != boolean.class)) {
				return answer;
			}
			// A primitive return needs a boxed default, because null cannot be unboxed into a
			// primitive.
			return returns == boolean.class ? (Object) false : returns == int.class ? (Object) 0
					: returns == long.class ? (Object) 0L : returns == float.class ? (Object) 0f : null;
		});
	}

	/**
	 * Remembers the processor the game sets and returns it when asked; every other Input call gets
	 * its default through stand.
	 */
	static Object input(String name, Object[] args) {
		if (name.equals("setInputProcessor")) {
			input[0] = args[0];
		}
		return name.equals("getInputProcessor") ? input[0] : null;
	}

	/** A finger's tap at window pixels (y down), given to what the game gave input to. */
	public static void touch(float x, float y) {
		// Uses pointer 0 and button 0, and cuts the coordinates down to whole pixels.
		com.badlogic.gdx.InputProcessor processor = (com.badlogic.gdx.InputProcessor) input[0];
		processor.touchDown((int) x, (int) y, 0, 0);
		processor.touchUp((int) x, (int) y, 0, 0);
	}

	/** Window pixels (y down) of a point in an actor's own coordinates. */
	public static com.badlogic.gdx.math.Vector2 onScreen(com.badlogic.gdx.scenes.scene2d.Actor actor, float x, float y) {
		com.badlogic.gdx.math.Vector2 point = actor.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(x, y));
		// stageToScreenCoordinates gives y counted downward, which is what touch takes.
		return actor.getStage().stageToScreenCoordinates(point);
	}

	/** Reads a field the game keeps to itself, such as a label's text. */
	public static Object field(Object owner, String name) throws Exception {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				java.lang.reflect.Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** Sets a screen going as the game does, through the loading screen, and lets it load. */
	public static void open(com.badlogic.gdx.Screen screen) {
		Application.getInstance().setScreen(new com.zendeza.shine.ui.screens.LoadingScreen((com.zendeza.shine.ui.screens.StageScreen) screen));
		// Renders ten frames of 0.1 seconds each after the loading screen is set.
		run(1);
	}

	/** Runs what was posted to the render thread, then renders one frame of the given length. */
	public static void frame(float seconds) {
		// Runnables go first, so work posted from another thread, such as a save callback, is
		// handled in this frame.
		app.executeRunnables();
		((Window) Gdx.graphics).delta = seconds;
		Application.getInstance().render();
	}

	/** Renders frames until the given time has passed. */
	public static void run(float seconds) {
		// t counts up in steps of 0.1 and stops once it reaches the time asked for, so run(0.25)
		// renders three frames, 0.3 seconds in all.
		for (float t = 0; t < seconds; t += 0.1f) {
			frame(0.1f);
		}
	}

	/** Waits for the score a background save writes, as a new program run would read it. */
	public static int[] savedScore(int level) throws Exception {
		return savedScore(level, -1);
	}

	/** Waits until the saved score has the given stars (any, for -1): row count, moves, rotations, stars. */
	public static int[] savedScore(int level, int stars) throws Exception {
		// Tries up to 100 times, 20 ms apart, for about two seconds, because the save runs on
		// another thread; if nothing matches, it returns all zeros.
		for (int i = 0; i < 100; i++) {
			// Opens a new connection on each try, so it reads what is on disk and not anything the
			// game's connection holds.
			try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:sqlite:" + new File(home, "scores.sqlite"));
					java.sql.ResultSet rs = c.createStatement().executeQuery(
							"SELECT COUNT(*), MAX(moves), MAX(rotations), MAX(stars) FROM HighScores WHERE id_planet = 1 AND num_level = " + level)) {
				// With no matching rows the count is 0; if rows are found but stars is asked for
				// and differs, it keeps trying.
				if (rs.getInt(1) > 0 && (stars < 0 || rs.getInt(4) == stars)) {
					return new int[] {rs.getInt(1), rs.getInt(2), rs.getInt(3), rs.getInt(4)};
				}
			}
			Thread.sleep(20);
		}
		return new int[] {0, 0, 0, 0};
	}

	/**
	 * Builds the GL replacement. Status queries report 1 for compile and link status and 0 for
	 * anything else, so shaders and programs count as built. Strings come back empty, booleans
	 * false, and all other calls null.
	 */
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
						// Each glGen or glCreate call gets the next id, starting at 1, because 0
						// means failure in GL; every other int answer is 0.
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
