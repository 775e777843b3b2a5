package com.alredor.entities;

import com.alredor.math.Vector3f;

/**
 * The entity that the 3D Camera follows.
 */
public class Player extends KGEntity {

	public Player(Vector3f position, Vector3f rotation, Vector3f scale) {
		super(position, rotation, scale);
	}

	/**
	 * The player's heading: its rotation about y, in degrees.
	 */
	public float getRotY() {
		// Same value as getRotationY, under the name rotY callers use.
		return getRotationY();
	}
}
