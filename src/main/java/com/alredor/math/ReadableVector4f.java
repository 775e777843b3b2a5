/*
 * Extends the three-component read view with a w component.
 */
package com.alredor.math;

public interface ReadableVector4f extends ReadableVector3f{
	public abstract float getW();
}
