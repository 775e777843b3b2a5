package com.alredor.kgengine;

import com.alredor.entities.Camera;
import com.alredor.entities.Camera2D;
import com.alredor.math.Vector3f;

/**
 * A scene is container for a group of similar entities
 * For example, a level could be a scene
 */
public abstract class KGScene
{
	/** 2D camera for rendering 2D entities */
	protected Camera2D camera2D;
	/** 3D camera for rendering 3D entities */
	protected Camera camera;
	
	/**
	 * May be null until a subclass's init() assigns it.
	 */
	public Camera2D getCamera2D() { return camera2D; }
	
	public Camera getCamera() { return camera; }
	
	
    /**
     * Returns the live instance, so changes made by the caller alter the scene's clear colour.
     */
    public Vector3f getClearColor()
    {
        return clearColor;
    }
	
	/** Code needed for scene init goes here. */
	public abstract void init();
	/**
	 * Called once per frame for scene logic.
	 */
	public abstract void update();
	/** Code needed for destroying the scene goes here. */
	public abstract void cleanup();
	
	public Vector3f clearColor = new Vector3f(0, 0, 0);
}
