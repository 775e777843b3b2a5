/*
 * A read-only view of a vector: its length, its squared length, and a way to write it into a
 * FloatBuffer.
 */
package com.alredor.math;

import java.nio.FloatBuffer;

public interface ReadableVector {

	public float length();
	
	public float lengthSquared();
	
	public Vector store(FloatBuffer buf);
}
