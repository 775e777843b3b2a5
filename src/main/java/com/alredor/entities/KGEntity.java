package com.alredor.entities;

import com.alredor.entities.collision.KGBody2D;
import com.alredor.entities.e2d.effects.KGEffect;
import com.alredor.kgengine.KGE;
import com.alredor.math.Vector2f;
import com.alredor.math.Vector3f;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.glfw.GLFW;

/**
 * A entity is similar to a node in a graph.  
 * Entities can relate to each other with heiarchy.
 * The use of entities is the primary way to use KG.
 * 
 * IMPORTANT NOTE: Entity2D works off of OPENGL's Normalized Coordinates (-1 to 1 for a half window vertical or horizontal)
 * This makes it so our position should be a number between -1 and 1. So our position should ranges (-1,1) ( x or y cannot exceed these values)
 */
public class KGEntity {

	protected Vector3f position;
	private Vector3f rotation;
	protected Vector3f scale;
	private KGE.EntityType entityType;
	//TODO: Do we make this a map instead?
	protected List<KGEntity> children;
	private KGEntity parent;
	
	//time in milliseconds at which the entity expires, -1 if none
	private float deathTime;
	//lifespan of the entity in seconds, -1 if none
	private float lifeTime;
	private boolean dead;
	
	//determines whether we need to prune any effects, some have finished
	private boolean effectsNeedPruning;
	
	//effects for 2d entities
	protected List<KGEffect> effects2d;
	
	//Stores the offset this entity shoudl have, given the parent positions.
	//Note: Parent system is only decent quality, don't use for much other than rough child position relative to parent
	protected Vector3f parentOffset;
	
	//Defines whether the entity is fliped horizontally
	protected boolean flipped;
	
	protected KGBody2D body; //2d physics
	protected float maxXPosition, maxYPosition, minXPosition, minYPosition;

	//Defines where the body's collision area is in relation to the position of the entity's position
	protected float maxXOverlapPosition, maxYOverlapPosition, minXOverlapPosition, minYOverlapPosition;

	//Specifies the entities colliding with or overlapping this entity's respective side
	public KGEntity bottomCollider, topCollider, leftCollider, rightCollider, 
						bottomOverlapper, topOverlapper , leftOverlapper, rightOverlapper;

	private List<String> tags;

	public float getMaxXOverlapPosition() {
		return maxXOverlapPosition;
	}

	public void setMaxXOverlapPosition(float maxXOverlapPosition) {
		this.maxXOverlapPosition = maxXOverlapPosition;
	}

	public float getMaxYOverlapPosition() {
		return maxYOverlapPosition;
	}

	public void setMaxYOverlapPosition(float maxYOverlapPosition) {
		this.maxYOverlapPosition = maxYOverlapPosition;
	}

	public float getMinXOverlapPosition() {
		return minXOverlapPosition;
	}

	public void setMinXOverlapPosition(float minXOverlapPosition) {
		this.minXOverlapPosition = minXOverlapPosition;
	}

	public float getMaxYPosition() {
		return maxYPosition;
	}

	public void setMaxYPosition(float maxYPosition) {
		this.maxYPosition = maxYPosition;
	}

	public float getMinXPosition() {
		return minXPosition;
	}

	public void setMinXPosition(float minXPosition) {
		this.minXPosition = minXPosition;
	}

	public float getMinYPosition() {
		return minYPosition;
	}

	public void setMinYPosition(float minYPosition) {
		this.minYPosition = minYPosition;
	}

	/**
	 * Position, rotation and scale are left null here, so a subclass or setter has to supply them
	 * before use.
	 */
	public KGEntity() {
		children = new ArrayList<>();
		parent = null;
		lifeTime = -1;
		deathTime = -1;
		setDead(false);
		effects2d = new ArrayList<>();
		setEffectsNeedPruning(false);
		parentOffset = new Vector3f(0,0,0);
		tags = new ArrayList<>();
	}

	public KGEntity(Vector3f position, Vector3f rotation, Vector3f scale) {
		this.position = new Vector3f();
		this.scale = new Vector3f();
		this.rotation = new Vector3f();
		this.position.x = position.x; this.position.y = position.y; this.position.z = position.z;
		this.scale.x = scale.x; this.scale.y = scale.y; this.scale.z = scale.z;
		this.rotation.x = rotation.x; this.rotation.y = rotation.y; this.rotation.z = rotation.z;
		children = new ArrayList<>();
		parent = null;
		lifeTime = -1;
		deathTime = -1;
		setDead(false);
		effects2d = new ArrayList<>();
		setEffectsNeedPruning(false);
		parentOffset = new Vector3f(0,0,0);
		tags = new ArrayList<>();
	}

	public KGEntity(Vector2f position, Vector2f scale) {
		this.position = new Vector3f();
		this.scale = new Vector3f();
		rotation = new Vector3f();
		this.position.x = position.x; this.position.y = position.y; this.position.z = 0f;
		this.scale.x = scale.x; this.scale.y = scale.y; this.scale.z = 1f;
		// Unlike the other constructors this one leaves parent unset; it stays null by default.
		children = new ArrayList<>();
		lifeTime = -1;
		deathTime = -1;
		setDead(false);
		effects2d = new ArrayList<>();
		setEffectsNeedPruning(false);
		parentOffset = new Vector3f(0,0,0);
		tags = new ArrayList<>();
	}
	
	/**
	 * Any z in the given position is dropped, and lifeTime and deathTime keep Java defaults of 0
	 * instead of -1.
	 */
	public KGEntity(Vector3f position, Vector2f scale) {
		this.position = new Vector3f();
		this.scale = new Vector3f();
		rotation = new Vector3f();
		this.position.x = position.x; this.position.y = position.y; this.position.z = position.z;
		this.position.z = 0f;
		this.scale.x = scale.x; this.scale.y = scale.y; this.scale.z = 1f;
		children = new ArrayList<>();
		effects2d = new ArrayList<>();
		setEffectsNeedPruning(false);
		parentOffset = new Vector3f(0,0,0);
		tags = new ArrayList<>();
	}

	public Vector3f getPosition() {
		return position;
	}

	public void setPosition(Vector3f position) {
		// Copies components, so the caller's vector is not kept; parentOffset also becomes this
		// absolute position.
		this.position.x = position.x; this.position.y = position.y; this.position.z = position.z;
		this.parentOffset.x = position.x; this.parentOffset.y = position.y; this.parentOffset.z = position.z;
	}

	public Vector3f getRotation() {
		return rotation;
	}

	public void setRotation(Vector3f rotation) {
		this.rotation = rotation;
	}

	public Vector3f getScale() {
		return scale;
	}

	public void setScale(Vector3f scale) {
		this.scale = scale;
	}

	//helper method to get position as a Vector2f (ignores the z position)
	public Vector2f getPosition2D() {
		return new Vector2f(position.x, position.y);
	}

	public void setPosition2D(Vector2f v2) {
		this.position.x = v2.x; this.position.y = v2.y;
		this.parentOffset.x = v2.x; this.parentOffset.y = v2.y;
	}

	public Vector2f getScale2D() {
		return new Vector2f(scale.x, scale.y);
	}

	public void setScale2D(Vector2f v2) {
		this.scale.x = v2.x; this.scale.y = v2.y;
	}

	public KGE.EntityType getEntityType() {
		return entityType;
	}

	public void setEntityType(KGE.EntityType entityType) {
		this.entityType = entityType;
	}

	/**
	 * Add another child to this entity
	 */
	public void addChild(KGEntity ent) {
		// Parent is set on the child, but a child added twice appears twice in the list.
		ent.parent = this;
		children.add(ent);
	}

	/**
	 * Update the state of this entity, removing finished effects when pruning was requested.
	 */
	public void update() {
		//prune effects if necessary
		if(effectsNeedPruning == true) {
			// The iterator's remove is used so the list can change during the loop without a
			// ConcurrentModificationException.
			Iterator<KGEffect> eitr = effects2d.iterator();
			while(eitr.hasNext()) {
				KGEffect ef = eitr.next();
				if(ef.isFinished()) {
					eitr.remove();
				}
			}
			effectsNeedPruning = false;
		}
	}

	public float getMinYOverlapPosition() {
		return minYOverlapPosition;
	}

	public void setMinYOverlapPosition(float minYOverlapPosition) {
		this.minYOverlapPosition = minYOverlapPosition;
	}

	public void add2DEffect(KGEffect e) {
		effects2d.add(e);
	}

	/**
	 * Set the positions of all the children correctly with regards to parentOffset
	 */
	public void updateChildPositions() {
		// Only x and y follow the parent; z and any rotation are not propagated.
		for(KGEntity child : children) {

			// A flipped child is mirrored across the parent: offset 0.2 from parent x 0.5 gives
			// 0.3 instead of 0.7.
			if(child.flipped) {
				child.getPosition().x = position.x - child.parentOffset.x;
			} else {
				child.getPosition().x = position.x + child.parentOffset.x;
			}

			child.getPosition().y = position.y + child.parentOffset.y;
		}
	}

	public void setRotationX(float rotX) {
		this.rotation.x = rotX;
	}

	public void setRotationY(float rotY) {
		this.rotation.y = rotY;
	}

	public void setRotationZ(float rotZ) {
		this.rotation.z = rotZ;
	}

	public float getRotationX() {
		return this.rotation.x;
	}

	public float getRotationY() {
		return this.rotation.y;
	}

	public float getRotationZ() {
		return this.rotation.z;
	}

	public float getLifeTime() {
		return lifeTime;
	}

	public void setLifeTime(float lifeTime) {
		this.lifeTime = lifeTime;
		// A lifetime of 2 s with the GLFW clock at 10 s gives deathTime 12000 ms.
		this.deathTime = (float) (GLFW.glfwGetTime() * 1000 + (lifeTime * 1000));
	}

	public float getDeathTime() {
		return deathTime;
	}

	public void setDeathTime(float deathTime) {
		this.deathTime = deathTime;
	}

	public boolean isDead() {
		return dead;
	}

	public void setDead(boolean dead) {
		this.dead = dead;
	}

	public boolean isEffectsNeedPruning() {
		return effectsNeedPruning;
	}

	public void setEffectsNeedPruning(boolean effectsNeedPruning) {
		this.effectsNeedPruning = effectsNeedPruning;
	}

	public KGBody2D getBody() {
		return body;
	}

	public void setBody(KGBody2D body) {
		this.body = body;
	}
	
	public float getMaxXPosition() {
		return maxXPosition;
	}

	public void setMaxXPosition(float maxXPosition) {
		this.maxXPosition = maxXPosition;
	}
	
	public void addTag(String tag) {
		this.tags.add(tag);
	}
	
	public boolean hasTag(String tag) {
		// Tags are a list, so duplicates are kept and lookup is linear in the number of tags.
		return this.tags.contains(tag);
	}

}
