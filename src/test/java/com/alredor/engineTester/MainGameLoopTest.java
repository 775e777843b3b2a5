/*
 * Runs the real game loop with a timer due at 1 s, and checks that the centre pixel is grey and
 * the pixel just past the right edge of the logo is black.
 */
package com.alredor.engineTester;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alredor.EngineScene;
import com.alredor.kgengine.KGE;

import org.junit.jupiter.api.Test;

class MainGameLoopTest extends EngineScene {

	/**
	 * These are static because the timer's lambda writes them while main runs, and the assertions
	 * read them after main returns.
	 */
	static int centre, besideLogo;

	@Test
	void showsTheDefaultSceneLogoCentred() {
		KGE.setTimer(id -> {
			centre = pixel(400, 300);
			// the 256x128 placeholder ends 128 px right of the centre
			besideLogo = pixel(400 + 129, 300);
			KGE.quit();
		}, 1);
		MainGameLoop.main(new String[0]);
		assertEquals(0xc8c8c8, centre);
		assertEquals(0x000000, besideLogo);
	}

	@Override
	public void update() {
	}
}
