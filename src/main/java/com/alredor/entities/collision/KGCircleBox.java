/*
 * Describes a circle by an origin offset and a radius, tied to the entity whose position the
 * circle test adds to that origin.
 */
package com.alredor.entities.collision;

import com.alredor.entities.KGEntity;
import com.alredor.math.Vector2f;

public class KGCircleBox
{
	Vector2f origin;
	float radius;

	KGEntity owner;
	public KGCircleBox(KGEntity o)
	{
		owner = o;
	}
}
