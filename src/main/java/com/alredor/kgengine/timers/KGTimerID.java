/*
 * Wraps a UUID so that timers can be told apart by their ID.
 */
package com.alredor.kgengine.timers;

import java.util.UUID;

public class KGTimerID
{
	private UUID ID;
	
	public KGTimerID(UUID id)
	{
		this.ID = id;
	}
	
	public UUID getID() { return this.ID; }
}
