/*
 * Settings for each particle, read by KGParticle2D: a lifetime, plus start and end values for
 * scale, speed and angular velocity.
 */
package com.alredor.particles;

import com.alredor.math.Vector2f;

public class KGParticleAttribs
{
	public float lifeTime;
	/**
	 * By default, scale stays at 1 and both speed and spin stay at zero.
	 */
	public Vector2f startScale = new Vector2f(1,1);
	public Vector2f endScale = new Vector2f(1,1);
	public Vector2f startSpeed = new Vector2f(0,0);
	public Vector2f endSpeed = new Vector2f(0,0);
	public float startAngularVelocity = 0.0f;
	public float endAngularVelocity = 0.0f;
}
