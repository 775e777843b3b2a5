/*
 * A 2D sprite whose scale, speed and angular velocity each blend from a start value to an end
 * value over its lifetime, using the attribs given at construction.
 */
package com.alredor.particles;

import com.alredor.entities.e2d.sprites.Sprite2D;
import com.alredor.renderEngine.DisplayManager;
import com.alredor.toolbox.Maths;

public class KGParticle2D extends Sprite2D
{
	private static final long serialVersionUID = 7215136238001879147L;
	private KGParticleAttribs attribs;
	private long startTime;
	
	public KGParticle2D(String fileName, KGParticleAttribs attribs)
	{
		super(fileName);
		
		this.setLifeTime(attribs.lifeTime);
		
		this.attribs = attribs;
		
		// The blend is measured from the moment the particle is constructed.
		this.startTime = DisplayManager.getTime();
	}
	
	@Override
	public void update()
	{
		super.update();
		
		// Alpha is the elapsed time divided by the lifetime, then by 1000. If getTime counts
		// milliseconds and the lifetime is in seconds, 500 ms into a 2-second life gives 500 / 2 /
		// 1000 = 0.25.
		float alpha = (DisplayManager.getTime() - startTime) / this.getLifeTime() / 1000;
		
		// Each x and y pair is lerped separately, using the same alpha.
		this.setScale(Maths.lerp(attribs.startScale.x, attribs.endScale.x, alpha), Maths.lerp(attribs.startScale.y, attribs.endScale.y, alpha));
		this.setSpeed(Maths.lerp(attribs.startSpeed.x, attribs.endSpeed.x, alpha), Maths.lerp(attribs.startSpeed.y, attribs.endSpeed.y, alpha));
		this.setAngularVelocity(Maths.lerp(attribs.startAngularVelocity, attribs.endAngularVelocity, alpha));
	}
}
