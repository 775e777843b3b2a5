/*
 * GUI image whose texture is loaded from a file at the origin with unit scale, sized to the
 * window, and whose entity position and scale are copied from it.
 */
package com.alredor.entities.e2d.guis;

import com.alredor.math.Vector2f;

public class GUIImage extends GUIObject {

	public GUIImage(String fileName) {
		super(new Vector2f(0, 0), new Vector2f(1, 1));
		texture = new GUITexture(fileName);
		getPosition().x = texture.getPosition().x;
		getPosition().y = texture.getPosition().y;
		getScale().x = texture.getScale().x;
		getScale().y = texture.getScale().y;
	}
	
	@Override
	public void setScale2D(Vector2f _scale) {
		// Only the texture takes the new scale, which it multiplies by its window factor.
		texture.setScale(_scale);
	}
	
	@Override
	public void setPosition2D(Vector2f _position) {
		texture.setPosition(_position);
	}

	
}
