package com.alredor.entities.collision;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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

	static Sprite2D ground, wall, faller, slider, smallSlider, riser, small, walker;
	static List<KGCollisionEvent> events = new ArrayList<>();
	static boolean debugLineShown, smallLanded, smallGroundedInAir;

	@Test
	void dynamicSpritesStopAtSolidOnesAndRaiseEvents() {
		run(KGCollisionHandlerTest.class);
		// the faller rests on the ground's top (-68), the slider against the wall's left side (-82)
		assertEquals(-36, faller.getWorldPosition().y, 0.5);
		assertTrue(faller.isGrounded());
		assertEquals(-114, slider.getWorldPosition().x, 0.5);
		// one at scale 0.5 stops flush against the wall's right side (-18)
		assertEquals(-2, smallSlider.getWorldPosition().x, 0.5);
		assertTrue(events.stream().anyMatch(e -> e.eventType == CollisionEventType.ObjectStoppedBottom && e.collider1 == faller && e.collider2 == ground));
		assertTrue(events.stream().anyMatch(e -> e.eventType == CollisionEventType.ObjectStoppedRight && e.collider1 == slider && e.collider2 == wall));
		assertTrue(debugLineShown);
		// the riser stops under the ground's bottom (-132) and says so
		assertEquals(-164, riser.getWorldPosition().y, 0.5);
		assertTrue(events.stream().anyMatch(e -> e.eventType == CollisionEventType.ObjectStoppedTop && e.collider1 == riser && e.collider2 == ground));
		// a sprite at scale 0.5 lands flush; with no events it is no longer grounded once it jumps
		assertTrue(smallLanded);
		assertFalse(smallGroundedInAir);
		// the walker climbs the 40 px step (its top at -28) and goes on
		assertEquals(-12, walker.getWorldPosition().y, 0.5);
		assertTrue(walker.getWorldPosition().x > 120);
	}

	@Override
	public void init() {
		camera2D = new Camera2D();
		camera2D.setPosition(new Vector3f(0, 0, 0));
		// A white sprite is 64 px square at scale 1. So the ground is 256 by 64, with its top at
		// -68 and its bottom at -132.
		ground = solid(0, -100, 4, 1, Body2DType.stationary);
		// The wall spans x -82 to -18 and y 168 to 232.
		wall = solid(-50, 200, 1, 1, Body2DType.stationary);
		faller = solid(0, 100, 1, 1, Body2DType.dynamic);
		faller.setSpeed(0, -400);
		slider = solid(-200, 200, 1, 1, Body2DType.dynamic);
		slider.setSpeed(300, 0);
		smallSlider = solid(100, 200, 0.5f, 0.5f, Body2DType.dynamic);
		smallSlider.setSpeed(-300, 0);
		riser = solid(0, -250, 1, 1, Body2DType.dynamic);
		riser.setSpeed(0, 400);
		small = sprite(-80, 100, 0.5f, 0.5f, Body2DType.dynamic);
		small.addDefaultBodyPart(false);
		small.setSpeed(0, -400);
		// A step 32 wide and 40 high spans x 88 to 120, with its top at -28, right in the walker's
		// path.
		solid(104, -48, 0.5f, 0.625f, Body2DType.stationary);
		// The walker is 32 px tall with its centre at -52, so it starts on the ground's top at
		// -68. Its auto step of 48 exceeds the step's 40 px rise.
		walker = sprite(56, -52, 0.5f, 0.5f, Body2DType.dynamic);
		walker.addDefaultBodyPartWithAutoStep(48, false);
		walker.setSpeed(150, 0);
		KGE.addCollisionListener(events::add);
		KGE.setShowDebug(true);
		step(0.8, () -> {
			// the wall's body part is drawn as a line in the debug colour, on its bottom edge
			debugLineShown = pixel(350, 132) == 0xff0033;
			smallLanded = Math.abs(small.getWorldPosition().y + 52) < 0.5 && small.isGrounded();
			// This is a jump; the check at 1.1 s then expects the sprite no longer grounded.
			small.setSpeed(0, 100);
		});
		step(1.1, () -> {
			smallGroundedInAir = small.isGrounded();
			KGE.quit();
		});
	}

	static Sprite2D solid(float x, float y, float width, float height, Body2DType bodyType) {
		Sprite2D sprite = sprite(x, y, width, height, bodyType);
		sprite.addDefaultBodyPart(true);
		return sprite;
	}

	static Sprite2D sprite(float x, float y, float width, float height, Body2DType bodyType) {
		Sprite2D sprite = new Sprite2D("white", new Vector3f(x, y, 0), new Vector3f(width, height, 1));
		sprite.setCollision(Collision2DType.Solid, bodyType);
		KGE.addSprite2D(sprite);
		return sprite;
	}

	@Override
	public void update() {
	}
}
