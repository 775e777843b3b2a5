/*
 * Makes a 2D camera follow an entity and keeps it inside stored bounds. Each update first copies
 * the entity's x and y into the camera position, then applies each registered limit in the order
 * it was added, narrowing one axis with max or min. Limits are stored in pixels and scaled before
 * the comparison, by half the window width for x and by window height over a vertical scaler for
 * y. The default-limit helpers derive these bounds from a background sprite's texture size and the
 * window size.
 */
package com.alredor.cameracontrol;

import com.alredor.entities.Camera2D;
import com.alredor.entities.KGEntity;
import com.alredor.entities.e2d.sprites.Sprite2D;
import com.alredor.renderEngine.DisplayManager;

import java.util.ArrayList;
import java.util.List;

public class CameraController2D {
	
	private KGEntity player;
	private Camera2D camera;
	
	public enum LimitType {
		left,
		right,
		up,
		down;
	}
	
	private class CameraLimit {
		LimitType limitType;
		float limit;
		
		private CameraLimit(LimitType limitType, float limit) {
			this.limitType = limitType;
			this.limit = limit;
		}
	}
	//A list to contain all of the limits of the camera
	List<CameraLimit> CameraLimits = new ArrayList<CameraLimit>();
	
	public CameraController2D(KGEntity player, Camera2D camera) {
		this.player = player;
		this.camera = camera;
	}
	
	public void update() {
		camera.getPosition().x = player.getPosition().x;
		camera.getPosition().y = player.getPosition().y;
		
		// Limits apply in list order, so when two on one axis conflict, the one added later wins.
		for (CameraLimit limit : CameraLimits) {
			switch (limit.limitType) {
			case left:
				// With windowWidth 800, the default left limit of 400 pixels becomes 400 / 400 =
				// 1.0, so x cannot fall below 1.0.
				camera.getPosition().x = Math.max(camera.getPosition().x, (limit.limit / (DisplayManager.windowWidth / 2.0F)));
				break;
			case right:
				camera.getPosition().x = Math.min(camera.getPosition().x, (limit.limit / (DisplayManager.windowWidth / 2.0F)));
				break;
			case up:
				camera.getPosition().y = Math.min(camera.getPosition().y, limit.limit / (DisplayManager.windowHeight / DisplayManager.vertPositionScaler));
				break;
			case down:
				camera.getPosition().y = Math.max(camera.getPosition().y, limit.limit / (DisplayManager.windowHeight / DisplayManager.vertPositionScaler));
				break;
			}
		}
	}
	
	public void addLimit(LimitType limitType, float limit) {
		//add a new limit to the list of limits
		CameraLimits.add(new CameraLimit(limitType, limit));
	}
	
	/**
	 * Add the default limits based on the size of the screen and the level
	 */
	public void addDefaultLimits(Sprite2D background) {
		addDefaultLimitsVertical(background);
		addDefaultLimitsHorizontal(background);
	}
	
	public void addDefaultLimitsVertical(Sprite2D background) {
		addLimit(LimitType.up, -(DisplayManager.windowHeight / 2.0F));
		// Down is the negated texture height plus half the window height, then scaled in update
		// like up.
		addLimit(LimitType.down, -background.getTexture().getDimensions().y + DisplayManager.windowHeight / 2.0F);
		}
	
	public void addDefaultLimitsHorizontal(Sprite2D background) {
		addLimit(LimitType.right, background.getTexture().getDimensions().x - DisplayManager.windowWidth / 2.0F);
		addLimit(LimitType.left, DisplayManager.windowWidth / 2.0F);
	}
}
