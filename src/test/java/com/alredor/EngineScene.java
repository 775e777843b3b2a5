package com.alredor;

import com.alredor.kgengine.KGE;
import com.alredor.kgengine.KGScene;
import com.alredor.renderEngine.DisplayManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * A scene that a test class extends: run() starts KGE on it in an 800x600 window, until the
 * scene calls KGE.quit(). KGE makes its own instance, so tests keep their state in static fields.
 */
public abstract class EngineScene extends KGScene {

	protected static void run(Class<? extends KGScene> scene) {
		KGE.init(800, 600);
		KGE.addScene(scene);
		KGE.setScene(scene);
		KGE.run();
	}

	/**
	 * The colour, as 0xRRGGBB, at a window pixel counted from the top left. Called from a timer,
	 * before run() clears the frame, it reads the last frame drawn (Mesa's software renderer
	 * keeps it in the back buffer).
	 */
	protected static int pixel(int x, int y) {
		ByteBuffer rgb = BufferUtils.createByteBuffer(3);
		// GL counts rows from the bottom: y = 0 reads row 599 of a 600 pixel window.
		GL11.glReadPixels(x, DisplayManager.screenHeight - 1 - y, 1, 1, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, rgb);
		// & 0xff undoes the sign Java gives bytes above 127.
		return (rgb.get(0) & 0xff) << 16 | (rgb.get(1) & 0xff) << 8 | rgb.get(2) & 0xff;
	}

	/**
	 * At the given time: checks, then sends xdotool's command to the window.
	 */
	protected static void step(double time, Runnable check, String... xdotool) {
		KGE.setTimer(id -> {
			// The check runs first, so it sees the state from before this step's own input.
			check.run();
			xdotool(xdotool);
		}, time);
	}

	/**
	 * Runs xdotool with the command, if any, and gives its exit code.
	 */
	protected static int xdotool(String... command) {
		List<String> line = new ArrayList<>(List.of("xdotool"));
		line.addAll(List.of(command));
		try {
			// With no command, no process starts and 0 is returned. waitFor holds the frame until
			// xdotool ends.
			return command.length == 0 ? 0 : new ProcessBuilder(line).inheritIO().start().waitFor();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void init() {
	}

	@Override
	public void cleanup() {
	}
}
