/*
 * Checks timed 2D effects on a camera and on sprites. Colour fades and position moves started in
 * init must reach their end values and then leave each entity's effects2d list, while a looping
 * move stays listed and keeps repeating between its start x and end x. Timed callbacks set static
 * flags that the test reads after run returns. Once sampling is on, update collects the looping
 * sprite's x on every frame.
 */
package com.alredor.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alredor.EngineScene;
import com.alredor.entities.e2d.sprites.Sprite2D;
import com.alredor.kgengine.KGE;
import com.alredor.math.Vector2f;
import com.alredor.math.Vector3f;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

public class KG2DEntityEffectsTest extends EngineScene {

	static Sprite2D sprite, looping;
	static Camera2D camera;
	static boolean runningHalfway, sampling;
	static Set<Float> loopingAfterFirstRun = new HashSet<>();

	@Test
	void effectsMoveAndTintThenArePruned() {
		run(KG2DEntityEffectsTest.class);
		assertTrue(runningHalfway);
		// the last update of an effect applies its end value
		assertEquals(1, sprite.getColor().x, 0.001);
		assertEquals(0, sprite.getColor().y, 0.001);
		assertEquals(100, sprite.getWorldPosition().x, 0.01);
		assertEquals(-50, sprite.getWorldPosition().y, 0.01);
		assertEquals(5, sprite.getPosition().z, 0.001);
		assertEquals(3, camera.getPosition().z, 0.001);
		assertTrue(sprite.effects2d.isEmpty());
		assertTrue(camera.effects2d.isEmpty());
		// a looping effect runs again after its first run, and stays on its way
		assertTrue(loopingAfterFirstRun.size() > 1);
		assertTrue(loopingAfterFirstRun.stream().allMatch(x -> x >= -0.01 && x <= 100.01));
		assertEquals(1, looping.effects2d.size());
	}

	@Override
	public void init() {
		// The camera is also kept in this class's own field so the test can still read it after
		// run returns.
		camera = camera2D = new Camera2D();
		camera2D.setPosition(new Vector3f(0, 0, 0));
		// the camera is updated, and so runs its effects, as an entity of a group
		KGE.addSprite2D(camera2D);
		camera2D.addPositionEffect(0, 0.4f, new Vector3f(0, 0, 0), new Vector3f(0, 0, 3), false, 1).start();
		sprite = new Sprite2D("white", new Vector3f(0, 0, 0), new Vector3f(1, 1, 1));
		KGE.addSprite2D(sprite);
		sprite.addColorFade(0, 0.4f, new Vector3f(1, 1, 1), new Vector3f(1, 0, 0), false).start();
		sprite.addPositionEffect(0, 0.4f, new Vector2f(0, 0), new Vector2f(100, -50), false, 2).start();
		sprite.addPositionEffect(0, 0.4f, new Vector3f(0, 0, 0), new Vector3f(0, 0, 5), false, 1).start();
		looping = new Sprite2D("white", new Vector3f(0, 200, 0), new Vector3f(1, 1, 1));
		KGE.addSprite2D(looping);
		// This moves x from 0 to 100 over 0.4 s, and the true flag makes it start over. The test
		// expects it to still be listed at the end.
		looping.addPositionEffect(0, 0.4f, new Vector2f(0, 200), new Vector2f(100, 200), true).start();
		// At 0.2 s the 0.4 s effects are half done, so all three sprite effects and the camera's
		// one must still be listed.
		step(0.2, () -> runningHalfway = sprite.effects2d.size() == 3 && camera.effects2d.size() == 1);
		// From 0.5 s the looping effect is past its first 0.4 s run, so every sampled x comes from
		// a later run.
		step(0.5, () -> sampling = true);
		step(1.2, KGE::quit);
	}

	@Override
	public void update() {
		if (sampling) {
			// A set counts each x once however many frames show it, so a size above one shows that
			// x is still changing.
			loopingAfterFirstRun.add(looping.getWorldPosition().x);
		}
	}
}
