package com.alredor.kgengine;

import com.alredor.entities.KGEntity;
import com.alredor.entities.e2d.guis.GUIObject;
import com.alredor.entities.e2d.sprites.Sprite2D;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.glfw.GLFW;

/**
 * A named bucket of entities that is updated, sorted and pruned together; GUI entities are drawn
 * separately from sprites.
 */
public class KGRenderGroup
{
	/**
	 * Key used to determine the render group for entities.
	 */
	public String groupName;
	/**
	 * Determines if the entities in this group will be sorted by z position.
	 */
	public boolean zSorted = false;
	/**
	 * Determines if the entities in this group will be sorted by y position.
	 * Only valid when zSorted=false
	 */
	public boolean ySorted = false;
	
	/** General list of entities in this group */
	public List<KGEntity> kgentities;
	
/**
 * KGRenderGroup constructor builds the render group
 * @param _groupName The name of this render group.
 */
	public KGRenderGroup(String _groupName)
	{
		groupName = _groupName;
		kgentities = new ArrayList<KGEntity>();
	}
	
	/**
	 * Has no effect on order until sort() is called, and is ignored while zSorted is true.
	 */
	public void setYSorted(boolean sort)
	{
		ySorted = sort;
	}
	
	public void setZSorted(boolean sort)
	{
		zSorted = sort;
	}
	
	/**
	 * Only one of ySorted and zSorted ends up true, so z order never competes with y order.
	 */
	public KGRenderGroup(String _groupName, KGE.EntitySortType _sortType)
	{
		groupName = _groupName;
		switch (_sortType)
		{
		case NoSort:
			ySorted = false;
			zSorted = false;
			break;
		case SortByY:
			ySorted = true;
			zSorted = false;
			break;
		case SortByZ:
			ySorted = false;
			zSorted = true;
			break;
		}
		
		kgentities = new ArrayList<KGEntity>();
	}
	
	/**
	 * Entities are only flagged dead here; removeDead() does the removal, so the list is not
	 * changed while it is being iterated.
	 */
	public void update()
	{
		Iterator<KGEntity> itr = kgentities.iterator();
		while (itr.hasNext())
		{
			KGEntity ent = itr.next();
			
			ent.update();
			
			//destroy the entity when it hits its death date (will not destroy if lifetime < 0)
			if (ent.getLifeTime() >= 0)
				if (((float)(GLFW.glfwGetTime() * 1000.0) > ent.getDeathTime()))
					ent.setDead(true);
			
			
			// Other entity types are updated but not drawn in this pass.
			switch (ent.getEntityType())
			{
			case GUI:
				//no rendering of guis in this loop
				break;
			case Sprite2D:
				KGE.spriteRenderer.render((Sprite2D)ent, KGE.getCurrentScene().getCamera2D());
				break;
			default:
				break;	
			}
		}
	}
	
	/**
	 * Meant to run separately from update(), so GUIs can be drawn after sprites.
	 */
	public void renderGuis()
	{
		Iterator<KGEntity> itr = kgentities.iterator();
		while (itr.hasNext())
		{
			KGEntity ent = itr.next();
			if (ent.getEntityType() == KGE.EntityType.GUI)
			{
				KGE.guiRenderer.render((GUIObject)ent);
			}
		}
	}
	
	/**
	 * Sorts all entities based on their position values.
	 */
	public void sort()
	{
		// The sort is stable, so entities at equal depth keep their insertion order.
		if (zSorted)
		{
			Collections.sort(kgentities, new Comparator<KGEntity>()
				{
					@Override
					public int compare(KGEntity o1, KGEntity o2)
					{
						// Explicit comparisons instead of subtraction keep small float differences
						// from truncating to 0.
						return o1.getPosition().z < o2.getPosition().z ? -1 : o1.getPosition().z > o2.getPosition().z ? 1 : 0;
					}
			
				});
		}
		else if (ySorted)
		{
			Collections.sort(kgentities, new Comparator<KGEntity>()
				{
					@Override
					public int compare(KGEntity o1, KGEntity o2)
					{
						return o1.getPosition().y < o2.getPosition().y ? -1 : o1.getPosition().y > o2.getPosition().y ? 1 : 0;
					}
			
				});			
		}
	}
	
	/**
	 * Remove all dead entities from this group
	 */
	public void removeDead()
	{
		// Removal goes through the iterator to avoid a ConcurrentModificationException.
		Iterator<KGEntity> eitr = kgentities.iterator();
		while (eitr.hasNext())
		{
			KGEntity en = eitr.next();
			if (en.isDead())
				eitr.remove();
		}
	}
	
}
