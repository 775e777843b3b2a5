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
		// image, then the button's normal, hover and pressed frames, then both GUIs removed
		assertEquals(List.of(0xff0000, 0xff0000, 0x00ff00, 0x0000ff, 0x000000, 0x000000), seen);
		assertTrue(clickedAfterRelease);
	}

	@Override
	public void init() {
		image = KGE.addGUIImage("rgb_sheet");
		image.addTag("hud");
		// (0.5, 0.5) in screen units is pixel (600, 150); a frame is 32x64 pixels
		button = KGE.addKGButton("rgb_sheet", new Vector2f(0.5f, 0.5f), new Vector2f(1, 1), "tone.wav", "tone.ogg");
		step(0.2, () -> {
			seen.add(pixel(400 - 40, 300 - 16));
			seen.add(pixel(600, 140));
		}, "mousemove", "600", "140");
		step(0.4, () -> seen.add(pixel(600, 140)), "mousedown", "1");
		step(0.6, () -> seen.add(pixel(600, 140)), "mouseup", "1");
		step(0.8, () -> {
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
