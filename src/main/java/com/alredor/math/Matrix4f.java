package com.alredor.math;

import java.nio.FloatBuffer;

/**
 * 4x4 float matrix. mCR is the element in column C and row R; buffers hold the columns one after
 * another, the order OpenGL reads.
 */
public class Matrix4f extends Matrix {

	private static final long serialVersionUID = 1L;

	public float m00, m01, m02, m03, m10, m11, m12, m13, m20, m21, m22, m23, m30, m31, m32, m33;

	/**
	 * Starts as the identity.
	 */
	public Matrix4f() {
		setIdentity();
	}

	@Override
	public Matrix setIdentity() {
		return set(new float[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 });
	}

	@Override
	public Matrix setZero() {
		// Java zero-fills a new array, so every element becomes 0.
		return set(new float[16]);
	}

	/**
	 * Leaves the matrix as it is and returns null when it has no inverse.
	 */
	@Override
	public Matrix invert() {
		// A copy of the elements, read before set() overwrites them.
		float[] a = toArray();
		float determinant = determinant();
		// Only an exact zero is refused; a determinant near zero still inverts, with large
		// entries.
		if (determinant == 0) {
			return null;
		}
		// The inverse is the transposed matrix of cofactors over the determinant.
		float[] inverse = new float[16];
		for (int c = 0; c < 4; c++) {
			for (int r = 0; r < 4; r++) {
				// minor(a, r, c) drops column r and row c, so entry (c, r) takes the cofactor of
				// (r, c). That swap is the transpose.
				inverse[c * 4 + r] = ((c + r) % 2 == 0 ? 1 : -1) * minor(a, r, c) / determinant;
			}
		}
		return set(inverse);
	}

	@Override
	public float determinant() {
		float[] a = toArray();
		// Expansion along row 0: a[0], a[4], a[8] and a[12] are m00, m10, m20 and m30, with
		// alternating signs.
		return a[0] * minor(a, 0, 0) - a[4] * minor(a, 1, 0) + a[8] * minor(a, 2, 0) - a[12] * minor(a, 3, 0);
	}

	@Override
	public Matrix load(FloatBuffer buf) {
		float[] a = new float[16];
		// Reads 16 floats from the buffer's position, column by column. Fewer than 16 remaining
		// throws BufferUnderflowException.
		buf.get(a);
		return set(a);
	}

	@Override
	public Matrix loadTranspose(FloatBuffer buf) {
		load(buf);
		return transpose();
	}

	@Override
	public Matrix store(FloatBuffer buf) {
		// Writes 16 floats and leaves the position after them, so the caller flips before GL reads
		// it.
		buf.put(toArray());
		return this;
	}

	@Override
	public Matrix storeTranspose(FloatBuffer buf) {
		buf.put(transposed(toArray()));
		return this;
	}

	@Override
	public Matrix transpose() {
		return set(transposed(toArray()));
	}

	@Override
	public Matrix negate() {
		float[] a = toArray();
		for (int i = 0; i < 16; i++) {
			a[i] = -a[i];
		}
		return set(a);
	}

	/**
	 * Multiplies this matrix by a translation on its right.
	 */
	public Matrix4f translate(Vector3f v) {
		// The translation sits in the last column, elements 12 to 14.
		return multiply(new float[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, v.x, v.y, v.z, 1 });
	}

	/**
	 * Multiplies this matrix by a scaling on its right.
	 */
	public Matrix4f scale(Vector3f v) {
		return multiply(new float[] { v.x, 0, 0, 0, 0, v.y, 0, 0, 0, 0, v.z, 0, 0, 0, 0, 1 });
	}

	/**
	 * Multiplies this matrix by a rotation of angle radians about the unit axis, on its right.
	 */
	public Matrix4f rotate(float angle, Vector3f axis) {
		float c = (float) Math.cos(angle), s = (float) Math.sin(angle), t = 1 - c;
		float x = axis.x, y = axis.y, z = axis.z;
		// Each row of this literal is one column of the rotation, the same layout set() takes.
		return multiply(new float[] {
				t * x * x + c, t * x * y + s * z, t * x * z - s * y, 0,
				t * x * y - s * z, t * y * y + c, t * y * z + s * x, 0,
				t * x * z + s * y, t * y * z - s * x, t * z * z + c, 0,
				0, 0, 0, 1 });
	}

	/**
	 * dest = left * right; dest may be right itself.
	 */
	public static Vector4f transform(Matrix4f left, Vector4f right, Vector4f dest) {
		// Components are copied out before dest is written, which is what lets dest be right.
		float[] a = left.toArray();
		float[] v = { right.x, right.y, right.z, right.w };
		float[] result = new float[4];
		for (int r = 0; r < 4; r++) {
			for (int k = 0; k < 4; k++) {
				// Element k * 4 + r is column k, row r of left.
				result[r] += a[k * 4 + r] * v[k];
			}
		}
		dest.set(result[0], result[1], result[2], result[3]);
		return dest;
	}

	private Matrix4f multiply(float[] right) {
		float[] a = toArray();
		float[] result = new float[16];
		for (int c = 0; c < 4; c++) {
			for (int r = 0; r < 4; r++) {
				for (int k = 0; k < 4; k++) {
					// result = this * right, so right's transform acts on a vector before this
					// one's.
					result[c * 4 + r] += a[k * 4 + r] * right[c * 4 + k];
				}
			}
		}
		return set(result);
	}

	//the 3x3 determinant left when column col and row row are taken out
	private static float minor(float[] a, int col, int row) {
		float[] m = new float[9];
		int i = 0;
		for (int c = 0; c < 4; c++) {
			for (int r = 0; r < 4; r++) {
				if (c != col && r != row) {
					m[i++] = a[c * 4 + r];
				}
			}
		}
		// m holds the 3x3 column by column; m[0], m[3] and m[6] are its top row, expanded along.
		return m[0] * (m[4] * m[8] - m[5] * m[7]) - m[3] * (m[1] * m[8] - m[2] * m[7]) + m[6] * (m[1] * m[5] - m[2] * m[4]);
	}

	private static float[] transposed(float[] a) {
		float[] t = new float[16];
		for (int c = 0; c < 4; c++) {
			for (int r = 0; r < 4; r++) {
				t[r * 4 + c] = a[c * 4 + r];
			}
		}
		return t;
	}

	private float[] toArray() {
		// The same column order as the buffers: m00 to m03 are column 0.
		return new float[] { m00, m01, m02, m03, m10, m11, m12, m13, m20, m21, m22, m23, m30, m31, m32, m33 };
	}

	private Matrix4f set(float[] a) {
		// Takes the first 16 entries, in the order toArray gives them.
		m00 = a[0]; m01 = a[1]; m02 = a[2]; m03 = a[3];
		m10 = a[4]; m11 = a[5]; m12 = a[6]; m13 = a[7];
		m20 = a[8]; m21 = a[9]; m22 = a[10]; m23 = a[11];
		m30 = a[12]; m31 = a[13]; m32 = a[14]; m33 = a[15];
		return this;
	}
}
