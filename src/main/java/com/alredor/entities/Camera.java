package com.alredor.entities;

import com.alredor.Input.KGInput;
import com.alredor.math.Vector3f;
import com.alredor.renderEngine.DisplayManager;
import com.alredor.terrains.Terrain;
import com.alredor.toolbox.Maths;

/**
 * The Camera class constructs the viewer for our 3d world.  Does not deal with how
 * the world is seen, only with where the view 'begins' from.
 * 
 * All the Camera does computationally is worry about the point where we are 'looking' from, following the
 * player at a distance set by the zoom and keeping above the terrain.
 * 
 * EXPLANATION OF PITCH YAW AND ROLL
 * You want to imagine a stick, like an arrow, and move it in any direction.  Depending on how much rotation is on
 * each axis of the stick, whether you are looking left, right, up, down, front, or back, the effects from that
 * rotation on each axis will yield a specificly placed 'arrow tip' pointing somewhere.
 * 
 * YAW = CLOCKWISE/COUNTER CLOCKWISE MOVEMENT of the arrow tip
 * PITCH = UP/DOWN MOVEMENT of arrow
 * ROLL = LATERAL SPINNING MOTION of the arrow (spinning motion witht the axis as the arrows length)
 */
public class Camera {
	
	/**
	 * Clamp bounds for distanceFromPlayer, in world units; calculateZoom keeps the distance within
	 * 10..30 every frame.
	 */
	private static final float MAX_ZOOM = 30, MIN_ZOOM = 10;
	/**
	 * Scales one unit of mouse wheel velocity into 3 units of zoom distance.
	 */
	private static final float zoomSpeed = 3;
	
	private float distanceFromPlayer = 20;
	private float angleAroundPlayer = 0;
	private float targetAngleAroundPlayer = 0;
	private Vector3f targetPosition;
	private Vector3f position = new Vector3f(0,0,0); //current camera position, lerped towards targetPosition
	
	private float pitch = 30;
	private float targetPitch = 30; //we change the pitch variable itself, also have a target so can have a variance
	private float yaw = 0;
	private float targetYaw = 0;
	private float roll;
	
	private Player player;
	
	/**
	 * Multiplier on frame delta for every lerp here; at delta 0.016 the lerp factor is 0.16 per
	 * frame, and cameraLag/3 is used for the orbit angle.
	 */
	private float cameraLag = 10;
	
	private Terrain terrain;
	
	public Camera(Player player, Terrain terrain) {
		this.player = player;
		// targetPosition must be its own vector so lerping position toward it never aliases the
		// two.
		targetPosition = new Vector3f(position.x, position.y, position.z);
		this.terrain = terrain;
		calculateZoom();
		calculatePitch();
		calculateAngleAroundPlayer();
		float horizontalDistance = calculateHorizontalDistance();
		float verticalDistance = calculateVerticalDistance();
		calculateCameraPosition(horizontalDistance, verticalDistance, terrain);
		// Yaw faces the camera back at the player: a player rotY of 30 and no orbit angle gives
		// yaw 150.
		yaw = 180 - (player.getRotY() + angleAroundPlayer);
		// Snap current values to their targets so the first frame starts in place instead of
		// lerping in from the origin.
		pitch = targetPitch;
		position.x = targetPosition.x;
		position.y = targetPosition.y;
		position.z = targetPosition.z;
	}
	
	/**
	 * Order matters: zoom and pitch must be updated before the horizontal and vertical distances
	 * are derived from them.
	 */
	public void move() {
		calculateZoom();
		calculatePitch();
		calculateAngleAroundPlayer();
		float horizontalDistance = calculateHorizontalDistance();
		float verticalDistance = calculateVerticalDistance();
		calculateCameraPosition(horizontalDistance, verticalDistance, terrain);
		this.targetYaw = 180 - (player.getRotY() + angleAroundPlayer);
		
		// Yaw is lerped so the view turns smoothly behind the player rather than snapping.
		yaw = Maths.lerp(yaw, targetYaw, DisplayManager.getDelta() * cameraLag);
	}
	
	public Vector3f getPosition() {
		return position;
	}
	
	public float getPitch() {
		return pitch;
	}
	
	public float getYaw() {
		return yaw;
	}
	
	public float getRoll() {
		return roll;
	}
	
	//Set the camera position to be where the player is, and a variable distance away (according to the zoom) to ensure proper third person view animation
	private void calculateCameraPosition(float horz, float vert, Terrain terrain) {
		// The camera sits behind the player, so the offset is subtracted along the player's
		// heading plus the orbit angle.
		float theta = player.getRotY() + angleAroundPlayer;
		float offsetX = (float) (horz * Math.sin(Math.toRadians(theta)));
		float offsetZ = (float) (horz * Math.cos(Math.toRadians(theta)));
		targetPosition.x = player.getPosition().x - offsetX;
		targetPosition.z = player.getPosition().z - offsetZ;
		targetPosition.y = player.getPosition().y + vert;
		float height = terrain.getHeightOfTerrain(targetPosition.x, targetPosition.z);
		// Keeps the target, and then the camera itself, at least 2 units above the terrain under
		// it, so the camera cannot dip below the ground on its way to the target.
		if(targetPosition.y < height + 2) {
			targetPosition.y = height + 2;
		}
		
		// Maths.lerp returns the vector that replaces position, so callers holding an earlier
		// getPosition() result may see a stale vector.
		position = Maths.lerp(position, targetPosition, DisplayManager.getDelta() * cameraLag);
		height = terrain.getHeightOfTerrain(position.x, position.z);
		if(position.y < height + 2) {
			position.y = height + 2;
		}
	}
	
	private float calculateHorizontalDistance() {
		// Splits the boom length by pitch: distance 20 at pitch 30 gives about 17.3 horizontal and
		// 10 vertical.
		return (float) (distanceFromPlayer * Math.cos(Math.toRadians(pitch)));
	}
	
	private float calculateVerticalDistance() {
		return (float) (distanceFromPlayer * Math.sin(Math.toRadians(pitch)));
	}
	
	//Calculate the zoom level based on mouse wheel movement, and constrain it to the zoom limits.
	private void calculateZoom() {
		float zoomChange = (KGInput.mouseWheelVelocity) * zoomSpeed;
		distanceFromPlayer -= zoomChange;
		// The wheel velocity is consumed here and reset so the same scroll is not applied on the
		// next frame.
		KGInput.mouseWheelVelocity = 0;
		if(distanceFromPlayer > MAX_ZOOM)
			distanceFromPlayer = MAX_ZOOM;
		else if(distanceFromPlayer < MIN_ZOOM)
			distanceFromPlayer = MIN_ZOOM;
	}
	
	//calculate the 'pitch' of the camera, the angle of vision that the camera is set to
	public void calculatePitch() {
		float pitchChange = 0;
		//set the pitch to zero at the top 1/4 of screen
		if(KGInput.lastMouseY < DisplayManager.windowHeight/4) {
			pitchChange = 0;
		} else if(KGInput.lastMouseY > DisplayManager.windowHeight - DisplayManager.windowHeight/4) {
			//set the pitch to max at the bottom 1/4 of screen
			pitchChange = 1;
		} else {
			//in between let the pitch change more continusouly based on y mouse position
			pitchChange = (KGInput.lastMouseY - DisplayManager.windowHeight/4) /(DisplayManager.windowHeight / 2);
		}
		// Maps pitchChange 0..1 onto 5..80 degrees; mid-screen (0.5) gives 42.5.
		targetPitch = 5 + pitchChange * 75;
		//lerp the pitch value to the new spot
		pitch = Maths.lerp(pitch, targetPitch, DisplayManager.getDelta() * cameraLag);
		// Clears the vertical mouse delta after each frame, although pitch is driven by absolute
		// mouse Y.
		KGInput.mouseDY = 0;
	}
	
	//move the camera around the player depending on how much we move the mouse to the left or right
	public void calculateAngleAroundPlayer() {
		float angleChange = 0;
		if(KGInput.lMouseDown) {
			// Horizontal mouse movement only orbits the camera while the left button is held; 10
			// pixels turn the target 3 degrees.
			angleChange = KGInput.mouseDX * .3f;
			//if we are actually making any changes to the angle around the player, lets save these changes
			if(angleChange != 0)
				targetAngleAroundPlayer -= angleChange;
		} else {
			//we arent trying to move the camera at all, lets have it nicely auto-move back towards its original place
			targetAngleAroundPlayer = 0;
		}
		
		//lerp the rotation value to the new spot
		angleAroundPlayer = Maths.lerp(angleAroundPlayer, targetAngleAroundPlayer, DisplayManager.getDelta() * cameraLag/3);
		// The horizontal delta is consumed every frame, so movement made while the button is up is
		// discarded.
		KGInput.mouseDX = 0;
	}
}
