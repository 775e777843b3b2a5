/*
 * A mutable three-float vector; set(x, y) changes only x and y and leaves z as it was, and the
 * three-value set builds on it, as the constructor does.
 */
package com.alredor.math;

import java.nio.FloatBuffer;

public class Vector3f extends Vector implements ReadableVector3f, WritableVector3f {

	private static final long serialVersionUID = 1L;

	public float x, y, z;

	public Vector3f() {
		
	}

	public Vector3f(float x, float y, float z) {
		set(x, y, z);
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void set(float x, float y, float z) {
		set(x, y);
		this.z = z;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getZ() {
		return z;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setZ(float z) {
		this.z = z;
	}

	/**
	 * The squared length, e.g. (1, 2, 2) gives 1 + 4 + 4 = 9, so length() returns 3.
	 */
	public float lengthSquared() {
		return x * x + y * y + z * z;
	}

	public Vector store(FloatBuffer buf) {
		buf.put(x).put(y).put(z);
		return this;
	}
}
