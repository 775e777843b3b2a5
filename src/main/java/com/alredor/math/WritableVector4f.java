/*
 * Adds w to the writable three-component vector, along with a four-value set.
 */
package com.alredor.math;

public interface WritableVector4f extends WritableVector3f{
	public abstract void setW(float w);
	public abstract void set(float x, float y, float z, float w);
}
