/*
 * Represents one shape of a body, either an axis-aligned box or a circle, together with ray start
 * point arrays that the collision handler refills on every pass. The arrays are sized from the
 * owner body's ray count at construction, so the owner must already have a body whose ray count is
 * set. showDebug draws the part.
 */
package com.alredor.entities.collision;

import com.alredor.drawing.KGShape;
import com.alredor.entities.KGEntity;
import com.alredor.math.Vector2f;
import com.alredor.renderEngine.DisplayManager;

public class KGBodyPart2D
{
	enum BodyPart2DType
	{
		AxisAlignedBox,
		Circle	
	};


	private BodyPart2DType bodyPartType;

	private KGEntity owner;

	private KGAxisAlignedBox box;
	private KGCircleBox circleBox;
	public Vector2f[] rayStartPointsHorizontal;
	public Vector2f[] rayStartPointsVertical;

	public KGBodyPart2D(Vector2f origin, float radius, KGEntity o)
	{
		setOwner(o);

		// For circle parts only the horizontal ray array is allocated, and the vertical one stays
		// null.
		rayStartPointsHorizontal = new Vector2f[o.getBody().getRayCount()];
		
		setCircleBox( new KGCircleBox(o) );
		getCircleBox().origin = origin;
		getCircleBox().radius = radius;

		this.bodyPartType = BodyPart2DType.Circle;
	}


	public KGBodyPart2D(KGAxisAlignedBox box, KGEntity o)
	{
		setOwner(o);

		// This step only needs the owner, so setOwner has to run before it. Setting the box
		// afterwards does not affect it.
		createRayStartPoints();
		
		setBox(box);
		this.bodyPartType = BodyPart2DType.AxisAlignedBox;
	}

	/**
	 * x and y are in the sprites' units; box coordinates are converted from pixels to match.
	 */
	public void showDebug(float x, float y)
	{
		// For a box, a single line is drawn along the bottom edge, from scaled min x across the
		// scaled width. The pixel offsets are divided by half the window width and by windowHeight
		// / vertPositionScaler, which inverts the handler's conversion to world pixels. The max
		// values are printed to standard output on every call.
		switch(bodyPartType)
		{
			case AxisAlignedBox:
			
				System.out.println( "max x " + (this.box.getMax().x) );
				System.out.println( "max x + width " + (this.box.getMax().x + this.box.getWidth()) );
				KGShape.drawLine( x + box.getScaledMinX() / (DisplayManager.windowWidth/2f),
						y + box.getScaledMinY() / (DisplayManager.windowHeight/DisplayManager.vertPositionScaler),
						x + (box.getScaledMinX() + box.getScaledWidth()) / (DisplayManager.windowWidth/2f),
						y + box.getScaledMinY() / (DisplayManager.windowHeight/DisplayManager.vertPositionScaler)
						);
			break;
			case Circle:
				KGShape.drawCircle( x + getCircleBox().origin.x,
						y + getCircleBox().origin.y,
						getCircleBox().radius
						);
			break;
		}

	}

	public KGCircleBox getCircleBox()
	{
		return circleBox;
	}

	public void setCircleBox(KGCircleBox circleBox)
	{
		this.circleBox = circleBox;
	}




	public KGEntity getOwner()
	{
		return owner;
	}




	public void setOwner(KGEntity owner)
	{
		this.owner = owner;
	}


	public KGAxisAlignedBox getBox()
	{
		return box;
	}


	public void setBox(KGAxisAlignedBox box)
	{
		this.box = box;
	}



	/**
	 * The arrays are created empty and the handler fills every slot on each pass. Calling this
	 * again discards the previous points.
	 */
	public void createRayStartPoints()
	{
		rayStartPointsHorizontal = new Vector2f[owner.getBody().getRayCount()];
		rayStartPointsVertical = new Vector2f[owner.getBody().getRayCount()];
	}


}
