/*
 * Moves a 2D entity between two positions over a time window, using Maths.nlerp with a power the
 * caller chooses. start() schedules the window from the current clock, and update computes the
 * fraction elapsed and writes the blended x and y back through setPosition2D.
 */
package com.alredor.entities.e2d.effects;

import com.alredor.entities.KG2DEntity;
import com.alredor.math.Vector2f;
import com.alredor.toolbox.Maths;

import org.lwjgl.glfw.GLFW;

public class KG2DPositionEffect extends KGEffect {
	
	private Vector2f startPos;
	private Vector2f endPos;
	private float lerpPower;
	
	public KG2DPositionEffect(float startTime, float length, Vector2f _startPos2D, Vector2f _endPos2D, boolean looping) {
		super(startTime, length, looping);
		startPos = _startPos2D;
		endPos = _endPos2D;
		// The shorter constructor uses a power of 1.
		lerpPower = 1;
	}
	
	public KG2DPositionEffect(float startTime, float length, Vector2f _startPos2D, Vector2f _endPos2D, boolean looping, float _lerpPower) {
		super(startTime, length, looping);
		startPos = _startPos2D;
		endPos = _endPos2D;
		lerpPower = _lerpPower;
	}
	
	public void start() {
		startTime = (float) (startTime + GLFW.glfwGetTime());
		endTime = startTime + length;
		started = true;
	}
	
	@Override
	public void update(KG2DEntity e) {
		currentTime = GLFW.glfwGetTime();
		// When a started, non-looping effect is past its end, the base class sets currentTime to
		// endTime, so this last update still counts as active and writes the end position.
		super.update(e);
		active = currentTime >= startTime && currentTime <= endTime;
		if(active) {
			float alpha = (float)((currentTime-startTime)/length);
			Vector2f pos = e.getPosition2D();
			pos.x = Maths.nlerp(startPos.x, endPos.x, alpha, lerpPower);
			pos.y = Maths.nlerp(startPos.y, endPos.y, alpha, lerpPower);
			e.setPosition2D(pos);
		}
	}
}
