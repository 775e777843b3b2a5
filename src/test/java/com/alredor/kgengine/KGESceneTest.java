/*
 * Checks that switching scenes runs the old scene's cleanup and clears what it made. The first
 * scene adds a colliding sprite and a GUI image, then a timer switches to Second. Second's init
 * records the texture and collider counts, and its timer reads the centre pixel where the sprite
 * stood. Results go to static fields because the scenes are passed as classes. run ends in Second,
 * and Second's cleanup must run too.
 */
package com.alredor.kgengine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alredor.EngineScene;
import com.alredor.entities.Camera2D;
import com.alredor.entities.collision.KGBody2D.Body2DType;
import com.alredor.entities.collision.KGBody2D.Collision2DType;
import com.alredor.entities.collision.KGCollisionHandler;
import com.alredor.entities.e2d.sprites.Sprite2D;
import com.alredor.math.Vector3f;

import org.junit.jupiter.api.Test;

public class KGESceneTest extends EngineScene {

	static boolean firstCleanedUp, secondCleanedUp;
	static int texturesAtSecondInit = -1, collidersAtSecondInit = -1, centreAfterSwitch = -1;

	@Test
	void setSceneSwitchesAndClearsTheOldScene() {
		// Second is registered before run, so the timer's setScene can switch to it.
		KGE.addScene(Second.class);
		run(KGESceneTest.class);
		assertTrue(firstCleanedUp);
		assertEquals(0, texturesAtSecondInit);
		assertEquals(0, collidersAtSecondInit);
		assertEquals(0x000000, centreAfterSwitch);
		// run() cleans up the scene it ends in
		assertTrue(secondCleanedUp);
	}

	@Override
	public void init() {
		camera2D = new Camera2D();
		camera2D.setPosition(new Vector3f(0, 0, 0));
		Sprite2D sprite = new Sprite2D("white", new Vector3f(0, 0, 0), new Vector3f(1, 1, 1));
		sprite.setCollision(Collision2DType.Solid, Body2DType.stationary);
		sprite.addDefaultBodyPart(false);
		KGE.addSprite2D(sprite);
		KGE.addGUIImage("rgb_sheet");
		// The switch comes at 0.3 s, after the first scene has drawn at least once with its sprite
		// and image.
		KGE.setTimer(id -> KGE.setScene(Second.class), 0.3);
	}

	@Override
	public void update() {
	}

	@Override
	public void cleanup() {
		firstCleanedUp = true;
	}

	public static class Second extends EngineScene {

		@Override
		public void init() {
			// These counts are read in init before Second loads anything, so zero shows that the
			// first scene's textures and colliders were released.
			texturesAtSecondInit = KGE.getTextureCount();
			collidersAtSecondInit = KGCollisionHandler.getCollidingkgentities().size();
			KGE.setTimer(id -> {
				// This is the first scene's sprite position; black there shows the sprite is no
				// longer drawn.
				centreAfterSwitch = pixel(400, 300);
				KGE.quit();
			}, 0.3);
		}

		@Override
		public void update() {
		}

		@Override
		public void cleanup() {
			secondCleanedUp = true;
		}
	}
}
