package com.alredor.models;

/**
 * A vertex array object and how many vertices it holds.
 */
public class RawModel {

	private int vaoID;
	private int vertexCount;

	/**
	 * The VAO is the Loader's; Loader.cleanUp deletes it, not this class.
	 */
	public RawModel(int vaoID, int vertexCount) {
		this.vaoID = vaoID;
		this.vertexCount = vertexCount;
	}

	public int getVaoID() {
		return vaoID;
	}

	public int getVertexCount() {
		return vertexCount;
	}
}
