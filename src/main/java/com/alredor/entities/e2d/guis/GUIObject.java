/*
 * Base for GUI entities: it tags the entity with the GUI type, starts its color white and holds a
 * texture that subclasses create.
 */
package com.alredor.entities.e2d.guis;

import com.alredor.entities.KG2DEntity;
import com.alredor.kgengine.KGE;
import com.alredor.math.Vector2f;
import com.alredor.math.Vector3f;

public class GUIObject extends KG2DEntity {
	
	protected GUITexture texture;

	public GUIObject(Vector2f position, Vector2f scale) {
		super(position, scale);
		setEntityType(KGE.EntityType.GUI);
		color = new Vector3f(1.0f, 1.0f, 1.0f);
	}
	
	public GUITexture getTexture() {
		return texture;
	}
	
	@Override
	public void update() {
		super.update();
	}

}
