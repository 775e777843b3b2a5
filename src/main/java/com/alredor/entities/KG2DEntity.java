/*
 * Adds color, alpha, size and render-scale state to the base entity, plus factory methods that
 * build color-fade and position effects. Each factory appends the new effect to the inherited
 * effects2d list and returns it so the caller can keep hold of it. Each update first lets the base
 * class drop finished effects if pruning was flagged, then runs every remaining effect against
 * this entity in the order it was added.
 */
package com.alredor.entities;

import com.alredor.entities.collision.KGBody2D;
import com.alredor.entities.e2d.effects.KG2DColorFade;
import com.alredor.entities.e2d.effects.KG2DPositionEffect;
import com.alredor.entities.e2d.effects.KG3DPositionEffect;
import com.alredor.entities.e2d.effects.KGEffect;
import com.alredor.math.Vector2f;
import com.alredor.math.Vector3f;

public class KG2DEntity extends KGEntity {

	protected Vector3f color;
	protected float alpha;
	protected boolean useAlphaBlending;
	protected float width, height;
	protected Vector3f renderScale;
	
	/**
	 * The base no-argument constructor creates no position or scale vectors, so these must be set
	 * before the 2D getters or any effect touch them.
	 */
	public KG2DEntity() {
		super();
	}

	public Vector3f getRenderScale() {
		return renderScale;
	}

	/**
	 * The base constructor copies the values into new vectors, with z at 0 and scale z at 1.
	 */
	public KG2DEntity(Vector2f position, Vector2f scale) {
		super(position, scale);
	}
	
	public KG2DColorFade addColorFade(float startTime, float length, Vector3f startColor, Vector3f endColor, boolean loop) {
		KG2DColorFade fade = new KG2DColorFade(startTime, length, startColor, endColor, loop);
		effects2d.add(fade);
		return fade;
	}
	
	public KG2DPositionEffect addPositionEffect(float startTime, float length, Vector2f _startPos, Vector2f _endPos, boolean loop) {
		KG2DPositionEffect effect = new KG2DPositionEffect(startTime, length, _startPos, _endPos, loop);
		effects2d.add(effect);
		return effect;
	}
	
	public KG2DPositionEffect addPositionEffect(float startTime, float length, Vector2f _startPos, Vector2f _endPos, boolean loop, float _lerpPower) {
		KG2DPositionEffect effect = new KG2DPositionEffect(startTime, length, _startPos, _endPos, loop, _lerpPower);
		effects2d.add(effect);
		return effect;
	}
	
	/**
	 * This overload takes 3D vectors, so z can be animated along with x and y.
	 */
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

	public Vector3f getColor() {
		return color;
	}

	public void setColor(Vector3f color) {
		this.color = color;
	}
	
	@Override
	public KGBody2D getBody() {
		return body;
	}
	
	@Override
	public void setBody(KGBody2D body) {
		this.body = body;
	}
}
