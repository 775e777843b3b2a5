/*
 * Drives the real window with xdotool on timers and records what KGInput and the cursor mode
 * report. Each step checks the state left by the previous command, then sends the next, so seen
 * holds values in step order; update counts left-button press and release frames.
 */
package com.alredor.Input;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alredor.EngineScene;
import com.alredor.kgengine.KGE;
import com.alredor.renderEngine.DisplayManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

public class KGInputTest extends EngineScene {

	static List<Object> seen = new ArrayList<>();
	static int pressEdges, releaseEdges;

	@Test
	void windowInputReachesKGInput() {
		run(KGInputTest.class);
		// 200 and 150 pixels give -0.5 and -0.5 screen units in the 800x600 window, as 200 / 800 *
		// 2 - 1 and 150 / 600 * 2 - 1 both give.
		assertEquals(List.of(200f, 150f, -0.5f, -0.5f, true, false, true, true, false, 1f, GLFW.GLFW_CURSOR_HIDDEN, GLFW.GLFW_CURSOR_NORMAL), seen);
		// each edge is seen for one frame, the right button pressed while the left is down between them
		assertEquals(1, pressEdges);
		assertEquals(1, releaseEdges);
	}

	@Override
	public void init() {
		step(0.2, () -> {}, "mousemove", "200", "150");
		step(0.4, () -> seen.addAll(List.of(KGInput.getMouseXPixel(), KGInput.getMouseYPixel(), KGInput.getMouseXScreen(), KGInput.getMouseYScreen())), "keydown", "a");
		step(0.6, () -> seen.add(KGInput.inputActive(GLFW.GLFW_KEY_A)), "keyup", "a");
		step(0.8, () -> seen.add(KGInput.inputActive(GLFW.GLFW_KEY_A)), "mousedown", "1");
		step(0.9, () -> {}, "mousedown", "3");
		step(1.0, () -> seen.addAll(List.of(KGInput.lMouseDown, KGInput.rMouseDown)), "mouseup", "1");
		step(1.1, () -> {}, "mouseup", "3");
		// button 4 is the wheel turned up
		step(1.2, () -> seen.add(KGInput.lMouseDown), "click", "4");
		step(1.4, () -> {
			seen.add(KGInput.mouseWheelVelocity);
			KGE.hideCursor();
			seen.add(GLFW.glfwGetInputMode(DisplayManager.window, GLFW.GLFW_CURSOR));
			KGE.showCursor();
			seen.add(GLFW.glfwGetInputMode(DisplayManager.window, GLFW.GLFW_CURSOR));
			KGE.quit();
		});
	}

	@Override
	public void update() {
		// Sums the one-frame flags over all frames, so a flag left set longer would raise its
		// count above 1.
		pressEdges += KGInput.LMouseActivated ? 1 : 0;
		releaseEdges += KGInput.LMouseDeactivated ? 1 : 0;
	}
}
