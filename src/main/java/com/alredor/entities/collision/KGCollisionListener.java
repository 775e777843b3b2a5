/*
 * Callback that dispatchCollisionEvent invokes on each registered listener, passing the same event
 * object to each one.
 */
package com.alredor.entities.collision;

public interface KGCollisionListener
{
	public void OnCollide(KGCollisionEvent ce);
}
