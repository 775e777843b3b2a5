/*
 * Describes an entity's collision body as a list of parts, with a flag for solid, overlap-only or
 * none, a flag for dynamic or stationary, and the number of rays cast per side. The handler
 * resolves collisions only for dynamic bodies, and for every body it reads just the first part's
 * box.
 */
package com.alredor.entities.collision;

import com.alredor.entities.KGEntity;

import java.util.ArrayList;
import java.util.List;

public class KGBody2D
{
	public enum Collision2DType
	{
		None,
		Solid,
		Overlap
	}
	public enum Body2DType
	{
		dynamic,
		stationary
	}

	private List<KGBodyPart2D> bodyParts;
	private Collision2DType collisionType;
	private Body2DType bodyType;
	private KGEntity owner;

	/**
	 * Ray points are spread evenly from edge to edge, so the default of 3 places one at each edge
	 * and one in the middle. Parts size their ray arrays from this value when they are built, so
	 * it must be set before any part is created.
	 */
	private int rayCount;

	public KGBody2D(Collision2DType _collisionType, Body2DType _bodyType, KGEntity o)
	{
		owner = o;
		rayCount = 3;
		setBodyType(_collisionType, _bodyType);
		setBodyParts(new ArrayList<KGBodyPart2D>());

	}

	public Collision2DType getCollisionType()
	{
		return collisionType;
	}

	/**
	 * Sets both kinds in one call, and the constructor uses it. The one-argument overload changes
	 * only the movement kind.
	 */
	public void setBodyType(Collision2DType collisionType, Body2DType bodyType)
	{
		this.bodyType = bodyType;
		this.collisionType = collisionType;
	}

	public void addBodyPart(KGBodyPart2D part)
	{
		getBodyParts().add(part);
	}

	public List<KGBodyPart2D> getBodyParts()
	{
		return bodyParts;
	}

	public void setBodyParts(List<KGBodyPart2D> bodyParts)
	{
		this.bodyParts = bodyParts;
	}

	public Body2DType getBodyType()
	{
		return bodyType;
	}

	public void setBodyType(Body2DType bodyType)
	{
		this.bodyType = bodyType;
	}

	public int getRayCount()
	{
		return rayCount;
	}

	public void setRayCount(int rayCount)
	{
		this.rayCount = rayCount;
	}

}
