package com.alredor.math;

import java.io.Serializable;

/**
 * Base of the float vectors; the length follows from each size's lengthSquared.
 */
public abstract class Vector implements ReadableVector, Serializable {

	private static final long serialVersionUID = 1L;

	public float length() {
		// lengthSquared sums each subclass's squared components; a NaN component makes the length
		// NaN.
		return (float) Math.sqrt(lengthSquared());
	}
}
