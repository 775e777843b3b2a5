/*
 * Draws sprites in one z-sorted render group under a camera moved 100 px left, then reads pixels
 * back from timers. These check the edges, draw order by z, colour tint, alpha blending, a flip,
 * and expiry by lifetime. The test also checks that loading one texture name twice gives a single
 * texture, and that a missing name fails with its file path. Pixel x is world x plus 400 plus the
 * camera's 100, and pixel y is 300 minus world y: for example, (100, 50) lands at (600, 250).
 */
package com.alredor.entities.e2d.sprites;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alredor.EngineScene;
import com.alredor.entities.Camera2D;
import com.alredor.kgengine.KGE;
import com.alredor.kgengine.KGE.EntitySortType;
import com.alredor.math.Vector3f;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

public class Sprite2DTest extends EngineScene {

	static Map<String, Integer> seen = new HashMap<>();
	static Sprite2D expiring;
	static boolean textureLoadedOnce;
	static String missingTexture;

	@Test
	void spritesAreDrawnAtTheirPixelsRelativeToTheCamera() {
		run(Sprite2DTest.class);
		assertTrue(textureLoadedOnce);
		assertTrue(missingTexture.contains("GameData/Textures/missing.png"));
		// the camera is 100 px left of the origin, so (100, 50) shows 200 px right of the centre
		assertEquals(0xffffff, seen.get("left edge inside"));
		assertEquals(0x000000, seen.get("left edge outside"));
		assertEquals(0xffffff, seen.get("top edge inside"));
		assertEquals(0x000000, seen.get("top edge outside"));
		// the larger z is drawn over the smaller, though added first
		assertEquals(0xffffff, seen.get("overlap"));
		assertEquals(0x0000ff, seen.get("tinted"));
		assertEquals(0x000000, seen.get("beside tinted"));
		assertEquals(0x7f, seen.get("half alpha green") >> 8, 1);
		// flipped: the blue frame of the sheet's top row shows on the left
		assertEquals(0x0000ff, seen.get("flipped left"));
		assertEquals(0xff0000, seen.get("flipped right"));
		assertEquals(0xffffff, seen.get("expiring before"));
		assertEquals(0x000000, seen.get("expiring after"));
		assertTrue(expiring.isDead());
	}

	@Override
	public void init() {
		camera2D = new Camera2D();
		camera2D.setPosition(new Vector3f(-100, 0, 0));
		KGE.addRenderGroup("sorted", EntitySortType.SortByZ);
		// Inside is at 32 px from the centre and outside at 33, so this sprite is 64 px square and
		// covers pixels 568 to 631.
		Sprite2D front = new Sprite2D("white", new Vector3f(100, 50, 2), new Vector3f(1, 1, 1));
		KGE.addSprite2D(front, "sorted");
		// x 132 lands at pixel 632, so this sprite covers 600 to 663 and overlaps the front one
		// from 600 to 631.
		Sprite2D back = new Sprite2D("white", new Vector3f(132, 50, 1), new Vector3f(1, 1, 1));
		back.setColor(new Vector3f(0, 0, 1));
		KGE.addSprite2D(back, "sorted");
		// Both calls must give the same texture, and only "white" may be counted, since rgb_sheet
		// is loaded later.
		textureLoadedOnce = KGE.loader.loadTexture("white", false, false) == KGE.loader.loadTexture("white", false, false) && KGE.getTextureCount() == 1;
		try {
			// If no exception is thrown, missingTexture stays null and the contains check in the
			// test fails.
			new Sprite2D("missing");
		} catch (RuntimeException e) {
			missingTexture = e.getMessage();
		}
		Sprite2D faded = new Sprite2D("white", new Vector3f(-200, -100, 0), new Vector3f(1, 1, 1));
		faded.setColor(new Vector3f(0, 1, 0));
		faded.setUseAlphaBlending(true);
		// Half-alpha green over black should leave about 0x7f in the green byte; the test shifts
		// right by 8 to read that byte.
		faded.setAlpha(0.5f);
		KGE.addSprite2D(faded, "sorted");
		Sprite2D flipped = new Sprite2D("rgb_sheet", new Vector3f(-200, 150, 0), new Vector3f(1, 1, 1));
		flipped.setFlipped(true);
		KGE.addSprite2D(flipped, "sorted");
		// (0, -200) lands at pixel (500, 500). Its 0.4 s lifetime ends between the reads at 0.2 s
		// and 0.7 s.
		expiring = new Sprite2D("white", new Vector3f(0, -200, 0), new Vector3f(1, 1, 1));
		expiring.setLifeTime(0.4f);
		KGE.addSprite2D(expiring, "sorted");
		KGE.setTimer(id -> {
			seen.put("left edge inside", pixel(600 - 32, 250));
			seen.put("left edge outside", pixel(600 - 33, 250));
			seen.put("top edge inside", pixel(600, 250 - 32));
			seen.put("top edge outside", pixel(600, 250 - 33));
			seen.put("overlap", pixel(616, 250));
			// Pixel 663 is the back sprite's last column and lies past the front sprite, so its
			// blue tint shows there.
			seen.put("tinted", pixel(632 + 31, 250));
			seen.put("beside tinted", pixel(632 + 32, 250));
			seen.put("half alpha green", pixel(300, 400));
			seen.put("flipped left", pixel(300 - 40, 150 - 16));
			seen.put("flipped right", pixel(300 + 40, 150 - 16));
			seen.put("expiring before", pixel(500, 500));
		}, 0.2);
		KGE.setTimer(id -> {
			seen.put("expiring after", pixel(500, 500));
			KGE.quit();
		}, 0.7);
	}

	@Override
	public void update() {
	}
}
