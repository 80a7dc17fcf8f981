/*
 * Follows start-up from the harness's start: the first screen is a loading screen whose label
 * reads "Loading...", and after further running a single menus screen replaces it, shows its home
 * screen, takes input, has the loading screen disposed and plays the home theme on loop.
 */
package com.zendeza.shine.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.zendeza.shine.Application;
import com.zendeza.shine.Harness;

import org.junit.Test;

/**
 * The start, from Application.create() on, as the desktop start runs it.
 */
public class StartTest {

	@Test
	public void theLoadingScreenLeadsToHome() throws Exception {
		Harness.start();
		// Read before any running, so the first screen is still the loading one.
		LoadingScreen loading = (LoadingScreen) Application.getInstance().screens.items.first();
		assertEquals("Loading...", Harness.field(Harness.field(loading, "loadingLabel"), "text"));

		Harness.run(2);
		assertEquals(1, Application.getInstance().screens.items.size);
		HomeLevelSelectionScreen menus = (HomeLevelSelectionScreen) Application.getInstance().screens.items.first();
		assertSame(menus.homeScreen, menus.activeScreen);
		assertTrue("the loading screen is disposed after its fade", loading.disposed);
		// The inner home screen, not the menus screen around it, must receive input.
		assertSame(menus.homeScreen, Gdx.input.getInputProcessor());
		assertTrue(HomeTest.homeTheme().playing);
		assertTrue(HomeTest.homeTheme().looping);
	}
}
