package com.alredor.textures;

/**
 * A GL texture and its size in pixels.
 */
public class TextureIDAndSize {

	public int textureID;
	public int width;
	public int height;

	/**
	 * Loader fills width and height with the decoded image's pixel size.
	 */
	public TextureIDAndSize(int textureID, int width, int height) {
		this.textureID = textureID;
		this.width = width;
		this.height = height;
	}
}
