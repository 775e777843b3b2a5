/*
 * Drives the z coordinate of any entity between the z values of two positions over a time window,
 * with a chosen nlerp power. It follows the same start-then-update scheme as the 2D position
 * effect, and 2D entities reach it through the base class's overload.
 */
package com.alredor.entities.e2d.effects;

import com.alredor.entities.KGEntity;
import com.alredor.math.Vector3f;
import com.alredor.toolbox.Maths;

import org.lwjgl.glfw.GLFW;

public class KG3DPositionEffect extends KGEffect {
	
	private Vector3f startPos;
	private Vector3f endPos;
	private float lerpPower;
	
	public KG3DPositionEffect(float startTime, float length, Vector3f _startPos2D, Vector3f _endPos2D, boolean looping) {
		super(startTime, length, looping);
		startPos = _startPos2D;
		endPos = _endPos2D;
		lerpPower = 1;
	}
	
	public KG3DPositionEffect(float startTime, float length, Vector3f _startPos2D, Vector3f _endPos2D, boolean looping, float _lerpPower) {
		super(startTime, length, looping);
		startPos = _startPos2D;
		endPos = _endPos2D;
		lerpPower = _lerpPower;
	}
	
	public void start() {
		// Must run before the first update: until then endTime is 0, so a non-looping effect is
		// marked finished at once.
		startTime = (float) (startTime + GLFW.glfwGetTime());
		endTime = startTime + length;
		started = true;
	}
	
	@Override
	public void update(KGEntity e) {
		currentTime = GLFW.glfwGetTime();
		super.update(e);
		active = currentTime >= startTime && currentTime <= endTime;
		if(active) {
			float alpha = (float)((currentTime-startTime)/length);
			Vector3f pos = e.getPosition();
			// The value goes into the vector returned by getPosition; no setter is called and x
			// and y are not written.
			pos.z = Maths.nlerp(startPos.z, endPos.z, alpha, lerpPower);
		}
	}
}
