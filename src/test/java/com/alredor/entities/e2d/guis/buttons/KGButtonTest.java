package com.alredor.entities.e2d.guis.buttons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alredor.EngineScene;
import com.alredor.entities.e2d.guis.GUIImage;
import com.alredor.kgengine.KGE;
import com.alredor.math.Vector2f;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class KGButtonTest extends EngineScene {

	static KGButton button;
	static GUIImage image;
	static List<Integer> seen = new ArrayList<>();
	static boolean clickedAfterRelease;

	@Test
	void buttonShowsItsFramesAndIsClickedImagesShowAndGo() {
		run(KGButtonTest.class);
		// images, then the button's normal frame, to its last column, hover and pressed frames,
		// then both GUIs removed
		assertEquals(List.of(0xff0000, 0xffffff, 0xff0000, 0xff0000, 0x00ff00, 0x0000ff, 0x000000, 0x000000), seen);
		assertTrue(clickedAfterRelease);
	}

	@Override
	public void init() {
		image = KGE.addGUIImage("rgb_sheet");
		image.addTag("hud");
		// two images given one scale vector each take its values
		GUIImage second = KGE.addGUIImage("white");
		// Screen units map to pixels as 400 + 400x and 300 - 300y, so (-0.5, -0.5) is pixel (200,
		// 450).
		second.setPosition2D(new Vector2f(-0.5f, -0.5f));
		Vector2f scale = new Vector2f(1, 1);
		image.setScale2D(scale);
		second.setScale2D(scale);
		// made elsewhere, then moved to (0.5, 0.5) in screen units, pixel (600, 150), at twice its
		// size: a frame is 64x128 pixels
		button = KGE.addKGButton("rgb_sheet", new Vector2f(0, 0.8f), new Vector2f(1, 1), "tone.wav", "tone.ogg");
		button.setPosition2D(new Vector2f(0.5f, 0.5f));
		button.setScale2D(new Vector2f(2, 2));
		step(0.2, () -> {
			seen.add(pixel(400 - 40, 300 - 16));
			seen.add(pixel(200, 450));
			seen.add(pixel(600, 140));
			// 631 is 31 px right of the centre, the last column of a 64 px wide frame.
			seen.add(pixel(631, 100));
		}, "mousemove", "600", "140");
		step(0.4, () -> seen.add(pixel(600, 140)), "mousedown", "1");
		step(0.6, () -> seen.add(pixel(600, 140)), "mouseup", "1");
		step(0.8, () -> {
			// This is read after the button was pressed and then released.
			clickedAfterRelease = button.clicked();
			KGE.removeGUI(button);
			KGE.removeGUIsWithTag("hud");
		});
		step(1.0, () -> {
			seen.add(pixel(600, 140));
			seen.add(pixel(400 - 40, 300 - 16));
			KGE.quit();
		});
	}

	@Override
	public void update() {
	}
}
