/*
 * Checks window options that are set before run. The window must be full screen on the primary
 * monitor at that monitor's video-mode width and carry the exact game title. Later the title must
 * be followed by an FPS count. Title checks ask the xdotool program to search windows by name and
 * record its exit code.
 */
package com.alredor.kgengine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alredor.EngineScene;
import com.alredor.renderEngine.DisplayManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

public class KGEWindowTest extends EngineScene {

	static List<Object> seen = new ArrayList<>();

	@Test
	void windowTakesTheGameTitleFullScreenAndFPS() {
		KGE.setGameTitle("Window test");
		KGE.setUseFullScreen(true);
		KGE.set_showFPS(true);
		run(KGEWindowTest.class);
		// xdotool finds a window by its title: exit code 0
		assertEquals(List.of(true, 0, 0), seen);
	}

	@Override
	public void init() {
		step(0.2, () -> {
			long monitor = GLFW.glfwGetWindowMonitor(DisplayManager.window);
			// Full screen is checked two ways: the window is bound to the primary monitor, and the
			// screen width equals that monitor's mode width.
			seen.add(monitor == GLFW.glfwGetPrimaryMonitor() && DisplayManager.screenWidth == GLFW.glfwGetVideoMode(monitor).width());
			// The anchored pattern matches only the exact title, and exit code 0 means a window
			// was found.
			seen.add(xdotool("search", "--name", "^Window test$"));
		});
		step(1.5, () -> {
			// By 1.5 s the title carries the FPS suffix; the pattern requires one or more digits
			// after it.
			seen.add(xdotool("search", "--name", "^Window test FPS: [0-9]+$"));
			KGE.quit();
		});
	}

	@Override
	public void update() {
	}
}
