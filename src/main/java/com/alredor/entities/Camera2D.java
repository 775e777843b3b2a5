/*
 * A 2D camera entity whose position is stored in the same normalized units the sprites use, so
 * pixel values given to setPosition and increasePosition are scaled down while the per-axis
 * setters take those units as they are. Position effects go into the inherited effects2d list and
 * run on every update after the base class has pruned finished ones. setPosition has to be called
 * before any other position method, because the base no-argument constructor leaves position
 * unset.
 */
package com.alredor.entities;

import com.alredor.entities.e2d.effects.KG3DPositionEffect;
import com.alredor.entities.e2d.effects.KGEffect;
import com.alredor.kgengine.KGE;
import com.alredor.math.Vector3f;
import com.alredor.renderEngine.DisplayManager;

public class Camera2D extends KGEntity {

	public Camera2D() {
		super();
		setEntityType(KGE.EntityType.Camera);
	}
	
	@Override
	public void setPosition(Vector3f position) {
		// Keeps a copy, so the caller's vector is left as it was.
		this.position = new Vector3f(position.x, position.y, position.z);
		//pixels are converted to the sprites' units, y by vertPositionScaler as Sprite2D does
		this.position.x /= DisplayManager.windowWidth / 2;
		this.position.y /= DisplayManager.windowHeight / DisplayManager.vertPositionScaler;
	}
	
	public void increasePosition(float dx, float dy){
	    // This is the same scaling as setPosition, applied to a change: with windowWidth 800, dx
	    // 400 pixels moves x by 1 unit.
	    this.getPosition().x += dx / DisplayManager.windowWidth * 2;
	    this.getPosition().y += dy / DisplayManager.windowHeight * DisplayManager.vertPositionScaler;
	}
	
	public void setPositionX(float x) {
		this.getPosition().x = x;
	}
	
	public void setPositionY(float y) {
		this.getPosition().y = y;
	}
	
	public void setPositionZ(float z) {
		this.getPosition().z = z;
	}
	
	public KG3DPositionEffect addPositionEffect(float startTime, float length, Vector3f _startPos, Vector3f _endPos, boolean loop, float _lerpPower) {
		KG3DPositionEffect effect = new KG3DPositionEffect(startTime, length, _startPos, _endPos, loop, _lerpPower);
		effects2d.add(effect);
		return effect;
	}
	
	@Override
	public void update() {
		super.update();
		//TODO: add more effects
		for(KGEffect e: effects2d) {
			e.update(this);
		}
	}
}
