/*
 * Wraps the unlit sprite vertex and fragment programs. The position attribute is bound to slot 0,
 * getAllUniformLocations caches each uniform's location in a field, and each load method writes
 * one value to its cached location. SpriteRenderer calls these loaders between start and stop for
 * every sprite it draws.
 */
package com.alredor.entities.e2d.sprites;

import com.alredor.entities.Camera2D;
import com.alredor.math.Matrix4f;
import com.alredor.math.Vector3f;
import com.alredor.shaders.ShaderProgram;
import com.alredor.toolbox.Maths;

public class SpriteShader extends ShaderProgram {

	private static final String VERTEX_FILE = "/com/alredor/entities/e2d/sprites/sprite2DUnlitVertexShader.txt";
	private static final String FRAGMENT_FILE = "/com/alredor/entities/e2d/sprites/sprite2DUnlitFragmentShader.txt";

	private int location_transformationMatrix;
	private int location_viewMatrix;
	private int location_cols;
	private int location_rows;
	private int location_index;
	private int location_projectionMatrix;
	private int location_color;
	private int location_alpha;
	private int location_useAlpha;

	public SpriteShader() {
		super(VERTEX_FILE, FRAGMENT_FILE);
	}

	public void loadTransformation(Matrix4f matrix) {
		super.loadMatrix(location_transformationMatrix, matrix);
	}

	/**
	 * Parameters arrive rows first, then cols, matching SpriteRenderer's call; swapped arguments
	 * would send each count to the other uniform.
	 */
	public void loadTextureLayout(int rows, int cols) {
		super.loadInt(location_cols, cols);
		super.loadInt(location_rows, rows);
	}
	
	public void loadFrameIndex(int index) {
		super.loadInt(location_index, index);
	}

	/**
	 * The view matrix is rebuilt from the camera on every call.
	 */
	public void loadViewMatrix(Camera2D camera) {
		Matrix4f viewMatrix = Maths.createViewMatrix(camera);
		super.loadMatrix(location_viewMatrix, viewMatrix);
	}
	
	public void loadProjectionMatrix(Matrix4f projection) {
		super.loadMatrix(location_projectionMatrix, projection);
	}
	
	public void loadColor(Vector3f color){
		super.loadVector(location_color, color);
	}
	
	public void loadAlpha(float alpha){
		super.loadFloat(location_alpha, alpha);
	}
	
	/**
	 * The flag is sent as an int uniform, 1 for true and 0 for false.
	 */
	public void loadUseAlpha(boolean useAlpha){
		if(useAlpha){
			super.loadInt(location_useAlpha, 1);
		}else{
			super.loadInt(location_useAlpha, 0);
		}
	}

	@Override
	protected void getAllUniformLocations() {
		// Each name must match a uniform in the shader sources; the returned location is what the
		// load methods write to.
		location_transformationMatrix = super.getUniformLocation("transformationMatrix");
		location_cols = super.getUniformLocation("cols");
		location_rows = super.getUniformLocation("rows");
		location_index = super.getUniformLocation("index");
		location_viewMatrix = super.getUniformLocation("viewMatrix");
		location_projectionMatrix = super.getUniformLocation("projectionMatrix");
		location_color = super.getUniformLocation("color");
		location_alpha = super.getUniformLocation("alpha");
		location_useAlpha = super.getUniformLocation("useAlpha");
	}

	@Override
	protected void bindAttributes() {
		// Slot 0 is the attribute array SpriteRenderer enables for the quad's two-float corners.
		super.bindAttribute(0, "position");
	}

}
