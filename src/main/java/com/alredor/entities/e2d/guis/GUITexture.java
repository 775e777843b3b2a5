/*
 * Holds a loaded GUI texture's id, pixel size, position, scale and sprite-sheet layout. Scale is
 * kept relative to the window: the main constructor works out a factor of texture pixels over
 * window pixels and multiplies the requested scale by it, and setScale applies the same factor to
 * later values. Frame rows, columns and index default to a single frame.
 */
package com.alredor.entities.e2d.guis;

import com.alredor.kgengine.KGE;
import com.alredor.math.Vector2f;
import com.alredor.renderEngine.DisplayManager;
import com.alredor.textures.TextureIDAndSize;

public class GUITexture {
	
	private int texture;
	private Vector2f position;
	private Vector2f scale;
	/**
	 * Texture size over window size per axis, fixed when the texture is loaded.
	 */
	private Vector2f scaleFactor;
	private Vector2f dimensions;
	
	private int FrameSheetRows = 1;
	private int FrameSheetCols = 1;
	private int FrameIndex = 0;
	
	
	public int getFrameIndex() {
		return FrameIndex;
	}

	public void setFrameIndex(int frameIndex) {
		FrameIndex = frameIndex;
	}

	public GUITexture(String fileName, int rows, int cols) {
		FrameSheetRows = rows;
		FrameSheetCols = cols;
	}

	public int getFrameSheetRows() {
		return FrameSheetRows;
	}

	public int getFrameSheetCols() {
		return FrameSheetCols;
	}

	public GUITexture(String fileName) {
		this(fileName, new Vector2f(0.0f, 0.0f), new Vector2f(1.0f, 1.0f));
	}
	
	public void setPosition(Vector2f _position) {
		position = _position;
	}
	
	/**
	 * Takes the given values, scaled to the window; the caller's vector is left as it was.
	 */
	public void setScale(Vector2f _scale) {
		scale = new Vector2f(_scale.x, _scale.y);
		scale.x *= scaleFactor.x;
		scale.y *= scaleFactor.y;
	}
	
	public GUITexture(String fileName, Vector2f position, Vector2f scale) {
		TextureIDAndSize TIDS = KGE.loader.loadTexture(fileName, false, false);
		texture = TIDS.textureID;
		dimensions = new Vector2f(TIDS.width, TIDS.height);
		scaleFactor = new Vector2f(1, 1);
		this.scale = new Vector2f();
		this.scale.x = scale.x;
		this.scale.y = scale.y;
		//Scale relative to the window size
		scaleFactor.x *= TIDS.width/(float)DisplayManager.windowWidth;
		scaleFactor.y *= TIDS.height/(float)DisplayManager.windowHeight;
		this.scale.x *= scaleFactor.x;
		this.scale.y *= scaleFactor.y;
		// The caller's position vector is stored as given, not copied.
		this.position = position;
	}

	public Vector2f getDimensions() {
		return dimensions;
	}

	public int getTexture() {
		return texture;
	}
	
	public Vector2f getPosition() {
		return position;
	}

	public Vector2f getScale() {
		return scale;
	}

	public void setFrameSheetCols(int cols) {
		this.FrameSheetCols = cols;
		
	}

	public void setFrameSheetRows(int rows) {
		this.FrameSheetRows = rows;
	}
}
