/*
 * Checks that a particle moves its scale, speed and spin from their start values toward the end
 * values in its attributes over its lifetime. It also checks that the particle is dead and no
 * longer drawn after that lifetime ends.
 */
package com.alredor.particles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alredor.EngineScene;
import com.alredor.entities.Camera2D;
import com.alredor.kgengine.KGE;
import com.alredor.math.Vector2f;
import com.alredor.math.Vector3f;

import org.junit.jupiter.api.Test;

public class KGParticle2DTest extends EngineScene {

	static KGParticle2D particle;
	static float halfwayScale, halfwaySpeed, halfwaySpin, halfwayY;
	static int afterLifetime = -1;

	@Test
	void particleInterpolatesOverItsLifetimeThenGoes() {
		run(KGParticle2DTest.class);
		assertEquals(2, halfwayScale, 0.2);
		assertEquals(100, halfwaySpeed, 20);
		assertEquals(45, halfwaySpin, 9);
		// speed rising by 400 px/s² for 0.25 s: 12.5 px
		assertEquals(12.5, halfwayY, 4);
		assertTrue(particle.isDead());
		assertEquals(0x000000, afterLifetime);
	}

	@Override
	public void init() {
		camera2D = new Camera2D();
		camera2D.setPosition(new Vector3f(0, 0, 0));
		KGParticleAttribs attribs = new KGParticleAttribs();
		attribs.lifeTime = 0.5f;
		attribs.endScale = new Vector2f(3, 3);
		attribs.endSpeed = new Vector2f(0, 200);
		attribs.endAngularVelocity = 90;
		particle = new KGParticle2D("white", attribs);
		KGE.addSprite2D(particle);
		// 0.25 s is half of the 0.5 s lifetime, so each value is read midway: for example, scale 2
		// on the way to 3.
		step(0.25, () -> {
			halfwayScale = particle.getScale().x;
			halfwaySpeed = particle.getSpeed().y;
			halfwaySpin = particle.getAngularVelocity();
			halfwayY = particle.getWorldPosition().y;
		});
		// At 0.8 s the lifetime is over, so the centre pixel where the particle was should be
		// black.
		step(0.8, () -> {
			afterLifetime = pixel(400, 300);
			KGE.quit();
		});
	}

	@Override
	public void update() {
	}
}
