package com.alredor.cameracontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alredor.EngineScene;
import com.alredor.entities.Camera2D;
import com.alredor.entities.e2d.sprites.Sprite2D;
import com.alredor.kgengine.KGE;
import com.alredor.math.Vector3f;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class CameraController2DTest extends EngineScene {

	static Sprite2D player;
	static List<Integer> seen = new ArrayList<>();

	@Test
	void cameraFollowsThePlayerWithinTheMap() {
		run(CameraController2DTest.class);
		// near the map's top left corner the camera stops at the map's edges: the player shows at
		// (100, 100) with the map beside it; in the middle of the map it shows at the centre
		assertEquals(List.of(0xffffff, 0x404040, 0xffffff, 0x404040), seen);
	}

	@Override
	public void init() {
		// the player starts where the camera is set: the camera leaves the vector as it was
		Vector3f start = new Vector3f(100, -100, 0);
		camera2D = new Camera2D();
		camera2D.setPosition(start);
		Sprite2D map = new Sprite2D("map", new Vector3f(0, 0, 0), new Vector3f(1, 1, 1));
		map.setAsBackgroundMap();
		KGE.addSprite2D(map);
		player = new Sprite2D("white", start, new Vector3f(1, 1, 1));
		KGE.addSprite2D(player);
		CameraController2D controller = new CameraController2D(player, camera2D);
		// The limits are taken from the map, so the camera stops at its edges.
		controller.addDefaultLimits(map);
		KGE.setCurrentCameraController(controller);
		step(0.2, () -> {
			seen.add(pixel(100, 100));
			// Same row, 33 pixels left of the player, where the map shows.
			seen.add(pixel(100 - 33, 100));
			// World y runs opposite to pixel y: start's -100 showed at pixel 100, so -600 is 600
			// pixels down.
			player.setPosition(new Vector3f(800, -600, 0));
		});
		step(0.4, () -> {
			seen.add(pixel(400, 300));
			seen.add(pixel(400 + 33, 300));
			KGE.quit();
		});
	}

	@Override
	public void update() {
	}
}
