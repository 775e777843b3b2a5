package com.alredor.toolbox;

import com.alredor.entities.Camera2D;
import com.alredor.math.Matrix4f;
import com.alredor.math.Vector3f;

public class Maths {

	/**
	 * Goes from a at t = 0 to b at t = 1.
	 */
	public static float lerp(float a, float b, float t) {
		// A t outside 0 to 1 extrapolates past a or b.
		return a + (b - a) * t;
	}

	/**
	 * Returns a new vector; a and b are left as they are.
	 */
	public static Vector3f lerp(Vector3f a, Vector3f b, float t) {
		return new Vector3f(lerp(a.x, b.x, t), lerp(a.y, b.y, t), lerp(a.z, b.z, t));
	}

	/**
	 * Lerp by t raised to power: 1 is a plain lerp, a higher power starts slowly and ends fast.
	 */
	public static float nlerp(float a, float b, float t, float power) {
		// For example, power 2 at t = 0.5 goes a quarter of the way.
		return lerp(a, b, (float) Math.pow(t, power));
	}

	/**
	 * Scales, then turns about x, y and z (degrees), then moves to position.
	 */
	public static Matrix4f createTransformationMatrix2D(Vector3f position, Vector3f rotation, Vector3f scale) {
		Matrix4f matrix = new Matrix4f();
		// Each call multiplies on the right, so the last one, scale, acts on a vertex first.
		matrix.translate(position);
		matrix.rotate((float) Math.toRadians(rotation.x), new Vector3f(1, 0, 0));
		matrix.rotate((float) Math.toRadians(rotation.y), new Vector3f(0, 1, 0));
		matrix.rotate((float) Math.toRadians(rotation.z), new Vector3f(0, 0, 1));
		matrix.scale(scale);
		return matrix;
	}

	/**
	 * Moves the world opposite to the camera.
	 */
	public static Matrix4f createViewMatrix(Camera2D camera) {
		Vector3f position = camera.getPosition();
		// Only the camera's position is used.
		return new Matrix4f().translate(new Vector3f(-position.x, -position.y, -position.z));
	}
}
