/*
 * Carries the kind of contact (stopped, escaped or overlapped, on one of four sides) and the two
 * entities involved. Listeners receive it through dispatchCollisionEvent. The fields are public
 * and are filled in by whoever builds the event.
 */
package com.alredor.entities.collision;

import com.alredor.entities.KGEntity;

public class KGCollisionEvent
{
	public enum CollisionEventType
	{
		ObjectStoppedBottom,
		ObjectStoppedRight,
		ObjectStoppedLeft,
		ObjectStoppedTop,
		ObjectEscapedBottom,
		ObjectEscapedRight,
		ObjectEscapedLeft,
		ObjectEscapedTop,
		ObjectOverlappedBottom,
		ObjectOverlappedTop,
		ObjectOverlappedRight,
		ObjectOverlappedLeft
	}

	public CollisionEventType eventType;
	public KGEntity collider1;
	public KGEntity collider2;

}
