/*
 * Holds a rectangle in an entity's local units, given by min and max corners, and caches those
 * corners, its width and its height multiplied by the owner entity's scale. setMin and setMax each
 * recompute the cache, so the scaled getters reflect the scale in effect at the last setter or
 * updateScaledValues call. A later change to the owner's scale is not seen until
 * updateScaledValues runs again. The collision handler reads the scaled values to place its rays
 * and to resolve contacts.
 */
package com.alredor.entities.collision;

import com.alredor.entities.KGEntity;
import com.alredor.math.Vector2f;

public class KGAxisAlignedBox
{
	private Vector2f min;
	private Vector2f max;
	private KGEntity owner;

	private float scaledMinX;
	private float scaledMaxX;
	private float scaledMinY;
	private float scaledMaxY;
	private float scaledWidth;
	private float scaledHeight;

	private float autoStepHeight;

	public KGAxisAlignedBox(Vector2f _min, Vector2f _max, KGEntity owner)
	{
		// The owner is assigned first because setMin and setMax each call updateScaledValues,
		// which reads the owner's scale.
		this.owner = owner;
		setMin(_min);
		setMax(_max);

		updateScaledValues();

		setAutoStepHeight(0);
	}
	
	public KGAxisAlignedBox(Vector2f _min, Vector2f _max, float AutoStepHeight, KGEntity owner)
	{
		this.owner = owner;
		setMin(_min);
		setMax(_max);

		updateScaledValues();
		setAutoStepHeight(AutoStepHeight);
	}

	public float getScaledMinX()
	{
		return this.scaledMinX;
	}
	public float getScaledMaxX()
	{
		return this.scaledMaxX;
	}

	public float getScaledMinY()
	{
		return this.scaledMinY;
	}

	public float getScaledMaxY()
	{
		return this.scaledMaxY;
	}	

	public float getScaledWidth()
	{
		return this.scaledWidth;
	}

	public float getScaledHeight()
	{
		return this.scaledHeight;
	}

	public Vector2f getMax()
	{
		return max;
	}

	public void setMax(Vector2f max)
	{
		this.max = max;
		updateScaledValues();
	}

	public Vector2f getMin()
	{
		return min;
	}

	public void setMin(Vector2f min)
	{
		this.min = min;
		updateScaledValues();
	}

	public float getWidth()
	{
		return max.x - min.x;
	}

	public float getHeight()
	{
		return max.y - min.y;
	}

	public float getAutoStepHeight()
	{
		return autoStepHeight;
	}

	public void setAutoStepHeight(float autoStepHeight)
	{
		this.autoStepHeight = autoStepHeight;
	}

	/**
	 * The null checks let setMin run during construction before max is assigned. Width and height
	 * are computed only once both corners exist. Example: min (-8,0), max (8,32) and scale (2,1)
	 * give scaled min x -16, scaled max x 16, scaled width 32 and scaled height 32.
	 */
	public void updateScaledValues()
	{
		if(this.min != null)
		{
			this.scaledMinX = this.min.x * this.owner.getScale().x;
			this.scaledMinY = this.min.y * this.owner.getScale().y; 
		}

		if(this.max != null)
		{
			this.scaledMaxX = this.max.x * this.owner.getScale().x;
			this.scaledMaxY = this.max.y * this.owner.getScale().y;
		}
		if(this.min != null && this.max != null)
		{
			this.scaledWidth = this.getWidth() * this.owner.getScale().x;
			this.scaledHeight = this.getHeight() * this.owner.getScale().y;	
		}
	}
}
