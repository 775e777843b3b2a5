/*
 * Static engine hub that holds the window setup, loader, renderers, render groups, texture cache,
 * timers, sounds and the OpenAL device in static fields. Callers may call init(width, height),
 * then register scene classes with addScene, pick one with setScene, and call run, which
 * initializes on demand and loops until the window closes or quit is called. Each frame, run swaps
 * scenes when the requested class changes, fires due timers, then updates, sorts, collides and
 * renders the render groups. Scene switches and exit tear down textures, sounds, colliders and
 * renderers, while the add and remove helpers act on the groups, collider list and texture cache.
 */
package com.alredor.kgengine;

import com.alredor.Input.KGInput;
import com.alredor.audio.KGSound2D;
import com.alredor.cameracontrol.CameraController2D;
import com.alredor.entities.KGEntity;
import com.alredor.entities.collision.KGCollisionHandler;
import com.alredor.entities.collision.KGCollisionListener;
import com.alredor.entities.e2d.guis.GUIImage;
import com.alredor.entities.e2d.guis.GUIObject;
import com.alredor.entities.e2d.guis.GUIRenderer;
import com.alredor.entities.e2d.guis.buttons.KGButton;
import com.alredor.entities.e2d.sprites.SpriteRenderer;
import com.alredor.kgengine.timers.KGTimerID;
import com.alredor.kgengine.timers.Timer;
import com.alredor.kgengine.timers.TimerListener;
import com.alredor.math.Vector2f;
import com.alredor.renderEngine.DisplayManager;
import com.alredor.renderEngine.Loader;
import com.alredor.renderEngine.MasterRenderer;
import com.alredor.textures.TextureIDAndSize;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.openal.AL;
import org.lwjgl.openal.ALC;
import org.lwjgl.openal.ALC10;
import org.lwjgl.openal.ALC11;
import org.lwjgl.openal.ALCCapabilities;
import org.lwjgl.openal.ALUtil;
import org.lwjgl.openal.EXTThreadLocalContext;
import org.lwjgl.opengl.GL11;

public class KGE {
	//holds the list of scenes
	public static List<Class<? extends KGScene>> scenes = new ArrayList<Class<? extends KGScene>>();
	public static MasterRenderer renderer;
	//this is the scene you want to go to, if different from the current scene
	public static Class<? extends KGScene> desiredSceneClass = null;
	/**
	 * Class of the scene now running; run compares it with desiredSceneClass each frame, and both
	 * start null, so nothing loads until setScene names a class.
	 */
	private static Class<? extends KGScene> currentSceneClass = null;
	private static KGScene currentScene = null;
	public static Loader loader;
	
	private static boolean engineInitialized = false;
	private static boolean quitRequested = false;
	
	public static final float SKY_RED = 0.5444f;
	public static final float SKY_GREEN = 0.62f;
	public static final float SKY_BLUE = 0.69f;
	
	public static GUIRenderer guiRenderer;
	private static List<GUIObject> guis;
	
	//draw list of all drawinstances
	private static List<KGEntity> kgentities;
	
	private static KGRenderGroups kgrendergroups;
	
	//list of 2d sounds
	private static List<KGSound2D> sounds2d;
	
	private static CameraController2D currentCameraController;
	
	public static SpriteRenderer spriteRenderer;
	
	private static KGGameData gameData;
	
	//if a texture with the same name is requested,
	//the loaded one is returned
	private static Hashtable<String, TextureIDAndSize> loadedTextures = new Hashtable<String, TextureIDAndSize>();
	
	private static boolean _showFPS = false;

	public static boolean is_showFPS() {
		return _showFPS;
	}

	public static void set_showFPS(boolean _showFPS) {
		KGE._showFPS = _showFPS;
	}

	private static String GameTitle = "";
	
	public static String getGameTitle() {
		return GameTitle;
	}

	public static void setGameTitle(String gameTitle) {
		GameTitle = gameTitle;
	}

	/**
	 * Pending timers: setTimer appends, stopTimer flags, and run fires due ones and drops finished
	 * ones each frame.
	 */
	private static List<Timer> timers = new ArrayList<Timer>();
	
	static private boolean entitySorting = false;

	/**
	 * Kinds stored in Animation2DPath; Animation2D.waitsBefore reports a wait only for
	 * AfterCompletion paths while the source animation has not completed.
	 */
	public enum Animation2DTransition {
		Immediate,
		AfterCompletion
	}
	
	public static KGTimerID setTimer(TimerListener listener, double time) {
		return setTimer(listener, time, false);
	}
	
	private static boolean ySorting = false;
	
	/**
	 * Each timer gets a fresh random UUID; the returned ID is what stopTimer matches on and what
	 * the listener receives in OnTimerEvent.
	 */
	public static KGTimerID setTimer(TimerListener listener, double time, boolean looping) {
		KGTimerID id = new KGTimerID(UUID.randomUUID());
		Timer t = new Timer(listener, time, id, looping);
		timers.add(t);
		return id;
	}
	
	/**
	 * Only flags matching timers as finished; run removes them in its second pass, and its firing
	 * pass does not check the flag, so a stopped timer that is due before that removal still fires
	 * once, which Animation2D guards against with stoppedID.
	 */
	public static void stopTimer(KGTimerID ID) {
		for(Timer timer : timers) {
			if (timer.getID() == ID) {
				timer.setFinished(true);
			}
		}
	}
	
	/**
	 * Sets the window size before the display exists; SpriteTexture divides texture pixel sizes by
	 * DisplayManager.windowWidth and windowHeight, so these must be in place before sprites load.
	 */
	public static void init(int windowWidth, int windowHeight) {
		DisplayManager.windowWidth = windowWidth;
		DisplayManager.windowHeight = windowHeight;
		init();
	}
	
	/**
	 * Order matters: the display comes first, then the Loader, because both 2D renderers and the
	 * MasterRenderer take it, and audio last. Also called lazily by run when init(int, int) was
	 * skipped.
	 */
	private static void init() {

		//create display
		DisplayManager.createDisplay();
		//update display ten times
		for(int i = 0; i < 10; i++)
			DisplayManager.updateDisplay();

		loader = new Loader();
		
		guiRenderer = new GUIRenderer(loader);
		
		spriteRenderer = new SpriteRenderer(loader);
		
		guis = new ArrayList<GUIObject>();
		kgentities = new ArrayList<KGEntity>();
		kgrendergroups = new KGRenderGroups();
		// Every frame iterates the groups, so one NoSort group named default exists until
		// addRenderGroup replaces it.
		kgrendergroups.add(new KGRenderGroup("default", EntitySortType.NoSort));
		sounds2d = new ArrayList<KGSound2D>();
		
		renderer = new MasterRenderer(loader);
		
		//Set engine initialized flag so we don't call initializing engine more than once
		engineInitialized = true;
		
		InitializeAudio();
	}
	
	public static void addScene(Class<? extends KGScene> sceneClass) {
		scenes.add(sceneClass);
	}
	
	public static void setScene(Class<? extends KGScene> sceneClass) {
		desiredSceneClass = sceneClass;
	}
	
	public static void quit() {
		quitRequested = true;
	}
	
	public enum EntityType {
		GUI,
		Sprite2D,
		Sprite3D,
		Camera,
	}

	public enum EntitySortType {
		NoSort,
		SortByY,
		SortByZ
	}

	public static void run() {
		if(!engineInitialized)
			init();
		
		//run loop
		while(!GLFW.glfwWindowShouldClose(DisplayManager.window) && !quitRequested)
		{
			// Class objects compare by reference, so a switch happens once per change made through
			// setScene, and not at all until setScene is first called.
			if (desiredSceneClass != currentSceneClass) {

				//clean up the current scene
				if (getCurrentScene() != null) {
					getCurrentScene().cleanup();
					//get rid of all the models
					loader.cleanUp();
				}
				
				//create the desired scene
				currentSceneClass = desiredSceneClass;

				// Everything owned by the old scene is torn down before the new one is built:
				// cached GL textures, render group contents, sounds, colliders and both 2D
				// renderers.
				try {
					//clear all loaded textures
					Set<String> keys = loadedTextures.keySet();
				    for(String key: keys){
					    GL11.glDeleteTextures(loadedTextures.get(key).textureID);
				    }
					loadedTextures.clear();
					
					//clear guis
					guis.clear();
					
					//clear kgentities
					for(KGRenderGroup g : kgrendergroups) {
						g.kgentities.clear();
					}
					kgrendergroups.init();
					
					//clear 2d sounds
					for(KGSound2D s : sounds2d) {
						s.cleanUp();
					}
					sounds2d.clear();
					
					//clear kg colliders
					KGCollisionHandler.getCollidingkgentities().clear();
					
					//clear guirenderer and sprite renderers
					guiRenderer.cleanUp();
					guiRenderer = new GUIRenderer(loader);
					spriteRenderer.cleanUp();
					spriteRenderer = new SpriteRenderer(loader);
					
			        // The class must have been registered through addScene and have a no-argument
			        // constructor; currentScene is set to null first, so if reflection fails the
			        // exception is printed, the scene stays null, and no retry happens until
			        // setScene changes the target.
			        int currentSceneIndex = scenes.indexOf(currentSceneClass);
					setCurrentScene(null);
					setCurrentScene(scenes.get(currentSceneIndex).getDeclaredConstructor().newInstance());
					getCurrentScene().init();
					
				} catch (SecurityException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | InstantiationException | IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			
			//any expired timers should be removed
			//check the timers, call their listener, if they're not looping they should be removed
			//a copy is walked, so a timer set by a listener runs from the next frame
			Iterator<Timer> itr = new ArrayList<Timer>(timers).iterator();
			while(itr.hasNext()) {
				Timer timer = itr.next();
				// Due when its stored time is at or before GLFW's clock; each timer fires at most
				// once per frame, whatever its lag.
				if (timer.getTime() <= GLFW.glfwGetTime()) {
					timer.getListener().OnTimerEvent(timer.getID());
					if(!timer.isLooping()) {
						timer.setFinished(true);
					}
					else {
						timer.updateTime();
					}
				}
			}
			// The second pass walks the live list, removing fired one-shot timers and any flagged
			// by stopTimer, including ones flagged by listeners during the first pass.
			itr = timers.iterator();
			while(itr.hasNext()) {
				Timer t = itr.next();
				//check to see if this is expired, indicate it can be removed
				//makes timer work correctly if stopTimer is called
				if (t.isFinished()) {
					itr.remove();
				}
			}
			
			//kick off the scene's update
			if (getCurrentScene() != null) {
				
				// The scene's clearColor sets the background each frame, with alpha fixed at 1.
				GL11.glClearColor(getCurrentScene().clearColor.x, getCurrentScene().clearColor.y, getCurrentScene().clearColor.z, 1);
				GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
				
				// Frame order is scene logic, per-group sort and update, collision handling,
				// rendering, removeDead, then KGInput.update, all skipped while no scene is
				// loaded.
				getCurrentScene().update();
				
				for(KGRenderGroup g : kgrendergroups) {
					g.sort();
					g.update();
				}
				KGCollisionHandler.handleCollisions();
				
				//render all groups
				for(KGRenderGroup g : kgrendergroups) {
					g.renderGuis();
				}
				for(KGRenderGroup g : kgrendergroups) {
					g.removeDead();
				}
				
				KGInput.update();
			}

		    //move any moveable camera
			if(currentCameraController != null)
				currentCameraController.update();

			DisplayManager.updateDisplay();
		}
			
		// Shutdown after the loop: the scene cleans up first, then the renderer, loader and GUI
		// renderer, with OpenAL closed last.
		if (getCurrentScene() != null) {
			getCurrentScene().cleanup();
		}
		renderer.cleanUp();
		loader.cleanUp();
		guiRenderer.cleanUp();
		
		CloseAudio();
	}

	//adds a gui right to group 0
	public static void addGUI(KGEntity gui) {
		// Group 0 is the first in the list, which, once addRenderGroup has replaced the default
		// group, is the first group the caller added.
		kgrendergroups.get(0).kgentities.add(gui);
	}
	public static void removeGUI(KGEntity gui) {
		// Removes from every group, so it works wherever the entity was added.
		for(KGRenderGroup rg : kgrendergroups) {
			rg.kgentities.remove(gui);
		}
	}
	//kills all guis with specified tag
	public static void removeGUIsWithTag(String tag) {
		// Marks matching entities with a lifetime of 0 instead of removing them from the lists
		// being iterated.
		for(KGRenderGroup rg : kgrendergroups) {
			for(KGEntity e : rg.kgentities) {
				if(e.hasTag(tag))
					e.setLifeTime(0);
			}
		}
	}
	public static GUIImage addGUIImage(String fileName)
	{
		GUIImage gui = new GUIImage(fileName);
		addGUI(gui);
		return gui;
	}
	public static KGButton addKGButton(String fileName, Vector2f position, Vector2f scale)
	{
		KGButton button = new KGButton(fileName, position, scale);
		KGE.addGUI(button);
		return button;
	}
	public static KGButton addKGButton(String fileName, Vector2f position, Vector2f scale, String hoverSoundFileName, String clickSoundFileName)
	{
		KGButton button = new KGButton(fileName, position, scale, hoverSoundFileName, clickSoundFileName);
		KGE.addGUI(button);
		return button;
	}
	//adds sprite 2d to group 0
	public static void addSprite2D(KGEntity sprite) {
		kgrendergroups.get(0).kgentities.add(sprite);
	}

	//adds sprite 2d to specified group
	public static void addSprite2D(KGEntity sprite, String groupName) {
		// An unknown group name is ignored, and the sprite is added nowhere.
		if(kgrendergroups.hasGroup(groupName)) {
			kgrendergroups.getGroup(groupName).kgentities.add(sprite);
		}
	}
	
	public static void addRenderGroup(String _groupName) {
		// The default group from init is dropped only while it is the lone group and still empty,
		// so the first call replaces it and later calls append; entities added before the first
		// call keep it in place.
		if(kgrendergroups.size() == 1 && kgrendergroups.get(0).groupName == "default" && kgrendergroups.get(0).kgentities.size() == 0) {
			kgrendergroups.remove(0);
		}
		kgrendergroups.add(new KGRenderGroup(_groupName));
	}

	public static void addRenderGroup(String _groupName, EntitySortType sortType) {
		// Same replacement rule as above, with an explicit sort type for the new group.
		if(kgrendergroups.size() == 1 && kgrendergroups.get(0).groupName == "default" && kgrendergroups.get(0).kgentities.size() == 0) {
			kgrendergroups.remove(0);
		}
		kgrendergroups.add(new KGRenderGroup(_groupName, sortType));
	}
	
	public static void hideCursor() {
		GLFW.glfwSetInputMode(DisplayManager.window, 
				GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_HIDDEN);
	}
	public static void showCursor() {
		GLFW.glfwSetInputMode(DisplayManager.window, GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_NORMAL);
	}

	/**
	 * The texture cache is keyed by file name; run deletes each cached GL texture and empties the
	 * map on every scene switch.
	 */
	public static boolean textureIsLoaded(String fileName) {
		return loadedTextures.containsKey(fileName);
	}
	/**
	 * Empties the map without calling glDeleteTextures, unlike the scene switch in run.
	 */
	public static void clearLoadedTextures() {
		loadedTextures.clear();
	}
	public static void addLoadedTexture(String fileName, TextureIDAndSize TIDS) {
		loadedTextures.put(fileName, TIDS);
	}
	public static TextureIDAndSize getTextureInfo(String fileName) {
		return loadedTextures.get(fileName);
	}
	public static int getTextureCount() {
		return loadedTextures.size();
	}
	
	private static boolean useFullScreen = false;
	
	public static boolean isUseFullScreen() {
		return useFullScreen;
	}

	public static void setUseFullScreen(boolean _useFullScreen) {
		useFullScreen = _useFullScreen;
	}

	public static void setEntitySorting(boolean useSorting) {
		entitySorting = useSorting;
	}
	public static void setYSorting(boolean useSorting) {
		ySorting = useSorting;
	}

	private static boolean showDebug = false;
	public static boolean isShowDebug() {
		return showDebug;
	}

	public static void setShowDebug(boolean showDebug) {
		KGE.showDebug = showDebug;
	}

	public static KGScene getCurrentScene() {
		return currentScene;
	}

	public static void setCurrentScene(KGScene currentScene) {
		KGE.currentScene = currentScene;
	}

	public static void removeCollider(KGEntity e) {
		// The collider list lives in KGCollisionHandler and is emptied on every scene switch.
		KGCollisionHandler.getCollidingkgentities().remove(e);
	}
	public static void addCollider(KGEntity e) {
		// An entity already present is skipped, so repeated calls never add duplicates.
		if(!KGCollisionHandler.getCollidingkgentities().contains(e)) {
			KGCollisionHandler.getCollidingkgentities().add(e);
		}
	}
	public static void addCollisionListener(KGCollisionListener l) {
		KGCollisionHandler.addListener(l);
	}

	// OpenAL
	private static long AudioDevice;
	private static long AudioContext;
	
	private static ALCCapabilities AudioDeviceCaps;
	private static boolean useTLC;
	
	/**
	 * Opens the default device by passing a null name, makes a context current, and throws
	 * IllegalStateException if ALC 1.0 is missing; device names are printed only under ALC 1.1.
	 */
	private static void InitializeAudio() {
		// Initialize OpenAL
		AudioDevice = ALC10.alcOpenDevice((CharSequence)null);
		AudioContext = ALC10.alcCreateContext(AudioDevice, (int[])null);
		ALC10.alcMakeContextCurrent(AudioContext);
		
		AudioDeviceCaps = ALC.createCapabilities(AudioDevice);

		if (!AudioDeviceCaps.OpenALC10) {
			throw new IllegalStateException();
		}

		System.out.println("OpenALC10  : " + AudioDeviceCaps.OpenALC10);
		System.out.println("OpenALC11  : " + AudioDeviceCaps.OpenALC11);
		System.out.println("ALC_EXT_EFX: " + AudioDeviceCaps.ALC_EXT_EFX);

		if (AudioDeviceCaps.OpenALC11) {
			List<String> devices = ALUtil.getStringList(0L, ALC11.ALC_ALL_DEVICES_SPECIFIER);
			if (devices != null) {
				for (int i = 0; i < devices.size(); i++)
					System.out.println(i + ": " + devices.get(i));
			}
		}	
		
		// A thread-local context is used when the extension exists and binding succeeds; otherwise
		// the context must be current process-wide, and AL capabilities are created only after one
		// of these holds.
		useTLC = AudioDeviceCaps.ALC_EXT_thread_local_context && EXTThreadLocalContext.alcSetThreadContext(AudioContext);
		if (!useTLC && !ALC10.alcMakeContextCurrent(AudioContext)) {
			throw new IllegalStateException();
		}
		
		AL.createCapabilities(AudioDeviceCaps);
	}
	
	/**
	 * Tears down in reverse: unbinds the context, clears AL capabilities for the thread or the
	 * process to match useTLC, then destroys the context before closing the device.
	 */
	private static void CloseAudio() {
		// Disable the context
		ALC10.alcMakeContextCurrent(0L);
		if (useTLC) {
			AL.setCurrentThread(null);
		} else {
			AL.setCurrentProcess(null);
		}
		
		// Free the memory allocated for this context
		ALC10.alcDestroyContext(AudioContext);
		
		// And close the device
		ALC10.alcCloseDevice(AudioDevice);
	}
	
	public static KGSound2D createSound(String fileName) {
		// The extension is the text after the last dot, matched case-sensitively: "music.ogg"
		// gives "ogg" and takes the two-argument constructor, as does "hit.WAV"; only "wav" after
		// trimming uses the one-argument form. A name with no dot returns null and is not tracked.
		int lastIndexOf = fileName.lastIndexOf(".");
		if (lastIndexOf == -1) {
			return null;
		}
		String ext = fileName.substring(lastIndexOf + 1);
		KGSound2D s = null;
		if (ext.trim().equals("wav")) {
			s = new KGSound2D(fileName);
		}
		else {
			s = new KGSound2D(fileName, true);
		}
		// Tracked so the next scene switch calls cleanUp on it.
		sounds2d.add(s);
		return s;
	}

	public static CameraController2D getCurrentCameraController() {
		return currentCameraController;
	}

	public static void setCurrentCameraController(CameraController2D currentCameraController) {
		KGE.currentCameraController = currentCameraController;
	}

	/**
	 * Holds one shared reference that scene switches leave untouched.
	 */
	public static void setGameData(KGGameData data) {
		gameData = data;
	}
	
	public static KGGameData getGameData() {
		return gameData;
	}
	
}
