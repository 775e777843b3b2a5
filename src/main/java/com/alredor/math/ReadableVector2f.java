/*
 * Adds read access to the x and y components.
 */
package com.alredor.math;

public interface ReadableVector2f extends ReadableVector{
	public abstract float getX();
	public abstract float getY();
}
