/*
 * Checks the maths helpers without a window: 2D transformation and view matrices applied to
 * points, matrix determinant and inverse, and the lerp and nlerp interpolations, each checked
 * against values worked out by hand.
 */
package com.alredor.toolbox;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alredor.entities.Camera2D;
import com.alredor.math.Matrix4f;
import com.alredor.math.Vector3f;
import com.alredor.math.Vector4f;

import java.nio.FloatBuffer;

import org.junit.jupiter.api.Test;

class MathsTest {

	/**
	 * The point gets w = 1 so that a matrix's translation applies, and all four components are
	 * returned for comparison.
	 */
	static float[] transform(Matrix4f matrix, float x, float y, float z) {
		Vector4f point = Matrix4f.transform(matrix, new Vector4f(x, y, z, 1), new Vector4f());
		return new float[] { point.x, point.y, point.z, point.w };
	}

	@Test
	void transformationMatrixScalesThenTurnsThenMoves() {
		// The order is scale, then 90 degrees about z, then the move by (0.5, 0.25).
		Matrix4f matrix = Maths.createTransformationMatrix2D(new Vector3f(0.5f, 0.25f, 0), new Vector3f(0, 0, 90), new Vector3f(2, 1, 1));
		// (1, 0) scaled to (2, 0), turned to (0, 2), moved
		assertArrayEquals(new float[] { 0.5f, 2.25f, 0, 1 }, transform(matrix, 1, 0, 0), 1e-5f);
		// a flip is half a turn about y: x mirrored
		Matrix4f flip = Maths.createTransformationMatrix2D(new Vector3f(0, 0, 0), new Vector3f(0, 180, 0), new Vector3f(1, 1, 1));
		assertArrayEquals(new float[] { -1, 1, 0, 1 }, transform(flip, 1, 1, 0), 1e-5f);
	}

	@Test
	void viewMatrixMovesTheWorldOppositeToTheCamera() {
		Camera2D camera = new Camera2D();
		camera.setPosition(new Vector3f(0, 0, 0));
		camera.getPosition().set(0.5f, 0.25f, 2);
		// The camera's own position must map to the origin.
		assertArrayEquals(new float[] { 0, 0, 0, 1 }, transform(Maths.createViewMatrix(camera), 0.5f, 0.25f, 2), 1e-6f);
	}

	@Test
	void invertGivesTheKnownInverseOrNullWhenSingular() {
		// Translating then scaling keeps the scale's diagonal, so the determinant is 2 × 4 × 8 =
		// 64.
		Matrix4f matrix = new Matrix4f().translate(new Vector3f(1, 2, 3)).scale(new Vector3f(2, 4, 8));
		assertEquals(64, matrix.determinant(), 1e-4);
		matrix.invert();
		// The inverse undoes the steps in reverse order: first scale by the reciprocals, then
		// translate back.
		Matrix4f inverse = new Matrix4f().scale(new Vector3f(0.5f, 0.25f, 0.125f)).translate(new Vector3f(-1, -2, -3));
		// Heap buffers are used so that array() can read back what store wrote.
		FloatBuffer got = FloatBuffer.allocate(16), expected = FloatBuffer.allocate(16);
		matrix.store(got);
		inverse.store(expected);
		assertArrayEquals(expected.array(), got.array(), 1e-6f);
		// A zero scale makes the matrix singular, and invert must then return null.
		assertNull(new Matrix4f().scale(new Vector3f(1, 0, 1)).invert());
	}

	@Test
	void nlerpIsALerpAtPowerOneAndEasesInAbove() {
		// With power 1 this is a plain lerp: 0 + 10 × 0.25 = 2.5. With power 2, t = 0.5 becomes
		// 0.25, which also gives 2.5.
		assertEquals(2.5f, Maths.nlerp(0, 10, 0.25f, 1));
		assertEquals(2.5f, Maths.nlerp(0, 10, 0.5f, 2));
		Vector3f a = new Vector3f(0, 0, 0);
		Vector3f mid = Maths.lerp(a, new Vector3f(2, 4, 6), 0.5f);
		// lerp returns a new vector and leaves a at zero, which the last expected element checks.
		assertNotSame(a, mid);
		assertArrayEquals(new float[] { 1, 2, 3, 0 }, new float[] { mid.x, mid.y, mid.z, a.x });
	}
}
