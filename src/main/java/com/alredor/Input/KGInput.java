package com.alredor.Input;

import com.alredor.renderEngine.DisplayManager;

import java.util.Hashtable;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWCursorPosCallback;
import org.lwjgl.glfw.GLFWKeyCallback;
import org.lwjgl.glfw.GLFWMouseButtonCallback;
import org.lwjgl.glfw.GLFWScrollCallback;

/**
 * Static input state for one GLFW window; create must run before any getter or query returns live
 * values.
 */
public class KGInput {
	private static GLFWKeyCallback      keyCallback;
	private static GLFWMouseButtonCallback		mouseCallback;
	private static GLFWCursorPosCallback  posCallback;

	public static boolean lMouseDown;
	public static boolean lastLMouseDown;
	public static boolean LMouseActivated;
	public static boolean LMouseDeactivated;
	public static boolean rMouseDown;
	
	//tells us the amount and direction the mouse moved since its reader (the Camera) last zeroed it.
	//lastMouseY and lastMouseX hold the most recent cursor position
	public static float lastMouseY = 0, lastMouseX = 0, mouseDX = 0, mouseDY = 0, mouseWheelVelocity = 0;

	//Hashtable used to store the latest action of every key seen so far
	private static Hashtable<Integer, Integer> keys = new Hashtable<Integer, Integer>();

	/**
	 * Callback objects are kept in static fields so they stay reachable while GLFW holds them.
	 */
	public static void create(long window) {

		//sets up the key callback
		GLFW.glfwSetKeyCallback(window, keyCallback = new GLFWKeyCallback() {

			@Override
			public void invoke(long window, int key, int scancode, int action, int mods) {
				//stores the latest action (press, repeat or release) of the key
				keys.put(key, action);
			}
			
		});

		GLFW.glfwSetScrollCallback(window, new GLFWScrollCallback() {
			@Override
			public void invoke(long win, double dx, double dy) {
				// Adds up the vertical offsets until its reader zeroes it, as the Camera does each
				// frame; nothing here resets it.
				mouseWheelVelocity += (float)dy;
			}
		});
		
		GLFW.glfwSetMouseButtonCallback(window, mouseCallback = new GLFWMouseButtonCallback() {
			
			@Override
			public void invoke(long window, int button, int action, int mods) {
				// Any release clears LMouseActivated, and LMouseDeactivated is set only when the
				// left button goes from down to up.
				switch (action) {
				case GLFW.GLFW_RELEASE: {
					if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) lMouseDown = false;
					if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) rMouseDown = false;
					
					LMouseActivated = false;
					if (lMouseDown != lastLMouseDown) {
						if (!lMouseDown) {
							LMouseDeactivated = true;
						} else {
							LMouseDeactivated = false;
						}
					} else {
						LMouseDeactivated = false;
					}
					lastLMouseDown = lMouseDown;
					break;
				}
				case GLFW.GLFW_PRESS: {
					// Each flag follows its own button.
					if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) lMouseDown = true;
					if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) rMouseDown = true;
					
					LMouseDeactivated = false;
					LMouseActivated = false;
					// LMouseActivated is true only on the press that turns the left button from up
					// to down.
					if (lMouseDown != lastLMouseDown) {
						if (lMouseDown) {
							LMouseActivated = true;
						} else {
							LMouseActivated = false;
						}
					} else {
						LMouseActivated = false;
					}
					lastLMouseDown = lMouseDown;
					break; 
				}
				default: 
					break;
					
				}

			}
		});
		
		GLFW.glfwSetCursorPosCallback(window, posCallback = new GLFWCursorPosCallback() {
			
			@Override
			public void invoke(long window, double xpos, double ypos) {
				// The first event measures from (0, 0), so its delta equals the full cursor
				// position.
				mouseDX += (float)(xpos - lastMouseX); 
				mouseDY += (float)(ypos - lastMouseY); 
				lastMouseX = (float)xpos; 
				lastMouseY = (float)ypos;
			}
		});
	}
	
	public static void update() {
		// Clears the one-shot edge flags once the edge has been seen; call once per frame after
		// reading them.
		if (lMouseDown == lastLMouseDown) {
			LMouseActivated = false;
			LMouseDeactivated = false;
		}
	}

	//Function used to query the keyboard
	public static boolean inputActive(int key) {
		// Keys never seen return false, and so does a key whose last action was a release.
		if (keys.containsKey(key)) {
			if (keys.get(key) == GLFW.GLFW_PRESS || keys.get(key) == GLFW.GLFW_REPEAT) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	//gets the mouse x and y in pixels
	public static float getMouseXPixel() {
		return lastMouseX;
	}
	public static float getMouseYPixel() {
		return lastMouseY;
	}
	//gets the mouse x and y in normalized screen coordinates
	public static float getMouseXScreen() {
		// Maps pixels to [-1, 1]; with a width of 800, x = 600 gives 0.5.
		return 2 * lastMouseX / DisplayManager.screenWidth - 1;
	}
	public static float getMouseYScreen() {
		// Not flipped: the top pixel row gives -1, unlike the OpenGL y axis.
		return 2 * lastMouseY / DisplayManager.screenHeight - 1;
	}

}
