/*
 * Keeps the engine's render groups in a list and finds them by name; init empties the list and
 * then adds a single group named "default".
 */
package com.alredor.kgengine;

import java.util.ArrayList;
import java.util.Objects;

public class KGRenderGroups extends ArrayList<KGRenderGroup>
{
	private static final long serialVersionUID = 1L;
	
	public void init()
	{
		this.clear();
		add(new KGRenderGroup("default"));
	}
	public boolean hasGroup(String groupName)
	{
		boolean result = false;
		
		for (KGRenderGroup g : this)
		{
			// Objects.equals lets a null name match a group whose name is null; the loop scans
			// every group rather than stopping at the first hit.
			if (Objects.equals(g.groupName, groupName))
				result = true;
		}
		
		return result;
	}
	
	public KGRenderGroup getGroup(String groupName)
	{
		KGRenderGroup result = null;
		
		for (KGRenderGroup g : this)
		{
			// If two groups share a name, the last one wins; if none matches, null is returned.
			if (Objects.equals(g.groupName, groupName))
				result = g;
		}
		
		return result;
	}
}
