/*
 * A mutable two-float vector whose public fields and accessors reach the same x and y; the base
 * class's length takes the square root of lengthSquared.
 */
package com.alredor.math;

import java.nio.FloatBuffer;

public class Vector2f extends Vector implements ReadableVector2f, WritableVector2f {

	private static final long serialVersionUID = 1L;

	public float x, y;

	public Vector2f() {
		
	}

	public Vector2f(float x, float y) {
		set(x, y);
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float lengthSquared() {
		return x * x + y * y;
	}

	/**
	 * Puts x then y at the buffer's position and advances it by two floats.
	 */
	public Vector store(FloatBuffer buf) {
		buf.put(x).put(y);
		return this;
	}
}
