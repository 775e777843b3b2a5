package com.alredor.entities.e2d.sprites.animations;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alredor.EngineScene;
import com.alredor.entities.Camera2D;
import com.alredor.entities.e2d.sprites.Sprite2D;
import com.alredor.kgengine.KGE;
import com.alredor.math.Vector3f;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class Animation2DTest extends EngineScene {

	static List<Integer> loopingColours = new ArrayList<>();
	static int besideFrame = -1, oneShotLast = -1;

	@Test
	void framesAdvanceOnTimersAtFrameSize() {
		run(Animation2DTest.class);
		// the looping sprite shows each frame of row 0 in turn, then starts over
		assertEquals(List.of(0xff0000, 0x00ff00, 0x0000ff, 0xff0000), loopingColours);
		assertEquals(0x000000, besideFrame);
		// the one-shot animation of row 1 stops on its last frame
		assertEquals(0x00ffff, oneShotLast);
	}

	@Override
	public void init() {
		camera2D = new Camera2D();
		camera2D.setPosition(new Vector3f(0, 0, 0));
		Sprite2D looping = new Sprite2D("rgb_sheet", new Vector3f(-100, 0, 0), new Vector3f(1, 1, 1));
		Animation2D cycle = new Animation2D("rgb_sheet", 3, 2, 3, 0.3f);
		looping.addAnimation(cycle);
		looping.setCurrentAnimation(cycle);
		KGE.addSprite2D(looping);
		Sprite2D oneShot = new Sprite2D("rgb_sheet", new Vector3f(100, 0, 0), new Vector3f(1, 1, 1));
		Animation2D once = new Animation2D("rgb_sheet", 3, 2, 3, 0.1f);
		once.setLooping(false);
		once.setRowNumber(1);
		oneShot.addAnimation(once);
		oneShot.setCurrentAnimation(once);
		KGE.addSprite2D(oneShot);
		for (int i = 0; i < 4; i++) {
			KGE.setTimer(id -> loopingColours.add(pixel(300, 300)), 0.15 + 0.3 * i);
		}
		KGE.setTimer(id -> {
			besideFrame = pixel(300 + 17, 300);
			oneShotLast = pixel(500, 300);
			KGE.quit();
		}, 1.3);
	}

	@Override
	public void update() {
	}
}
