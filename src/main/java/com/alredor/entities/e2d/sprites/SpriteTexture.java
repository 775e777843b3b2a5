package com.alredor.entities.e2d.sprites;

import com.alredor.kgengine.KGE;
import com.alredor.math.Vector2f;
import com.alredor.renderEngine.DisplayManager;
import com.alredor.textures.TextureIDAndSize;

/**
 * Holds one GL texture with its pixel size, and a screen position and scale; sprite sheet settings
 * default to a single 1x1 frame.
 */
public class SpriteTexture {
	
	private int texture;
	private Vector2f position;
	private Vector2f scale;
	private Vector2f scaleFactor;
	private Vector2f dimensions;

	//settings for having a texture that is a sprite sheet
	private int FrameSheetRows = 1;
	private int FrameSheetCols = 1;
	private int FrameIndex = 0;
	
	/**
	 * Loads no texture and sets no position, scale or dimensions, so those stay null or zero; only
	 * the sheet layout is stored.
	 */
	public SpriteTexture(String fileName, int rows, int cols) {
		this.FrameSheetRows = rows;
		this.FrameSheetCols = cols;
	}
	
	public SpriteTexture(String fileName) {
		this(fileName, new Vector2f(0,0), new Vector2f(1,1));
	}
	
	public SpriteTexture(String fileName, Vector2f position, Vector2f scale)
	{
		TextureIDAndSize TIDS = KGE.loader.loadTexture(fileName, false, false);
		this.texture = TIDS.textureID;
		//dimensions are in pixels
		this.dimensions = new Vector2f(TIDS.width, TIDS.height);
		
		scaleFactor = new Vector2f(1, 1);
		this.scale = new Vector2f();
		this.scale.x = scale.x;
		this.scale.y = scale.y;
		//scale factor relates the texture size to the window size, corrected for the screen aspect ratio
		float aspectRatio = (float)DisplayManager.screenWidth / DisplayManager.screenHeight;
		// Example: a 200 px wide texture in an 800 px wide window gives a factor of 0.25.
		scaleFactor.x *= (float)TIDS.width / DisplayManager.windowWidth;
		// The height factor is also divided by the screen aspect ratio, so on a 16:9 screen it
		// shrinks by 1.777.
		scaleFactor.y *= (float)TIDS.height / DisplayManager.windowHeight / aspectRatio;
	
		//you can rescale textures
		this.scale.x *= scaleFactor.x;
		this.scale.y *= scaleFactor.y;
		
		// Keeps the caller's vector itself, so later changes to it move the sprite.
		this.position = position;
	}
	
	public int getFrameIndex() {
		return FrameIndex;
	}

	public void setFrameIndex(int frameIndex) {
		FrameIndex = frameIndex;
	}

	public int getFrameSheetRows() {
		return FrameSheetRows;
	}

	public int getFrameSheetCols() {
		return FrameSheetCols;
	}

	public void setPosition(Vector2f position) {
		this.position = position;
	}
	
	public void setScale(Vector2f scale) {
		//dimension changes are relative to how it starts, so we take the scaleFactor into account
		//so if a scale of 1.0 is set, it looks the same as the png
		//if a scale is set to 0.5, it's half the resolution of the png
		this.scale = scale;
		// Multiplies the passed vector in place, so the caller's object is changed too; passing
		// the same vector twice scales it twice.
		this.scale.x *= scaleFactor.x;
		this.scale.y *= scaleFactor.y;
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
		FrameSheetCols = cols;		
	}

	public void setFrameSheetRows(int rows) {
		FrameSheetRows = rows;		
	}
	
}
