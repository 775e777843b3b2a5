/*
 * Turns float arrays into vertex array objects and PNG resources into GL textures. loadToVAO
 * records each array and buffer it makes so cleanUp can delete them, while textures go into KGE's
 * cache by file name and are not freed here. Every call needs a current GL context, such as
 * DisplayManager.createDisplay makes.
 */
package com.alredor.renderEngine;

import com.alredor.kgengine.KGE;
import com.alredor.models.RawModel;
import com.alredor.textures.TextureIDAndSize;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.stb.STBImage;

/**
 * Loads models into vertex arrays and textures from the classpath, through KGE's texture cache.
 */
public class Loader {

	private List<Integer> vaos = new ArrayList<Integer>();
	private List<Integer> vbos = new ArrayList<Integer>();

	/**
	 * Positions go to attribute 0, dimensions floats a vertex.
	 */
	public RawModel loadToVAO(float[] positions, int dimensions) {
		// The array stays bound while the buffer is filled and attribute 0 is pointed at it, so
		// the array records that layout.
		int vaoID = GL30.glGenVertexArrays();
		vaos.add(vaoID);
		GL30.glBindVertexArray(vaoID);
		int vboID = GL15.glGenBuffers();
		vbos.add(vboID);
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vboID);
		GL15.glBufferData(GL15.GL_ARRAY_BUFFER, positions, GL15.GL_STATIC_DRAW);
		GL20.glVertexAttribPointer(0, dimensions, GL11.GL_FLOAT, false, 0, 0);
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
		GL30.glBindVertexArray(0);
		// The vertex count is the float count over dimensions, e.g. the GUI quad's 8 floats at 2
		// per vertex give 4.
		return new RawModel(vaoID, positions.length / dimensions);
	}

	/**
	 * Reads GameData/Textures/fileName.png; a name already loaded returns the cached texture.
	 */
	public TextureIDAndSize loadTexture(String fileName, boolean mipmap, boolean repeat) {
		// The cache check comes first, so mipmap and repeat take effect only on the first load of
		// a name.
		if (KGE.textureIsLoaded(fileName)) {
			return KGE.getTextureInfo(fileName);
		}
		String path = "GameData/Textures/" + fileName + ".png";
		ByteBuffer file;
		try (InputStream in = Loader.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null) {
				throw new RuntimeException("Texture not found: " + path);
			}
			byte[] bytes = in.readAllBytes();
			// flip sets the limit to the bytes written and the position back to 0, so STB reads
			// the whole file.
			file = BufferUtils.createByteBuffer(bytes.length).put(bytes).flip();
		} catch (IOException e) {
			throw new RuntimeException("Texture not read: " + path, e);
		}
		IntBuffer width = BufferUtils.createIntBuffer(1), height = BufferUtils.createIntBuffer(1), channels = BufferUtils.createIntBuffer(1);
		// Asking for 4 channels makes STB return RGBA whatever the file holds; channels gets the
		// file's own count.
		ByteBuffer image = STBImage.stbi_load_from_memory(file, width, height, channels, 4);
		if (image == null) {
			throw new RuntimeException("Texture not decoded: " + path + ": " + STBImage.stbi_failure_reason());
		}
		TextureIDAndSize texture = new TextureIDAndSize(GL11.glGenTextures(), width.get(0), height.get(0));
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture.textureID);
		GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, texture.width, texture.height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, image);
		// glTexImage2D has already copied the pixels into GL, so STB's memory can be freed before
		// the parameters are set.
		STBImage.stbi_image_free(image);
		if (mipmap) {
			GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
		}
		// nearest texels, so a frame of a sheet shows only its own pixels at any scale
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, mipmap ? GL11.GL_LINEAR_MIPMAP_LINEAR : GL11.GL_NEAREST);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
		// Clamping keeps edge texels from sampling the opposite side when the texture is not
		// tiled.
		int wrap = repeat ? GL11.GL_REPEAT : GL12.GL_CLAMP_TO_EDGE;
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrap);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrap);
		KGE.addLoadedTexture(fileName, texture);
		return texture;
	}

	/**
	 * Frees the vertex arrays and buffers made so far; the loader can be used again after.
	 */
	public void cleanUp() {
		for (int vao : vaos) {
			GL30.glDeleteVertexArrays(vao);
		}
		for (int vbo : vbos) {
			GL15.glDeleteBuffers(vbo);
		}
		vaos.clear();
		vbos.clear();
	}
}
