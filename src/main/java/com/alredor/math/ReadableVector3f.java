/*
 * Extends the two-component read view with a z component.
 */
package com.alredor.math;

public interface ReadableVector3f extends ReadableVector2f{
	public abstract float getZ();
}
