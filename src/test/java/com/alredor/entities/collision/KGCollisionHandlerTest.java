package com.alredor.entities.collision;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alredor.EngineScene;
import com.alredor.entities.Camera2D;
import com.alredor.entities.collision.KGBody2D.Body2DType;
import com.alredor.entities.collision.KGBody2D.Collision2DType;
import com.alredor.entities.collision.KGCollisionEvent.CollisionEventType;
import com.alredor.entities.e2d.sprites.Sprite2D;
import com.alredor.kgengine.KGE;
import com.alredor.math.Vector3f;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class KGCollisionHandlerTest extends EngineScene {

	static Sprite2D ground, wall, faller, slider;
	static List<KGCollisionEvent> events = new ArrayList<>();
	static boolean debugLineShown;

	@Test
	void dynamicSpritesStopAtSolidOnesAndRaiseEvents() {
		run(KGCollisionHandlerTest.class);
		// the faller rests on the ground's top (-68), the slider against the wall's left side (-82)
		assertEquals(-36, faller.getWorldPosition().y, 0.5);
		assertTrue(faller.isGrounded());
		assertEquals(-114, slider.getWorldPosition().x, 0.5);
		assertTrue(events.stream().anyMatch(e -> e.eventType == CollisionEventType.ObjectStoppedBottom && e.collider1 == faller && e.collider2 == ground));
		assertTrue(events.stream().anyMatch(e -> e.eventType == CollisionEventType.ObjectStoppedRight && e.collider1 == slider && e.collider2 == wall));
		assertTrue(debugLineShown);
	}

	@Override
	public void init() {
		camera2D = new Camera2D();
		camera2D.setPosition(new Vector3f(0, 0, 0));
		ground = solid(0, -100, 4, Body2DType.stationary);
		wall = solid(-50, 200, 1, Body2DType.stationary);
		faller = solid(0, 100, 1, Body2DType.dynamic);
		faller.setSpeed(0, -400);
		slider = solid(-200, 200, 1, Body2DType.dynamic);
		slider.setSpeed(300, 0);
		KGE.addCollisionListener(events::add);
		KGE.setShowDebug(true);
		step(0.8, () -> {
			// the wall's body part is drawn as a line in the debug colour, below the wall
			for (int y = 160; y < 190; y++) {
				debugLineShown |= pixel(350, y) == 0xff0033;
			}
			KGE.quit();
		});
	}

	static Sprite2D solid(float x, float y, float width, Body2DType bodyType) {
		Sprite2D sprite = new Sprite2D("white", new Vector3f(x, y, 0), new Vector3f(width, 1, 1));
		sprite.setCollision(Collision2DType.Solid, bodyType);
		sprite.addDefaultBodyPart(true);
		KGE.addSprite2D(sprite);
		return sprite;
	}

	@Override
	public void update() {
	}
}
