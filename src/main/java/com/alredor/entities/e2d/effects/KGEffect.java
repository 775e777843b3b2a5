package com.alredor.entities.e2d.effects;

import com.alredor.entities.KG2DEntity;
import com.alredor.entities.KGEntity;

import org.lwjgl.glfw.GLFW;

/**
 * Base class for timed effects. Subclasses set currentTime before they call update, and active
 * from the times that it leaves.
 */
public abstract class KGEffect {
	//Starting time of the effect
	protected float startTime;
	//Length of the effect
	protected float length;
	//End time of the effect
	protected float endTime;
	//Determines if this effect will loop
	protected boolean looping;
	//Begins false and will be toggled on once the effect has actually been started
	protected boolean started;
	//Begins false and is true while the current time lies between startTime and endTime
	protected boolean active;
	//Begins false and will toggle on when the effect is no longer active and no longer needs to be processed
	private boolean finished;
	//Current time in the engine, set to the GLFW.glfwGetTime();
	double currentTime;
	
	public KGEffect(float startTime, float length, boolean looping) {
		this.startTime = startTime;
		this.length = length;
		this.looping = looping;
		started = false;
		active = false;
		setFinished(false);
		currentTime = GLFW.glfwGetTime();
	}
	
	/**
	 * 2D entities call this overload; it hands on to the general one, so an effect written for any
	 * entity, such as the z position effect, runs on them too.
	 */
	public void update(KG2DEntity e) {
		update((KGEntity) e);
	}
	
	public void update(KGEntity e) {
		// endTime stays 0 until start() runs, so a non-looping effect updated before start is
		// marked finished at once.
		if(currentTime > endTime && !looping) {
			setFinished(true);
			// the last update of a started effect applies its end value
			if(started) {
				currentTime = endTime;
			}
		}
		// a looping effect starts again from its start value every length seconds
		if(currentTime > endTime && looping && started) {
			startTime = (float) (currentTime - (currentTime - endTime) % length);
			endTime = startTime + length;
		}
		if(isFinished()) {
			// The entity only receives a flag here; removing the effect is left to the entity.
			e.setEffectsNeedPruning(true);
		}
	}
	
	//Schedules the effect relative to the current time and marks it started
	public abstract void start();
	
	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}
}
