/*
 * Checks parent and child sprites and their tags. A child added 50 px right of a parent moving at
 * 100 px/s keeps that offset, mirrors it once the parent is flipped, answers hasTag only for its
 * own tag, and is dead after removal by tag. Each step appends to seen in order.
 */
package com.alredor.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alredor.EngineScene;
import com.alredor.entities.e2d.sprites.Sprite2D;
import com.alredor.kgengine.KGE;
import com.alredor.math.Vector3f;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class KGEntityTest extends EngineScene {

	static Sprite2D parent, child;
	static List<Object> seen = new ArrayList<>();

	@Test
	void childrenFollowTheirParentAndTagsFindEntities() {
		run(KGEntityTest.class);
		// 50 px right of the moving parent, then mirrored to its left once flipped
		assertEquals(List.of(true, false, 50f, -50f, true), seen);
	}

	@Override
	public void init() {
		camera2D = new Camera2D();
		camera2D.setPosition(new Vector3f(0, 0, 0));
		parent = new Sprite2D("white", new Vector3f(0, 0, 0), new Vector3f(1, 1, 1));
		parent.setSpeed(100, 0);
		child = new Sprite2D("white", new Vector3f(50, 0, 0), new Vector3f(1, 1, 1));
		child.addTag("enemy");
		parent.addChild(child);
		KGE.addSprite2D(parent);
		KGE.addSprite2D(child);
		step(0.3, () -> {
			seen.add(child.hasTag("enemy"));
			seen.add(child.hasTag("player"));
			// Math.round gives a whole number, and multiplying by 1f boxes it as a Float so that
			// it equals the 50f in the expected list.
			seen.add(Math.round(child.getWorldPosition().x - parent.getWorldPosition().x) * 1f);
			// The flip comes after this step's read, so the 0.5 s step is the one that sees the
			// mirrored offset of -50.
			parent.setFlipped(true);
		});
		step(0.5, () -> {
			seen.add(Math.round(child.getWorldPosition().x - parent.getWorldPosition().x) * 1f);
			// The 0.7 s step reads isDead to show that removal by tag reached this sprite.
			KGE.removeGUIsWithTag("enemy");
		});
		step(0.7, () -> {
			seen.add(child.isDead());
			KGE.quit();
		});
	}

	@Override
	public void update() {
	}
}
