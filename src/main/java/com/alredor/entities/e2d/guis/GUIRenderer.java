package com.alredor.entities.e2d.guis;

import com.alredor.math.Vector2f;
import com.alredor.math.Vector3f;
import com.alredor.models.RawModel;
import com.alredor.renderEngine.Loader;
import com.alredor.toolbox.Maths;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

/**
 * Draws GUIs in screen units, with no projection, blended by their textures' alpha.
 */
public class GUIRenderer {

	private final RawModel quad;
	private GUIShader shader;

	public GUIRenderer(Loader loader) {
		// quad corners from -1 to 1, drawn as a triangle strip
		float[] positions = { -1, 1, -1, -1, 1, 1, 1, -1 };
		// Two floats a vertex, so the 8 floats make 4 vertices.
		quad = loader.loadToVAO(positions, 2);
		shader = new GUIShader();
	}

	/**
	 * Position and scale come from the GUI's texture, which its setters change.
	 */
	public void render(GUIObject gui) {
		GUITexture texture = gui.getTexture();
		shader.start();
		GL30.glBindVertexArray(quad.getVaoID());
		GL20.glEnableVertexAttribArray(0);
		// Blending is on only for this draw. Each texel is weighted by its alpha over what is
		// already drawn.
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture.getTexture());
		Vector2f position = texture.getPosition();
		Vector2f scale = texture.getScale();
		// No rotation, z at 0 and z scale 1, so the quad stays flat on the screen.
		shader.loadTransformation(Maths.createTransformationMatrix2D(new Vector3f(position.x, position.y, 0), new Vector3f(0, 0, 0), new Vector3f(scale.x, scale.y, 1)));
		// Rows and columns of the sheet select which frame of the texture is shown.
		shader.loadTextureLayout(texture.getFrameSheetRows(), texture.getFrameSheetCols());
		shader.loadFrameIndex(texture.getFrameIndex());
		shader.loadColor(gui.getColor());
		GL11.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, quad.getVertexCount());
		// Blend and attribute state are undone so later draws start from GL's defaults.
		GL11.glDisable(GL11.GL_BLEND);
		GL20.glDisableVertexAttribArray(0);
		GL30.glBindVertexArray(0);
		shader.stop();
	}

	public void cleanUp() {
		shader.cleanUp();
	}
}
