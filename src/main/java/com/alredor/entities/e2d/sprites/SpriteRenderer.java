/*
 * Draws one Sprite2D per call as a textured quad. It binds the shader and quad, uploads the
 * camera, projection and per-sprite uniforms, and picks either the current animation's texture or
 * the sprite's own. It then draws a four-vertex triangle strip and restores blending, the vertex
 * array and the shader afterwards, always leaving culling enabled.
 */
package com.alredor.entities.e2d.sprites;

import com.alredor.entities.Camera2D;
import com.alredor.kgengine.KGE;
import com.alredor.math.Matrix4f;
import com.alredor.models.RawModel;
import com.alredor.renderEngine.Loader;
import com.alredor.renderEngine.MasterRenderer;
import com.alredor.toolbox.Maths;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

public class SpriteRenderer {

	/**
	 * One quad is shared by every sprite draw; position, rotation and size come from the
	 * transformation matrix.
	 */
	private final RawModel quad;
	private SpriteShader shader;

	public SpriteRenderer(Loader loader) {
		// quad corners from -1 to 1, drawn as a triangle strip
		float[] positions = { -1, 1, -1, -1, 1, 1, 1, -1 };
		
		// Two floats per vertex turn the eight values into four corners.
		quad = KGE.loader.loadToVAO(positions, 2);
		shader = new SpriteShader();
	}

	public void render(Sprite2D sprite, Camera2D camera) {
		shader.start();
		shader.loadViewMatrix(camera);
		shader.loadProjectionMatrix(KGE.renderer.projectionMatrix);
		GL30.glBindVertexArray(quad.getVaoID());
		GL20.glEnableVertexAttribArray(0);
		
		if(sprite.isUseAlphaBlending()){
			GL20.glEnable(GL11.GL_BLEND);
			// Standard alpha blending: the result is source × alpha + destination × (1 − alpha).
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA,GL11.GL_ONE_MINUS_SRC_ALPHA);
		}
		
		GL13.glActiveTexture(GL13.GL_TEXTURE0);

		if (sprite.isFlipped()) {
			// A flipped sprite is turned 180° about y, so it shows its back face, which culling
			// would discard.
			MasterRenderer.disableCulling();
		}
		
		// An index of -1 means no animation, so the sprite's own texture and frame index are used.
		if(sprite.getCurrentAnimationIndex() >= 0){
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, sprite.getCurrentAnimation().getTexture().getTexture());
			shader.loadFrameIndex(sprite.getCurrentAnimation().getTexture().getFrameIndex());
		}else{
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, sprite.getTexture().getTexture());
			shader.loadFrameIndex(sprite.getTexture().getFrameIndex());
		}
		
		Matrix4f matrix = Maths.createTransformationMatrix2D(sprite.getPosition(), sprite.getRotation(),
				sprite.getRenderScale());
		
		shader.loadTransformation(matrix);
		
		// The layout always comes from the sprite's texture, which setSpriteSheetDimensions also
		// updates when an animation is applied.
		shader.loadTextureLayout(sprite.getTexture().getFrameSheetRows(), sprite.getTexture().getFrameSheetCols());

		shader.loadColor(sprite.getColor());
		shader.loadAlpha(sprite.getAlpha());
		shader.loadUseAlpha(sprite.isUseAlphaBlending());
		GL11.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, quad.getVertexCount());
		
		// Culling is enabled on exit whether or not it was disabled here.
		MasterRenderer.enableCulling();
		
		if(sprite.isUseAlphaBlending()){
			GL11.glDisable(GL11.GL_BLEND);
		}
		
		GL20.glDisableVertexAttribArray(0);
		GL30.glBindVertexArray(0);
		shader.stop();
	}

	public void cleanUp() {
		shader.cleanUp();
	}

}
