/*
 * A mutable four-float vector whose setters for two, three or four leading components each chain
 * to the shorter one, so components not named keep their values; Matrix4f.transform writes its
 * result through the four-value set.
 */
package com.alredor.math;

import java.nio.FloatBuffer;

public class Vector4f extends Vector implements ReadableVector4f, WritableVector4f {

	private static final long serialVersionUID = 1L;

	public float x, y, z, w;

	public Vector4f() {
		
	}

	public Vector4f(float x, float y, float z, float w) {
		set(x, y, z, w);
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void set(float x, float y, float z) {
		set(x, y);
		this.z = z;
	}

	public void set(float x, float y, float z, float w) {
		set(x, y, z);
		this.w = w;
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

	public float getW() {
		return w;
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

	public void setW(float w) {
		this.w = w;
	}

	public float lengthSquared() {
		return x * x + y * y + z * z + w * w;
	}

	/**
	 * Puts x, y, z and w at the buffer's position in that order and advances it by four floats.
	 */
	public Vector store(FloatBuffer buf) {
		buf.put(x).put(y).put(z).put(w);
		return this;
	}
}
