/*
 * Adds z to the writable two-component vector, along with a three-value set.
 */
package com.alredor.math;

public interface WritableVector3f extends WritableVector2f{
	public abstract void setZ(float z);
	public abstract void set(float x, float y, float z);
}
