/*
 * Shader program for GUI quads, built from two shader sources given as classpath paths. It binds
 * vertex attribute 0 to "position" and keeps the locations of the uniforms for the transformation
 * matrix, sprite-sheet rows and columns, frame index and tint color, which the load methods write.
 */
package com.alredor.entities.e2d.guis;

import com.alredor.math.Matrix4f;
import com.alredor.math.Vector3f;
import com.alredor.shaders.ShaderProgram;

public class GUIShader extends ShaderProgram {
	
	private static final String VERTEX_FILE = "/com/alredor/entities/e2d/guis/guiVertexShader.txt";
	private static final String FRAGMENT_FILE = "/com/alredor/entities/e2d/guis/guiFragmentShader.txt";
	
	/**
	 * These locations are set only in getAllUniformLocations; the load methods use whatever is
	 * stored in them.
	 */
	private int location_transformationMatrix;
	private int location_cols;
	private int location_rows;
	private int location_index;
	private int location_color;
	
	public GUIShader() {
		super(VERTEX_FILE, FRAGMENT_FILE);
	}
	
	public void loadTransformation(Matrix4f matrix) {
		super.loadMatrix(location_transformationMatrix, matrix);
	}
	
	/**
	 * Rows come first among the parameters, but each value goes to its own uniform, so the order
	 * of the two calls has no effect.
	 */
	public void loadTextureLayout(int _rows, int _cols) {
		super.loadInt(location_cols, _cols);
		super.loadInt(location_rows, _rows);
	}
	
	public void loadFrameIndex(int _index) {
		super.loadInt(location_index, _index);
	}
	
	public void loadColor(Vector3f _color) {
		super.loadVector(location_color, _color);
	}
	
	@Override
	protected void getAllUniformLocations() {
		location_transformationMatrix = super.getUniformLocation("transformationMatrix");
		location_cols = super.getUniformLocation("cols");
		location_rows = super.getUniformLocation("rows");
		location_index = super.getUniformLocation("index");
		location_color = super.getUniformLocation("color");
	}
	
	@Override
	protected void bindAttributes() {
		super.bindAttribute(0, "position");
	}
}
