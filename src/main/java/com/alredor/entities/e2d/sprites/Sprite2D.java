/*
 * A textured 2D entity that takes and returns positions in pixels but stores them in
 * window-normalized units. It switches between sprite-sheet animations and runs a simple motion
 * and bounds step each frame. Setters convert with x / windowWidth * 2 and y / windowHeight *
 * vertPositionScaler, and the world getters undo that. update applies any pending animation,
 * advances rotation and position, and, for dynamic bodies, clamps against the min/max bounds of
 * each side that has a collider, optionally dispatching collision events. It then moves the
 * children. Animation changes and scaling keep renderScale, width and height in step with the
 * texture being shown.
 */
package com.alredor.entities.e2d.sprites;

import com.alredor.entities.KG2DEntity;
import com.alredor.entities.KGEntity;
import com.alredor.entities.collision.KGAxisAlignedBox;
import com.alredor.entities.collision.KGBody2D;
import com.alredor.entities.collision.KGBody2D.Body2DType;
import com.alredor.entities.collision.KGBody2D.Collision2DType;
import com.alredor.entities.collision.KGBodyPart2D;
import com.alredor.entities.collision.KGCollisionEvent;
import com.alredor.entities.collision.KGCollisionEvent.CollisionEventType;
import com.alredor.entities.collision.KGCollisionHandler;
import com.alredor.entities.e2d.sprites.animations.Animation2D;
import com.alredor.kgengine.KGE;
import com.alredor.kgengine.KGE.EntityType;
import com.alredor.math.Vector2f;
import com.alredor.math.Vector3f;
import com.alredor.renderEngine.DisplayManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Sprite2D extends KG2DEntity implements Serializable {
	private static final long serialVersionUID = 4844566882428235057L;
	private boolean useLighting;
	private SpriteTexture texture;
	private String SpriteName;
	/**
	 * Copy of the scale passed to the pixel constructor; the setScale overloads never change it.
	 */
	private Vector3f originalScale;
	private List<Animation2D> animations;
	private Animation2D currentAnimation;
	/**
	 * Animation waiting for the current one to finish; update retries it every frame until
	 * setCurrentAnimation applies it and clears this field.
	 */
	private Animation2D targetAnimation;
	/**
	 * -1 means no animation: the renderer then draws the sprite's own texture, and
	 * getCurrentAnimation must not be called.
	 */
	private int currentAnimationIndex;
	/**
	 * Changed only by the bottom Solid-collider check in update, so a landing and the next escape
	 * each fire one event.
	 */
	private boolean grounded;
	/**
	 * Gates every collision event dispatched by update; set by the addDefaultBodyPart methods.
	 */
	private boolean generatesPhysicsEvents;
	
	public boolean isGrounded() {
		return grounded;
	}

	private float angularVelocity;
	/**
	 * Velocity in pixels per delta unit; update scales it by the frame delta and converts it
	 * through increasePosition.
	 */
	private Vector2f speed;

	public float getAngularVelocity() {
		return angularVelocity;
	}

	public void setAngularVelocity(float angularVelocity) {
		this.angularVelocity = angularVelocity;
	}

	/**
	 * Position and scale arrive in pixels; the initial x/y feed both the stored position and a
	 * parentOffset in the same units.
	 */
	public Sprite2D(String fileName, Vector3f position, Vector3f scale) {
		// The scale, position and renderScale vectors are created before the setters run, because
		// setPosition and setScale write into the existing vectors' fields instead of replacing
		// them.
		this.scale = new Vector3f(1, 1, 1);
		SpriteName = fileName;
		this.position = new Vector3f(0, 0, 0);
		// The pixel input is normalized, e.g. x = 200 in an 800-wide window is stored as 0.5.
		this.setPosition(new Vector3f(position.x, position.y, position.z));
		this.parentOffset = new Vector3f(position.x / DisplayManager.windowWidth * 2, position.y / DisplayManager.windowHeight * DisplayManager.vertPositionScaler, position.z);
		this.setRotation(new Vector3f(0, 0, 0));
		originalScale = new Vector3f(scale.x, scale.y, scale.z);
		this.setEntityType(EntityType.Sprite2D);
		this.texture = new SpriteTexture(fileName);
		// width and height start as the whole texture; setSpriteSheetDimensions later narrows them
		// to one frame.
		this.width = texture.getDimensions().x;
		this.height = texture.getDimensions().y;
		this.renderScale = new Vector3f(1, 1, 1);
		this.setScale(scale);
		this.renderScale.x = texture.getScale().x * scale.x;
		this.renderScale.y = texture.getScale().y * scale.y;
		this.animations = new ArrayList<Animation2D>();
		this.currentAnimationIndex = -1;
		this.currentAnimation = null;
		this.targetAnimation = null;
		this.angularVelocity = 0.0f;
		this.speed = new Vector2f(0, 0);
		this.children = new ArrayList<KGEntity>();
		this.color = new Vector3f(1.0f, 1.0f, 1.0f);
		this.useAlphaBlending = false;
		this.alpha = 1f;
		// A fresh body collides with nothing and does not move; setCollision changes both.
		this.setBody(new KGBody2D(Collision2DType.None, Body2DType.stationary, this));
		// Bounds ten million units either side of the start keep the clamps in update inactive
		// until they are set closer.
		this.setMaxXPosition(this.getPosition().x * DisplayManager.windowWidth + 10000000);
		this.setMinXPosition(this.getPosition().x * DisplayManager.windowWidth - 10000000);
		this.setMaxYPosition(this.getPosition().y * DisplayManager.windowHeight + 10000000);
		this.setMinYPosition(this.getPosition().y * DisplayManager.windowHeight - 10000000);
		this.generatesPhysicsEvents = false;
	}

	/**
	 * Position and scale come from the superclass constructor; here renderScale is the texture's
	 * own scale, parentOffset is zero, and originalScale and the min/max bounds are not assigned.
	 */
	public Sprite2D(String fileName) {
		super(new Vector2f(0, 0), new Vector2f(1, 1));
		SpriteName = fileName;
		this.setEntityType(EntityType.Sprite2D);
		this.texture = new SpriteTexture(fileName);
		this.speed = new Vector2f(0, 0);
		this.animations = new ArrayList<Animation2D>();
		this.currentAnimationIndex = -1;
		this.currentAnimation = null;
		this.targetAnimation = null;
		this.angularVelocity = 0.0f;
		this.renderScale = new Vector3f(1, 1, 1);
		this.renderScale.x = texture.getScale().x;
		this.renderScale.y = texture.getScale().y;
		this.width = texture.getDimensions().x;
		this.height = texture.getDimensions().y;
		this.children = new ArrayList<KGEntity>();
		this.color = new Vector3f(1.0f, 1.0f, 1.0f);
		this.useAlphaBlending = false;
		this.alpha = 1f;
		this.parentOffset = new Vector3f(0, 0, 0);
		this.setBody(new KGBody2D(Collision2DType.None, Body2DType.stationary, this));
		this.generatesPhysicsEvents = false;
	}

	public SpriteTexture getTexture() {
		return texture;
	}

	public boolean isUseLighting() {
		return useLighting;
	}

	public void setUseLighting(boolean useLighting) {
		this.useLighting = useLighting;
	}

	/**
	 * Splits the texture into a cols × rows frame grid and makes width and height one frame, e.g.
	 * a 512×128 sheet with 4 columns and 1 row gives 128×128. The layout is stored on the sprite's
	 * own texture, which is where SpriteRenderer reads it.
	 */
	public void setSpriteSheetDimensions(int cols, int rows) {
		this.texture.setFrameSheetCols(cols);
		this.texture.setFrameSheetRows(rows);
		this.width = texture.getDimensions().x / cols;
		this.height = texture.getDimensions().y / rows;
	}

	public void increasePosition(float dx, float dy) {
		// dx is in pixels: in an 800-wide window, dx = 400 moves x by 400 / 800 * 2 = 1.0.
		this.getPosition().x += dx/ DisplayManager.windowWidth * 2;
		// y is scaled as setPosition and setWorldPositionY scale it.
		this.getPosition().y += dy/ DisplayManager.windowHeight * DisplayManager.vertPositionScaler;
	}

	@Override
	public void setPosition(Vector3f position) {
		// Writes into the inherited position vector rather than replacing it; z is stored
		// unconverted.
		super.getPosition().x = position.x/ DisplayManager.windowWidth * 2;
		super.getPosition().y = position.y/ DisplayManager.windowHeight * DisplayManager.vertPositionScaler;
		super.getPosition().z = position.z;
	}
	
	@Override
	public void setPosition2D(Vector2f v2){
		super.getPosition().x = v2.x/ DisplayManager.windowWidth * 2;
		super.getPosition().y = v2.y/ DisplayManager.windowHeight * DisplayManager.vertPositionScaler;
	}
	
	public Vector3f getWorldPosition(){
		// Inverse of setPosition: a stored 0.5 in an 800-wide window returns x = 200. A new vector
		// is built on each call, so changing it does not move the sprite.
		return new Vector3f(super.getPosition().x * DisplayManager.windowWidth/2, super.getPosition().y * DisplayManager.windowHeight/DisplayManager.vertPositionScaler, super.getPosition().z);
	}
	
	public Vector2f getWorldPosition2D(){
		return new Vector2f(super.getPosition().x * DisplayManager.windowWidth/2, super.getPosition().y * DisplayManager.windowHeight/DisplayManager.vertPositionScaler);
	}

	public void setFlipped(boolean flipped) {
		if (flipped) {
			// A 180° turn about y mirrors the sprite; it also zeroes any z rotation built up by
			// angular velocity.
			this.setRotation(new Vector3f(0, 180, 0));
		} else {
			this.setRotation(new Vector3f(0, 0, 0));
		}
		this.flipped = flipped;
		
		// Only Sprite2D children are flipped along with the parent; other children keep their
		// rotation.
		for (KGEntity child : this.children) {
			if(child instanceof Sprite2D){
				((Sprite2D)child).setFlipped(flipped);
			}
		}
	}

	public void addAnimation(Animation2D anim) {
		this.animations.add(anim);
	}

	/**
	 * Only an animation already registered through addAnimation is applied; anything else changes
	 * nothing. Passing the current animation again does not restart it. An AfterCompletion path
	 * from the current animation keeps anim as the target until the current one completes.
	 */
	public void setCurrentAnimation(Animation2D anim) {
		if (this.currentAnimation != anim) {
			int index = this.animations.indexOf(anim);
			if (index >= 0) {
				if (this.currentAnimation != null && this.currentAnimation.waitsBefore(anim)) {
					this.targetAnimation = anim;
					return;
				}
				// A pending target is dropped once an animation is actually applied.
				this.targetAnimation = null;
				this.currentAnimationIndex = index;
				if(this.currentAnimation != null){
					// The previous animation is stopped before the new one starts.
					this.currentAnimation.stop();
				}
				this.currentAnimation = anim;
				// renderScale becomes the animation texture's scale times the sprite scale,
				// replacing the value taken from the sprite's own texture.
				this.renderScale.x = anim.getTexture().getScale().x * this.getScale().x;
				this.renderScale.y = anim.getTexture().getScale().y * this.getScale().y;
				// The frame layout comes from the animation but is stored on the sprite's texture,
				// where the renderer and the default body-part size read it.
				this.setSpriteSheetDimensions(anim.getCols(), anim.getRows());
				anim.start();
			}
		}
	}
	
	public Animation2D getCurrentAnimation(){
		// ArrayList.get throws when the index is -1, so check getCurrentAnimationIndex first, as
		// SpriteRenderer does.
		return this.animations.get(currentAnimationIndex);
	}

	public int getCurrentAnimationIndex() {
		return currentAnimationIndex;
	}

	public void setCurrentAnimationIndex(int currentAnimationIndex) {
		// Changes only the index: the renderer draws from this index, while the stored current
		// animation, renderScale and frame layout stay as they were.
		this.currentAnimationIndex = currentAnimationIndex;
	}

	public boolean isFlipped() {
		return flipped;
	}

	public void setWorldPositionY(float y) {
		this.getPosition().y = y/ DisplayManager.windowHeight * DisplayManager.vertPositionScaler;
	}
	
	public void setWorldPositionX(float x){
		this.getPosition().x = x/ DisplayManager.windowWidth * 2;
	}
		
	@Override
	public void update() {
		super.update();
		
		// setCurrentAnimation keeps the target pending until the current animation no longer waits
		// before it.
		if (this.targetAnimation != null) {
			this.setCurrentAnimation(this.targetAnimation);
		}
		// Rotation advances by angularVelocity × delta.
		this.setRotationZ(getRotationZ() + getAngularVelocity() * DisplayManager.getDelta());
		// Movement is applied before the bounds checks, so a move past a bound is corrected in the
		// same frame.
		this.increasePosition(speed.x * DisplayManager.getDelta(), speed.y * DisplayManager.getDelta());
		
		// Only dynamic bodies are clamped; each bound is in the pixel units setPosition takes and
		// is converted to normalized units for every comparison.
		if(this.body.getBodyType() == Body2DType.dynamic){
			
			// Bottom
			if(this.bottomCollider != null){
				// grounded changes only inside this check, so without a Solid bottom collider it
				// keeps its last value.
				if(this.bottomCollider.getBody().getCollisionType() == Collision2DType.Solid){
					// At or below the floor, y snaps onto it and vertical speed is zeroed every
					// frame; the stop event fires only on the frame grounded goes from false to
					// true.
					if(this.getPosition().y <= minYPosition / DisplayManager.windowHeight * DisplayManager.vertPositionScaler){
						this.getPosition().y = minYPosition / DisplayManager.windowHeight * DisplayManager.vertPositionScaler;
						
						if(!this.grounded){
							if(this.generatesPhysicsEvents){
								KGCollisionEvent cd = new KGCollisionEvent();
					       		cd.collider1 = this;
					       		cd.collider2 = this.bottomCollider;
					       		cd.eventType = CollisionEventType.ObjectStoppedBottom;
					       		
					       		KGCollisionHandler.dispatchCollisionEvent(cd);
								}
						}
						
						this.getSpeed().y = 0;
						this.grounded = true;
					}else{
						// Rising above the floor while grounded fires one escape event and clears
						// grounded.
						if(this.grounded){
							
							if(this.generatesPhysicsEvents){
							KGCollisionEvent cd = new KGCollisionEvent();
				       		cd.collider1 = this;
				       		cd.collider2 = this.bottomCollider;
				       		cd.eventType = CollisionEventType.ObjectEscapedBottom;
				       		
				       		KGCollisionHandler.dispatchCollisionEvent(cd);
							}
							this.grounded = false;
						}
					}
				}
			}

			
			if(this.bottomOverlapper != null){
				if(this.bottomOverlapper.getBody().getCollisionType() == Collision2DType.Overlap){
					// An overlap only reports: the event repeats every frame that y stays at or
					// below the overlap bound, and position and speed are left alone.
					if(this.getPosition().y <= minYOverlapPosition / DisplayManager.windowHeight * DisplayManager.vertPositionScaler){
						
						if(this.generatesPhysicsEvents){
							KGCollisionEvent cd = new KGCollisionEvent();
				       cd.collider1 = this;
				       cd.collider2 = this.bottomOverlapper;
				       cd.eventType = CollisionEventType.ObjectOverlappedBottom;
				       
				       KGCollisionHandler.dispatchCollisionEvent(cd);
							}
					}
				}
			}
			
			// Top
			if(this.topCollider != null){
				// The ceiling clamps position for any collider type, but only a Solid one stops
				// vertical speed and raises ObjectStoppedTop.
				if(this.getPosition().y >= maxYPosition / DisplayManager.windowHeight * DisplayManager.vertPositionScaler){
					this.getPosition().y = maxYPosition / DisplayManager.windowHeight * DisplayManager.vertPositionScaler;
					if(this.topCollider.getBody().getCollisionType() == Collision2DType.Solid){
						this.getSpeed().y = 0;
						if(this.generatesPhysicsEvents){
							KGCollisionEvent cd = new KGCollisionEvent();
				       		cd.collider1 = this;
				       		cd.collider2 = this.topCollider;
				       		cd.eventType = CollisionEventType.ObjectStoppedTop;
				       		
				       		KGCollisionHandler.dispatchCollisionEvent(cd);
						}
					}
				}
			}
			
			if(this.topOverlapper != null){
				// The top overlap fires whatever the overlapper's collision type, every frame at
				// or above the bound.
				if(this.getPosition().y >= maxYOverlapPosition / DisplayManager.windowHeight * DisplayManager.vertPositionScaler){
					if(this.generatesPhysicsEvents){
						KGCollisionEvent cd = new KGCollisionEvent();
		       cd.collider1 = this;
		       cd.collider2 = this.topOverlapper;
		       cd.eventType = CollisionEventType.ObjectOverlappedTop;
		       
		       KGCollisionHandler.dispatchCollisionEvent(cd);
					}
				}
			}
			
			// Right
			if(this.rightCollider != null){
				// x bounds use windowWidth / 2, the same factor as setPosition, e.g. maxXPosition
				// 400 in an 800-wide window clamps x at 1.0.
				if(this.getPosition().x >= maxXPosition / (DisplayManager.windowWidth / 2)){
					this.getPosition().x = maxXPosition / (DisplayManager.windowWidth / 2);
					
					// Any collider stops the position, but only a Solid one also zeroes horizontal
					// speed; the event is raised every frame at the wall, whatever the type.
					if(this.rightCollider.getBody().getCollisionType() == Collision2DType.Solid){
						this.getSpeed().x = 0;
					}
					
					if(this.generatesPhysicsEvents){
						KGCollisionEvent cd = new KGCollisionEvent();
			       		cd.collider1 = this;
			       		cd.collider2 = this.rightCollider;
			       		cd.eventType = CollisionEventType.ObjectStoppedRight;
			       		
			       		KGCollisionHandler.dispatchCollisionEvent(cd);
						}
				}
			}
			

			if(this.rightOverlapper != null){
				if(this.getPosition().x >= maxXOverlapPosition / (DisplayManager.windowWidth / 2)){
					
					if(this.generatesPhysicsEvents){
						KGCollisionEvent cd = new KGCollisionEvent();
			       		cd.collider1 = this;
			       		cd.collider2 = this.rightOverlapper;
			       		cd.eventType = CollisionEventType.ObjectOverlappedRight;
			       		
			       		KGCollisionHandler.dispatchCollisionEvent(cd);
						}
				}
			}
			
			// Left
			if(this.leftCollider != null){
				// Mirrors the right side using the minimum bound.
				if(this.getPosition().x <= minXPosition / (DisplayManager.windowWidth / 2)){
					this.getPosition().x = minXPosition / (DisplayManager.windowWidth / 2);
					
					if(this.leftCollider.getBody().getCollisionType() == Collision2DType.Solid){
						this.getSpeed().x = 0;
					}
					
					if(this.generatesPhysicsEvents){
						KGCollisionEvent cd = new KGCollisionEvent();
			       		cd.collider1 = this;
			       		cd.collider2 = this.leftCollider;
			       		cd.eventType = CollisionEventType.ObjectStoppedLeft;
			       		
			       		KGCollisionHandler.dispatchCollisionEvent(cd);
					}
				}
			}
			

			if(this.leftOverlapper != null){
				if(this.getPosition().x <= minXOverlapPosition / (DisplayManager.windowWidth / 2)){
					
					if(this.generatesPhysicsEvents){
						KGCollisionEvent cd = new KGCollisionEvent();
			       		cd.collider1 = this;
			       		cd.collider2 = this.leftOverlapper;
			       		cd.eventType = CollisionEventType.ObjectOverlappedLeft;
			       		
			       		KGCollisionHandler.dispatchCollisionEvent(cd);
					}
				}
			}
		}

		// Children are placed after movement and clamping, so they follow this frame's final
		// position.
		this.updateChildPositions();
		
		if(KGE.isShowDebug()){
			for (int i = 0; i < this.getBody().getBodyParts().size(); i++) {
				// Body parts are drawn relative to the 2D camera, in normalized units.
				this.getBody().getBodyParts().get(i).showDebug(this.getPosition().x - KGE.getCurrentScene().getCamera2D().getPosition().x, this.getPosition().y - KGE.getCurrentScene().getCamera2D().getPosition().y);
			}
		}
	}

	public Vector2f getSpeed() {
		return speed;
	}

	public void setSpeed(Vector2f speed) {
		// Keeps the given vector itself, so the zeroing in update also changes the caller's
		// vector.
		this.speed = speed;
	}

	public void setSpeed(float x, float y) {
		// Writes into the current vector rather than replacing it.
		this.speed.x = x;
		this.speed.y = y;
	}

	@Override
	public void addChild(KGEntity entity) {
		this.children.add(entity);
	}

	public boolean isUseAlphaBlending() {
		return useAlphaBlending;
	}

	public void setUseAlphaBlending(boolean useAlphaBlending) {
		this.useAlphaBlending = useAlphaBlending;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setCollision(Collision2DType _collisionType, Body2DType _bodyType) {
		// None unregisters the sprite and leaves the body type as it was; any other type updates
		// the body and then registers the sprite.
		if (_collisionType == Collision2DType.None) {
			KGE.removeCollider(this);
		} else {
			this.getBody().setBodyType(_collisionType, _bodyType);

			KGE.addCollider(this);
		}
	}

	/**
	 * Changes the caller's origin vector in place. Origin and radius take the sprites' units, the
	 * radius those of x.
	 */
	public void addBodyPart(Vector2f origin, float radius) {
		// With an 800-wide window, origin.x = 100 becomes 0.25 and a radius of 32 becomes 0.08.
		origin.x /= DisplayManager.windowWidth / 2f;
		origin.y /= DisplayManager.windowHeight / DisplayManager.vertPositionScaler;
		KGBodyPart2D part = new KGBodyPart2D(origin, radius / (DisplayManager.windowWidth / 2f), this);
		this.getBody().addBodyPart(part);

	}

	public void addDefaultBodyPart(boolean generatePhysicsEvents) {
		// The box is centered on the sprite and sized to width × height without conversion, e.g. a
		// 128×64 frame gives corners (-64, -32) and (64, 32). Call it after the frame layout is
		// set, since only then do width and height hold one frame.
		Vector2f min = new Vector2f(-width / 2f, -height / 2f);
		Vector2f max = new Vector2f(width / 2f, height / 2f);
		KGAxisAlignedBox box = new KGAxisAlignedBox(min, max, this);
		KGBodyPart2D part = new KGBodyPart2D(box, this);
		this.getBody().addBodyPart(part);
		// Each call overwrites the flag, so the last default part added decides whether events are
		// sent.
		this.generatesPhysicsEvents = generatePhysicsEvents;
	}
	
	public void addDefaultBodyPartWithAutoStep(float AutoStepHeight, boolean generatePhysicsEvents) {
		Vector2f min = new Vector2f(-width / 2f, -height / 2f);
		Vector2f max = new Vector2f(width / 2f, height / 2f);
		// Same box as addDefaultBodyPart, with the auto-step height passed to it.
		KGAxisAlignedBox box = new KGAxisAlignedBox(min, max, AutoStepHeight, this);
		KGBodyPart2D part = new KGBodyPart2D(box, this);
		this.getBody().addBodyPart(part);
		this.generatesPhysicsEvents = generatePhysicsEvents;
	}

	public String getSpriteName() {
		return SpriteName;
	}

	public void setSpriteName(String spriteName) {
		SpriteName = spriteName;
	}


	@Override
	public void setScale(Vector3f scale) {
		this.getScale().x = scale.x;
		this.getScale().y = scale.y;
		this.getScale().z = scale.z;
		// renderScale is the texture scale times the sprite scale, e.g. texture scale 2 with
		// sprite scale 0.5 renders at 1.
		this.renderScale.x = texture.getScale().x * scale.x;
		this.renderScale.y = texture.getScale().y * scale.y;
		// Each existing box recomputes its scaled values from the new scale; the step is skipped
		// while no body is set.
		if (body != null) {
			for (KGBodyPart2D part : body.getBodyParts()) {
				part.getBox().updateScaledValues();
			}
		}
	}
	
	public void setScale(Vector2f scale) {
		// z is left as it was.
		this.getScale().x = scale.x;
		this.getScale().y = scale.y;
		this.renderScale.x = texture.getScale().x * scale.x;
		this.renderScale.y = texture.getScale().y * scale.y;
		if (body != null) {
			for (KGBodyPart2D part : body.getBodyParts()) {
				part.getBox().updateScaledValues();
			}
		}
	}
	
	public void setScale(float x, float y) {
		this.getScale().x = x;
		this.getScale().y = y;
		this.renderScale.x = texture.getScale().x * x;
		this.renderScale.y = texture.getScale().y * y;
		if (body != null) {
			for (KGBodyPart2D part : body.getBodyParts()) {
				part.getBox().updateScaledValues();
			}
		}
	}
	
	public void setAsBackgroundMap(){
		// Moves the center half the texture width right of and half its height below the origin,
		// keeping z.
		this.setPosition(new Vector3f(texture.getDimensions().x/2f, -texture.getDimensions().y/2f, this.getPosition().z));
	}


	
	
}
