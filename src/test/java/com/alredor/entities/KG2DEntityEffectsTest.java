package com.alredor.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alredor.EngineScene;
import com.alredor.entities.e2d.sprites.Sprite2D;
import com.alredor.kgengine.KGE;
import com.alredor.math.Vector2f;
import com.alredor.math.Vector3f;

import org.junit.jupiter.api.Test;

public class KG2DEntityEffectsTest extends EngineScene {

	static Sprite2D sprite;
	static Camera2D camera;
	static boolean runningHalfway;

	@Test
	void effectsMoveAndTintThenArePruned() {
		run(KG2DEntityEffectsTest.class);
		assertTrue(runningHalfway);
		// the last frame of an effect falls a little short of its end
		assertEquals(1, sprite.getColor().x, 0.1);
		assertEquals(0, sprite.getColor().y, 0.1);
		assertEquals(100, sprite.getWorldPosition().x, 10);
		assertEquals(-50, sprite.getWorldPosition().y, 5);
		assertEquals(5, sprite.getPosition().z, 0.5);
		assertEquals(3, camera.getPosition().z, 0.3);
		assertTrue(sprite.effects2d.isEmpty());
		assertTrue(camera.effects2d.isEmpty());
	}

	@Override
	public void init() {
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
		step(0.2, () -> runningHalfway = sprite.effects2d.size() == 3 && camera.effects2d.size() == 1);
		step(0.8, KGE::quit);
	}

	@Override
	public void update() {
	}
}
