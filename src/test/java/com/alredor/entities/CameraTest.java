package com.alredor.entities;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alredor.EngineScene;
import com.alredor.Input.KGInput;
import com.alredor.kgengine.KGE;
import com.alredor.math.Vector3f;
import com.alredor.terrains.Terrain;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class CameraTest extends EngineScene {

	/**
	 * run is given the class rather than this object, so the scene passes its results out through
	 * static fields.
	 */
	static List<float[]> seen = new ArrayList<>();
	static Camera ridgeCamera;
	static Terrain ridge;
	/**
	 * Starts at the largest float so the first frame's gap replaces it.
	 */
	static float lowest = Float.MAX_VALUE;

	@Test
	void cameraFollowsThePlayerAboveTheTerrain() {
		run(CameraTest.class);
		// mouse at the top: pitch 5, 20 behind; the terrain (10) keeps it 2 above: y 12
		assertArrayEquals(new float[] { 50, 12, 30.08f }, seen.get(0), 0.1f);
		// wheel up zooms to the nearest (10), mouse at the bottom pitches to 80
		assertArrayEquals(new float[] { 50, 19.85f, 48.26f }, seen.get(1), 0.1f);
		// dragging left with the button down orbits 30 degrees
		assertArrayEquals(new float[] { 45.02f, 12, 41.37f }, seen.get(2), 0.1f);
		// on its way round a player below a ridge's crest the camera keeps 2 above the ground
		assertTrue(lowest >= 2 - 0.001f, "lowest " + lowest);
	}

	@Test
	void terrainHeightIsInterpolatedInItsCellAndZeroOutside() {
		Terrain terrain = new Terrain(0, 0, 10, new float[][] { { 0, 10 }, { 20, 30 } });
		// (5, 5) is the cell's middle, and the mean of 0, 10, 20 and 30 is 15.
		assertEquals(15, terrain.getHeightOfTerrain(5, 5), 0.001);
		// A quarter of the way along x from 0 towards 20 gives 5.
		assertEquals(5, terrain.getHeightOfTerrain(2.5f, 0), 0.001);
		assertEquals(0, terrain.getHeightOfTerrain(-1, 5));
		assertEquals(0, terrain.getHeightOfTerrain(5, 11));
		// the far edges are on the terrain
		assertEquals(20, terrain.getHeightOfTerrain(10, 0), 0.001);
		assertEquals(10, terrain.getHeightOfTerrain(0, 10), 0.001);
	}

	@Override
	public void init() {
		// both players are made from the same rotation and scale: turning one leaves the other
		Vector3f rotation = new Vector3f(0, 0, 0), scale = new Vector3f(1, 1, 1);
		Player player = new Player(new Vector3f(50, 10, 50), rotation, scale);
		float[][] flat = { { 10, 10 }, { 10, 10 } };
		camera = new Camera(player, new Terrain(0, 0, 100, flat));
		// input as the window's callbacks leave it
		KGInput.lastMouseY = 0;
		Player ridgePlayer = new Player(new Vector3f(50, 20, 50), rotation, scale);
		// Heights are indexed [x][z], as (10, 0) giving 20 shows. The crest of 30 runs along x at
		// z 50, 10 above the player.
		ridge = new Terrain(0, 0, 100, new float[][] { { 0, 30, 0 }, { 0, 30, 0 }, { 0, 30, 0 } });
		ridgeCamera = new Camera(ridgePlayer, ridge);
		// Turning the player half round swings this camera across the crest.
		step(0.25, () -> ridgePlayer.setRotationY(180));
		// each record comes once the camera has settled: pitch and position lerp one after the
		// other at cameraLag, the orbit angle at a third of it
		step(1.0, () -> {
			record();
			KGInput.mouseWheelVelocity = 5;
			KGInput.lastMouseY = 600;
		});
		step(2.0, () -> {
			record();
			KGInput.lastMouseY = 0;
			KGInput.lMouseDown = true;
			KGInput.mouseDX = -100;
		});
		step(4.0, () -> {
			record();
			KGE.quit();
		});
	}

	void record() {
		seen.add(new float[] { camera.getPosition().x, camera.getPosition().y, camera.getPosition().z });
	}

	@Override
	public void update() {
		camera.move();
		ridgeCamera.move();
		Vector3f position = ridgeCamera.getPosition();
		// The camera's height over the ground right under it, taken every frame.
		lowest = Math.min(lowest, position.y - ridge.getHeightOfTerrain(position.x, position.z));
	}
}
