/*
 * Fades an entity's color between two RGB values over a time window. start() turns the given
 * startTime delay into absolute GLFW time, and each update reads the clock, lets the base class
 * end or wrap the window, then blends.
 */
package com.alredor.entities.e2d.effects;

import com.alredor.entities.KG2DEntity;
import com.alredor.math.Vector3f;
import com.alredor.toolbox.Maths;

import org.lwjgl.glfw.GLFW;

public class KG2DColorFade  extends KGEffect  {
	
	private Vector3f startColor;
	private Vector3f endColor;
	
	public KG2DColorFade(float startTime, float length, Vector3f _startColor, Vector3f _endColor, boolean looping) {
		super(startTime, length, looping);
		startColor = _startColor;
		endColor = _endColor;
	}
	
	@Override
	public void update(KG2DEntity e) {
		// The clock must be read before super.update, which compares it with endTime and may move
		// it or the window.
		currentTime = GLFW.glfwGetTime();
		super.update(e);
		active = currentTime >= startTime && currentTime <= endTime;
		if(active) {
			// With startTime 10, length 2 and a clock of 11, alpha is 0.5.
			float alpha = (float)((currentTime-startTime)/length);
			Vector3f color = e.getColor();
			color.x = Maths.lerp(startColor.x, endColor.x, alpha);
			color.y = Maths.lerp(startColor.y, endColor.y, alpha);
			color.z = Maths.lerp(startColor.z, endColor.z, alpha);
		}
	}
	
	public void start() {
		startTime = (float) (startTime + GLFW.glfwGetTime());
		endTime = startTime + length;
		started = true;
	}

}
