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

	static List<Integer> loopingColours = new ArrayList<>(), shortRowColours = new ArrayList<>(), rowChangeColours = new ArrayList<>(),
			afterOneShotColours = new ArrayList<>(), afterCycleColours = new ArrayList<>();
	static int besideFrame = -1, oneShotLast = -1;

	@Test
	void framesAdvanceOnTimersAtFrameSize() {
		run(Animation2DTest.class);
		// the looping sprite shows each frame of row 0 in turn, then starts over
		assertEquals(List.of(0xff0000, 0x00ff00, 0x0000ff, 0xff0000), loopingColours);
		assertEquals(0x000000, besideFrame);
		// the one-shot animation of row 1 stops on its last frame
		assertEquals(0x00ffff, oneShotLast);
		// row 1 with two frames wraps to its own first frame; asking for an animation never added changes nothing
		assertEquals(List.of(0xffff00, 0xff00ff, 0xffff00, 0xff00ff), shortRowColours);
		// a row change keeps the frame's place in the row, and play goes on in the new row
		assertEquals(List.of(0xffff00, 0xff0000, 0x00ff00, 0x00ff00), rowChangeColours);
		// with an AfterCompletion path, the switch waits for the one-shot's end, or the cycle's
		List<Integer> afterCompletion = List.of(0xff0000, 0x00ff00, 0x0000ff, 0xffff00);
		assertEquals(afterCompletion, afterOneShotColours);
		assertEquals(afterCompletion, afterCycleColours);
	}

	@Override
	public void init() {
		camera2D = new Camera2D();
		camera2D.setPosition(new Vector3f(0, 0, 0));
		Sprite2D looping = new Sprite2D("rgb_sheet", new Vector3f(-100, 0, 0), new Vector3f(1, 1, 1));
		// Going by the asserts, the sheet's top row shows red, green and blue, and row 1 shows
		// yellow, magenta and cyan.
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
		Sprite2D shortRow = sprite(-100, 150, animation(2, 1, 0.3f, true));
		// This animation was never added to the sprite, so the two-frame one stays current.
		shortRow.setCurrentAnimation(animation(3, 0, 0.3f, true));
		Animation2D rowChange = animation(3, 1, 0.6f, true);
		sprite(100, 150, rowChange);
		// At 0.3 s the rowChange animation is still on its first frame, which it keeps in row 0
		// until 0.6 s.
		step(0.3, () -> rowChange.setRowNumber(0));
		Sprite2D afterOneShot = sprite(-100, -150, animation(3, 0, 0.3f, false));
		// The one-shot's three 0.3 s frames end at 0.9 s, when the switch happens. The cycle set
		// up at 0.5 s also ends at 0.9 s.
		step(0.1, () -> afterOneShot.setCurrentAnimation(target(afterOneShot)));
		Sprite2D afterCycle = sprite(100, -150, animation(3, 0, 0.3f, true));
		step(0.5, () -> afterCycle.setCurrentAnimation(target(afterCycle)));
		for (int i = 0; i < 4; i++) {
			KGE.setTimer(id -> {
				loopingColours.add(pixel(300, 300));
				shortRowColours.add(pixel(300, 150));
				rowChangeColours.add(pixel(500, 150));
				afterOneShotColours.add(pixel(300, 450));
				afterCycleColours.add(pixel(500, 450));
			}, 0.15 + 0.3 * i);
		}
		KGE.setTimer(id -> {
			// At scale 1 a frame is 32 px wide, so 17 px right of the sprite's centre is beyond
			// it.
			besideFrame = pixel(300 + 17, 300);
			oneShotLast = pixel(500, 300);
			KGE.quit();
		}, 1.3);
	}

	static Animation2D animation(int frames, int row, float frameTime, boolean looping) {
		Animation2D animation = new Animation2D("rgb_sheet", 3, 2, frames, frameTime);
		animation.setRowNumber(row);
		animation.setLooping(looping);
		return animation;
	}

	static Sprite2D sprite(float x, float y, Animation2D animation) {
		Sprite2D sprite = new Sprite2D("rgb_sheet", new Vector3f(x, y, 0), new Vector3f(1, 1, 1));
		sprite.addAnimation(animation);
		sprite.setCurrentAnimation(animation);
		KGE.addSprite2D(sprite);
		return sprite;
	}

	/**
	 * A row 1 animation that the sprite's current one has an AfterCompletion path to.
	 */
	static Animation2D target(Sprite2D sprite) {
		// One-second frames keep the target on its first frame, yellow, through the last sample.
		Animation2D target = animation(3, 1, 1f, true);
		sprite.addAnimation(target);
		sprite.getCurrentAnimation().addAnimationPath(target, KGE.Animation2DTransition.AfterCompletion);
		return target;
	}

	@Override
	public void update() {
	}
}
