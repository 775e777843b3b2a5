/*
 * Resolves box collisions between the entities in a shared static list by casting rays and writing
 * movement limits onto each dynamic entity. handleCollisions walks the list, and for each dynamic
 * entity it resets that entity's solid and overlap X and Y limits to far-off values. It then lays
 * ray start points across the entity's first box and tests them against every other entity's first
 * box. Within a pass the limits only tighten, and the entity that set each limit is stored as a
 * collider or an overlapper. Listeners register statically and receive events through
 * dispatchCollisionEvent, and a separate circle-against-circle test is provided.
 */
package com.alredor.entities.collision;

import com.alredor.entities.KGEntity;
import com.alredor.kgengine.KGE;
import com.alredor.math.Matrix4f;
import com.alredor.math.Vector2f;
import com.alredor.math.Vector4f;
import com.alredor.renderEngine.DisplayManager;

import java.util.ArrayList;
import java.util.List;

public class KGCollisionHandler
{
	/**
	 * Every entry must have a body whose part 0 holds a box, because the handler reads that box
	 * for every entity in the list.
	 */
	private static List<KGEntity> collidingkgentities = new ArrayList<KGEntity>();
	private static List<KGCollisionListener> listeners = new ArrayList<KGCollisionListener>();
	public static List<KGEntity> getCollidingkgentities()
	{
		return collidingkgentities;
	}

	public static void setCollidingkgentities(List<KGEntity> collidingkgentities)
	{
		KGCollisionHandler.collidingkgentities = collidingkgentities;
	}

	public static void handleCollisions()
	{
		// Each entity writes only its own limits and reads only positions, so the order of the
		// list does not change the results of a pass.
		for(int i = 0; i < collidingkgentities.size(); ++i)
			if(collidingkgentities.get(i).getBody().getBodyType() == KGBody2D.Body2DType.dynamic)
			{
				DoRayCollisionSolidToSolid(collidingkgentities.get(i));
			}

	}
	public static void addListener(KGCollisionListener l)
	{
		listeners.add(l);	
	}

	/**
	 * The squared sum of the radii is compared with the squared distance between the centres,
	 * where each centre is the circle's origin plus the owner position scaled by the aspect ratio
	 * on both axes. Example: radii 1 and 2 give 9, so centres 2 apart (4) collide. Centres exactly
	 * 3 apart do not collide, because the comparison is strict.
	 */
	public static boolean CircleCollidesWithCircle(KGCircleBox a, KGCircleBox b)
	{
		float r = a.radius + b.radius;
		r *= r;

		

		Vector4f positionA = new Vector4f(a.owner.getPosition().x, a.owner.getPosition().y, a.owner.getPosition().z, 1);
		Vector4f positionB = new Vector4f(b.owner.getPosition().x, b.owner.getPosition().y, b.owner.getPosition().z, 1);

		Vector4f projectedPositionA = new Vector4f(0, 0, 0, 0);
		Vector4f projectedPositionB = new Vector4f(0, 0, 0, 0);

		Matrix4f.transform(KGE.renderer.projectionMatrix, positionA, projectedPositionA);
		Matrix4f.transform(KGE.renderer.projectionMatrix, positionB, projectedPositionB);

		float aspectRatio = (float)DisplayManager.getWidth() / DisplayManager.getHeight();

		if( r > ( Math.pow((a.origin.x + (a.owner.getPosition().x * aspectRatio) - (b.origin.x + (b.owner.getPosition().x * aspectRatio))), 2) + 
				Math.pow((a.origin.y + (a.owner.getPosition().y  * aspectRatio)  - (b.origin.y +  (b.owner.getPosition().y * aspectRatio))), 2) ) )
		{
			return true;
		}
		return false;
	}
	
	private static void DoRayCollisionSolidToSolid(KGEntity e)
	{
		// Each limit starts 10,000,000 units from the scaled position, far enough away that any
		// contact found below wins the min or max comparisons.
		e.setMinYPosition(e.getPosition().y * DisplayManager.windowHeight -10000000f);
		e.setMaxYPosition(e.getPosition().y * DisplayManager.windowHeight + 10000000f);
		
		e.setMinXPosition(e.getPosition().x * DisplayManager.windowHeight -10000000f);
		e.setMaxXPosition(e.getPosition().x * DisplayManager.windowHeight + 10000000f);
	
		e.setMinYOverlapPosition(e.getPosition().y * DisplayManager.windowHeight -10000000f);
		e.setMaxYOverlapPosition(e.getPosition().y * DisplayManager.windowHeight + 10000000f);
		
		e.setMinXOverlapPosition(e.getPosition().x * DisplayManager.windowHeight -10000000f);
		e.setMaxXOverlapPosition(e.getPosition().x * DisplayManager.windowHeight + 10000000f);

	
		KGBody2D body = e.getBody();
		// Converts to world pixels: x is scaled by half the window width and y by windowHeight /
		// vertPositionScaler.
		Vector2f worldPosition = new Vector2f(e.getPosition().x * DisplayManager.windowWidth/2f, e.getPosition().y * DisplayManager.windowHeight/DisplayManager.vertPositionScaler);
		
		KGBodyPart2D bodyPart = body.getBodyParts().get(0);
		KGAxisAlignedBox box =  bodyPart.getBox();
		Vector2f rayStartPoint = new Vector2f(box.getMin().x * e.getScale().x + worldPosition.x + (box.getWidth() * e.getScale().x) / 2, box.getMax().y * e.getScale().y + worldPosition.y - (box.getHeight() * e.getScale().y) / 2);

		// Horizontal rays all start at the box's centre x and are spread along y from the scaled
		// min y to the scaled max y. Vertical rays start at the centre y and are spread along x.
		// Example: 3 rays, scaled min y 0 and height 32 give y offsets 0, 16 and 32.
		for(int i = 0; i < body.getRayCount(); ++i)
		{
			bodyPart.rayStartPointsHorizontal[i] = new Vector2f(box.getMin().x * e.getScale().x + worldPosition.x + (box.getWidth() * e.getScale().x) / 2, worldPosition.y + box.getScaledMinY() + (i*(box.getScaledHeight() / (body.getRayCount()-1))));
			bodyPart.rayStartPointsVertical[i] = new Vector2f(worldPosition.x + box.getScaledMinX() + (i*(box.getScaledWidth() / (body.getRayCount()-1))), box.getMin().y * e.getScale().y + worldPosition.y + (box.getHeight() * e.getScale().y) / 2);
		}
		

		// Every other entity is tested, whether it is stationary, overlap-only or has collision
		// type None.
		for(int i = 0; i < collidingkgentities.size(); ++i)
		{
			KGEntity e2 = collidingkgentities.get(i);
			
			if(e == e2)
			{
				continue;
			}

			KGBody2D body2 = e2.getBody();
			KGAxisAlignedBox box2 = body2.getBodyParts().get(0).getBox();
			Vector2f worldPosition2 = new Vector2f(e2.getPosition().x * DisplayManager.windowWidth/2f, e2.getPosition().y * DisplayManager.windowHeight/DisplayManager.vertPositionScaler);

			for(int k = 0; k < body.getRayCount(); ++k)
			{
				// A vertical ray that lies within e2's x span and starts above e2's top means that
				// e2 is below e.
				if(bodyPart.rayStartPointsVertical[k].x > box2.getScaledMinX() + worldPosition2.x && bodyPart.rayStartPointsVertical[k].x < box2.getScaledMaxX() + worldPosition2.x)
				{
					if(bodyPart.rayStartPointsVertical[k].y > box2.getScaledMaxY() + worldPosition2.y)
					{

						float boxBottom = (worldPosition.y + box.getScaledMinY());

						// newMin is the position at which e's bottom rests on e2's top. Example:
						// e2's top at 100 and e's scaled min y of -16 give newMin 116.
						float newMin = worldPosition2.y + box2.getScaledMaxY() - (boxBottom - worldPosition.y);
						
						// Only solid bodies raise the floor, but the overlap floor tightens for
						// any collision type.
						if(e.getMinYPosition() < newMin)
						{
							if(e2.getBody().getCollisionType() == KGBody2D.Collision2DType.Solid)
							{
								e.setMinYPosition(Math.max(e.getMinYPosition(), newMin) );
								e.bottomCollider = e2;
							}

							if(e.getMinYOverlapPosition() < newMin)
							{
								e.setMinYOverlapPosition(Math.max(e.getMinYOverlapPosition(), newMin));
								e.bottomOverlapper = e2;
							}
						}

						//Store bottom overlap collider
						if( e.getMinYOverlapPosition() < worldPosition2.y + box2.getScaledMaxY() + (box.getScaledHeight()/2) )
						{
							// This overlap floor uses half of e's height instead of its bottom
							// offset, so it overrides the value set above whenever it is higher.
							e.bottomOverlapper = e2;
							e.setMinYOverlapPosition(worldPosition2.y + box2.getScaledMaxY() + (box.getScaledHeight()/2));
						}
					}
				}	
			}


			for(int k = 0; k < body.getRayCount(); ++k)
			{
				if(bodyPart.rayStartPointsVertical[k].x > box2.getScaledMinX() + worldPosition2.x && bodyPart.rayStartPointsVertical[k].x < box2.getScaledMaxX() + worldPosition2.x)
				{
					// A ray that starts below e2's bottom means that e2 is above. newMax is the
					// position that puts e's top against e2's bottom.
					if(bodyPart.rayStartPointsVertical[k].y < box2.getScaledMinY() + worldPosition2.y)
					{

						float boxTop = (worldPosition.y + box.getScaledMaxY());
						float newMax = worldPosition2.y + box2.getScaledMinY() - (boxTop - worldPosition.y);

						if(e.getMaxYPosition() > newMax)
						{
							if(e2.getBody().getCollisionType() == KGBody2D.Collision2DType.Solid)
							{
								e.setMaxYPosition(Math.min(e.getMaxYPosition(), newMax));
								e.topCollider = e2;
							}
							if(e.getMaxYOverlapPosition() > newMax)
							{
								e.setMaxYOverlapPosition(Math.min(e.getMaxYOverlapPosition(), newMax));
								e.topOverlapper = e2;
							}

						}

					}
				}	
			}

			// A solid box whose top is no more than the auto-step height above e's bottom is a step:
			// once e reaches it from the side, its top becomes e's floor instead of a wall.
			float stepMin = worldPosition2.y + box2.getScaledMaxY() - box.getScaledMinY();
			// stepMin is the position at which e would stand on e2's top. The box counts as a step
			// when that position is at most the auto-step height above e, and this also holds when
			// e2's top is lower than e's bottom. Example: e at y 100 with scaled min y -16 and
			// e2's top at 110 give stepMin 126, a rise of 26, which is a step when the auto-step
			// height is 30.
			boolean step = e2.getBody().getCollisionType() == KGBody2D.Collision2DType.Solid && stepMin - worldPosition.y <= box.getAutoStepHeight();

			for(int k = 0; k < body.getRayCount(); ++k )
			{
				// A horizontal ray within e2's y span that starts right of e2's right edge means
				// that e2 is on e's left.
				if(bodyPart.rayStartPointsHorizontal[k].y > box2.getScaledMinY() + worldPosition2.y && bodyPart.rayStartPointsHorizontal[k].y < box2.getScaledMaxY() + worldPosition2.y)
				{

					if(bodyPart.rayStartPointsHorizontal[k].x > box2.getScaledMaxX() + worldPosition2.x)
					{

						float boxLeft = (worldPosition.x + box.getScaledMinX());

						float newMin = worldPosition2.x + box2.getScaledMaxX() - (boxLeft - worldPosition.x);
						if(e.getMinXPosition() < newMin)
						{
							if(step)
							{
								// The floor is lifted only once e's position is already past
								// newMin, that is, pressed into the step. No x limit is set, so e
								// can climb onto the step.
								if(worldPosition.x < newMin && e.getMinYPosition() < stepMin)
								{
									e.setMinYPosition(stepMin);
									e.bottomCollider = e2;
								}
							}
							else if(e2.getBody().getCollisionType() == KGBody2D.Collision2DType.Solid)
							{

								e.setMinXPosition(Math.max(e.getMinXPosition(), newMin) );
								e.leftCollider = e2;
							}


							// The overlap x limit still tightens for steps and for bodies that are
							// not solid.
							if(e.getMinXOverlapPosition() < newMin)
							{
								e.setMinXOverlapPosition(Math.max(e.getMinXOverlapPosition(), newMin));
								e.leftOverlapper = e2;
							}
						}


					}
				}	
			}

			//Right side Collision detection
			for(int k = 0; k < body.getRayCount(); ++k )
			{
				if(bodyPart.rayStartPointsHorizontal[k].y > box2.getScaledMinY() + worldPosition2.y && bodyPart.rayStartPointsHorizontal[k].y < box2.getScaledMaxY() + worldPosition2.y)
				{

					if(bodyPart.rayStartPointsHorizontal[k].x < worldPosition2.x + box2.getScaledMinX())
					{

						float boxRight =   (worldPosition.x + box.getScaledMaxX());

						// newMax is the position that puts e's right edge against e2's left edge.
						float newMax = worldPosition2.x + box2.getScaledMinX() - (boxRight - worldPosition.x);

						if(e.getMaxXPosition() > newMax)
						{
							if(step)
							{
								// This mirrors the left side: the floor is lifted only after e has
								// moved past newMax into the step.
								if(worldPosition.x > newMax && e.getMinYPosition() < stepMin)
								{
									e.setMinYPosition(stepMin);
									e.bottomCollider = e2;
								}
							}
							else if(e2.getBody().getCollisionType() == KGBody2D.Collision2DType.Solid )
							{
								e.rightCollider = e2;

								e.setMaxXPosition(Math.min(e.getMaxXPosition(), newMax));


							}
							if(e.getMaxXOverlapPosition() > newMax)
							{
								e.setMaxXOverlapPosition(Math.min(e.getMaxXOverlapPosition(), newMax));
								e.rightOverlapper = e2;
							}

						}

					}
				}	
			}

		}

	}

	
	private static void DoRayCollisionOverlapToAll(KGEntity e)
	{
	}

	/**
	 * Listeners are called synchronously in the order they were registered. Adding a listener from
	 * inside OnCollide makes the ArrayList iterator throw ConcurrentModificationException.
	 */
	public static void dispatchCollisionEvent(KGCollisionEvent ce)
	{
		for(KGCollisionListener l : listeners)
		{
			l.OnCollide(ce);
		}
	}

}
