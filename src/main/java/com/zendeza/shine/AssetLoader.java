/*
 * Gives the game its atlases, shaders and a font cache keyed by pixel size. Call load before the
 * first shader is built, since it relaxes the check that every ShaderProgram reads. Call
 * setLargeScreen before loading atlases, because loadAtlas reads the folder on each call and
 * atlases already built keep the folder they were read from. getFont builds a font the first time
 * a size is asked for and returns that same instance after that; dispose frees every cached font
 * and empties the cache, so a later request builds a new one.
 */
package com.zendeza.shine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.IntMap;

/**
 * Loads the game's atlases, shaders and fonts. Atlases and shaders are new on each call and belong
 * to the caller, who disposes them; fonts are shared by size until dispose().
 */
public final class AssetLoader {

	/**
	 * Large screens take the atlases drawn at twice the pixels.
	 */
	private static String atlasFolder = "atlases/small/";

	/**
	 * Keyed by the size asked for, not the clamped one: sizes 0 and 3 each get their own entry,
	 * though both are drawn 4 pixels high.
	 */
	private static final IntMap<BitmapFont> fonts = new IntMap<BitmapFont>();

	/**
	 * A driver may drop a uniform that a shader leaves unused; setting it then must not throw.
	 */
	public static void load() {
		ShaderProgram.pedantic = false;
	}

	public static void setLargeScreen(final boolean large) {
		atlasFolder = large ? "atlases/large/" : "atlases/small/";
	}

	/**
	 * For example, "default" reads shaders/default.vert and shaders/default.frag.
	 */
	public static ShaderProgram loadShader(final String name) {
		return new ShaderProgram(Gdx.files.internal("shaders/" + name + ".vert"),
				Gdx.files.internal("shaders/" + name + ".frag"));
	}

	public static TextureAtlas loadAtlas(final String name) {
		return new TextureAtlas(Gdx.files.internal(atlasFolder + name + ".atlas"));
	}

	/**
	 * DejaVu Sans with the Latin-1 characters and the title's dashes, drawn so that a line is about
	 * size pixels high. Any scale a label sets later applies on top of that size. A label not yet
	 * sized asks for 0, and FreeType draws no capital letter in a line below 4 pixels, so that is
	 * the least size.
	 */
	public static BitmapFont getFont(final int size) {
		BitmapFont font = fonts.get(size);
		if (font == null) {
			final FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
					Gdx.files.internal("fonts/DejaVuSans.ttf"));
			final FreeTypeFontParameter parameter = new FreeTypeFontParameter();
			// scaleForPixelHeight turns the wanted line height into the size FreeType takes, so a
			// size of 20 gives lines about 20 pixels high.
			parameter.size = generator.scaleForPixelHeight(Math.max(size, 4));
			parameter.characters = FreeTypeFontGenerator.DEFAULT_CHARS + "\u2014";
			parameter.minFilter = TextureFilter.Linear;
			parameter.magFilter = TextureFilter.Linear;
			font = generator.generateFont(parameter);
			// The generator is freed as soon as this font is drawn, so each new size opens the
			// font file again.
			generator.dispose();
			fonts.put(size, font);
		}
		return font;
	}

	public static void dispose() {
		for (final BitmapFont font : fonts.values()) {
			font.dispose();
		}
		fonts.clear();
	}
}
