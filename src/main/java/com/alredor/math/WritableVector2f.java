/*
 * Setters for the x and y components, one at a time or both together.
 */
package com.alredor.math;

public interface WritableVector2f {

	public abstract void setX(float x);
	public abstract void setY(float y);
	public abstract void set(float x, float y);
}
