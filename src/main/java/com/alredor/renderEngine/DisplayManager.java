package com.alredor.renderEngine;

import com.alredor.Input.KGInput;
import com.alredor.kgengine.KGE;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.glfw.GLFWVidMode;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.lwjgl.system.MemoryUtil;

/**
 * The GLFW window and its frame clock. windowWidth and windowHeight are the game's size in pixels,
 * screenWidth and screenHeight the size of the window actually made.
 */
public class DisplayManager {

	public static int windowWidth = 800;
	public static int windowHeight = 600;
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * 2 over the screen aspect, so that with the projection's y stretch a sprite's y pixels
	 * match its x pixels.
	 */
	public static float vertPositionScaler;
	public static long window;

	private static long lastFrameTime;
	private static float delta;
	private static long fpsTime;
	private static int frames;

	/**
	 * Makes the window with KGE's title, on the primary monitor when KGE wants full screen, and
	 * hands it to KGInput.
	 */
	public static void createDisplay() {
		// Set before glfwInit so that errors from init itself are printed too.
		GLFWErrorCallback.createPrint(System.err).set();
		if (!GLFW.glfwInit()) {
			throw new IllegalStateException("Unable to initialize GLFW");
		}
		long monitor = MemoryUtil.NULL;
		// Windowed mode keeps the game's size; full screen takes the monitor's current video mode.
		int width = windowWidth, height = windowHeight;
		if (KGE.isUseFullScreen()) {
			monitor = GLFW.glfwGetPrimaryMonitor();
			GLFWVidMode mode = GLFW.glfwGetVideoMode(monitor);
			width = mode.width();
			height = mode.height();
		}
		window = GLFW.glfwCreateWindow(width, height, KGE.getGameTitle(), monitor, MemoryUtil.NULL);
		if (window == MemoryUtil.NULL) {
			throw new IllegalStateException("Unable to create the window");
		}
		GLFW.glfwMakeContextCurrent(window);
		// One vertical refresh per swap, which caps the frame rate at the monitor's rate.
		GLFW.glfwSwapInterval(1);
		// Binds LWJGL's GL functions to this context; no GL call works before it.
		GL.createCapabilities();

		int[] w = new int[1], h = new int[1];
		// The window size is in screen coordinates and the framebuffer size in pixels. They can
		// differ on high-DPI displays, so the viewport takes the framebuffer's.
		GLFW.glfwGetWindowSize(window, w, h);
		screenWidth = w[0];
		screenHeight = h[0];
		// For example, 800x600 gives 2 * 600 / 800 = 1.5.
		vertPositionScaler = 2f * screenHeight / screenWidth;
		GLFW.glfwGetFramebufferSize(window, w, h);
		GL11.glViewport(0, 0, w[0], h[0]);

		KGInput.create(window);
		// Both clocks start here, so the first delta and the first second are not measured from
		// glfwInit.
		lastFrameTime = fpsTime = getTime();
	}

	/**
	 * Shows the frame, takes the window's events and measures the frame; while KGE.is_showFPS()
	 * the title shows the frames of the last second.
	 */
	public static void updateDisplay() {
		GLFW.glfwSwapBuffers(window);
		GLFW.glfwPollEvents();
		long currentFrameTime = getTime();
		// For example, frames ending at 1016 ms and 1033 ms give 0.017 s. Whole milliseconds make
		// delta move in steps of 0.001 s.
		delta = (currentFrameTime - lastFrameTime) / 1000f;
		lastFrameTime = currentFrameTime;
		frames++;
		// The count restarts every second or more, whether or not the title shows it.
		if (currentFrameTime - fpsTime >= 1000) {
			if (KGE.is_showFPS()) {
				GLFW.glfwSetWindowTitle(window, KGE.getGameTitle() + " FPS: " + frames);
			}
			frames = 0;
			fpsTime = currentFrameTime;
		}
	}

	/**
	 * Seconds taken by the last frame.
	 */
	public static float getDelta() {
		return delta;
	}

	/**
	 * Milliseconds on the GLFW clock, which KGE's timers also use.
	 */
	public static long getTime() {
		// glfwGetTime counts seconds from glfwInit as a double; the cast drops fractions of a
		// millisecond.
		return (long) (GLFW.glfwGetTime() * 1000);
	}

	public static int getWidth() {
		return screenWidth;
	}

	public static int getHeight() {
		return screenHeight;
	}
}
