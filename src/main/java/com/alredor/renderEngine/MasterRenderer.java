package com.alredor.renderEngine;

import com.alredor.math.Matrix4f;

import org.lwjgl.opengl.GL11;

/**
 * Holds the projection that the sprite renderer and the collision handler share.
 */
public class MasterRenderer {

	public Matrix4f projectionMatrix;

	/**
	 * Call after the display is made, as the projection takes its aspect. The renderers load
	 * their own models, so the loader is not used here.
	 */
	public MasterRenderer(Loader loader) {
		enableCulling();
		projectionMatrix = new Matrix4f();
		// y is stretched by the screen aspect against x (see vertPositionScaler), and z is
		// flattened: drawing order is the painter's, so no depth clips a sprite.
		projectionMatrix.m11 = (float) DisplayManager.screenWidth / DisplayManager.screenHeight;
		projectionMatrix.m22 = 0;
	}

	public static void enableCulling() {
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glCullFace(GL11.GL_BACK);
	}

	public static void disableCulling() {
		GL11.glDisable(GL11.GL_CULL_FACE);
	}

	/**
	 * Holds no GL objects of its own to free.
	 */
	public void cleanUp() {
	}
}
