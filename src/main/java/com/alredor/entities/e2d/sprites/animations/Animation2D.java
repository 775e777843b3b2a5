package com.alredor.entities.e2d.sprites.animations;

import com.alredor.entities.e2d.sprites.SpriteTexture;
import com.alredor.kgengine.KGE;
import com.alredor.kgengine.timers.KGTimerID;
import com.alredor.kgengine.timers.TimerListener;

import java.util.ArrayList;
import java.util.List;

//animated sprites - uses animation spritesheet
//only plays animations from horizontal sets of sprites
public class Animation2D implements TimerListener {
	private SpriteTexture texture;
	
	private int rows;
	private int cols;
	private float frameTime;
	private int numFrames;
	private int currentFrame;
	private int rowNumber;
	private KGTimerID timerID;
	private KGTimerID stoppedID;
	private List<Animation2DPath> animationPaths;
	boolean looping;
	private boolean completed;
	
	public Animation2D(String fileName, int cols, int rows, int numFrames, float frameTime) {
		this.setCols(cols);
		this.setRows(rows);
		this.frameTime = frameTime;
		this.numFrames = numFrames;
		
		texture = new SpriteTexture(fileName);
		texture.setFrameSheetCols(cols);
		texture.setFrameSheetRows(rows);
		
		currentFrame = 0;
		texture.setFrameIndex(currentFrame);
		stoppedID = null;
		animationPaths = new ArrayList<Animation2DPath>();
		looping = true;
	}

	public boolean isLooping() {
		return looping;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public SpriteTexture getTexture() {
		return texture;
	}
	
	public void start() {
		// Restarts at the first frame of the selected row.
		currentFrame = 0 + (rowNumber * cols);
		texture.setFrameIndex(currentFrame);
		completed = false;
		// A looping engine timer fires every frameTime seconds and drives OnTimerEvent.
		this.timerID = KGE.setTimer(this, frameTime, true);
	}
	
	public void stop() {
		KGE.stopTimer(timerID);
		//the timer is not removed from the timer list until current frame is over,
		//so we need to save away the ID so when we get back an event, we ignore it
		stoppedID = timerID;
	}

	@Override
	public void OnTimerEvent(KGTimerID ID) {
		// Compares by reference; events from a stopped timer can still arrive in the same timer
		// pass and are ignored here.
		if(ID != stoppedID) {
			currentFrame++;
			// A cycle completes one step past the last frame of the row.
			completed = currentFrame == numFrames + rowNumber * cols;
			if(looping) {
				// Example: numFrames 3, cols 4, row 1: currentFrame 7 becomes (7 - 4) % 3 + 4 = 4,
				// wrapping to the row start.
				currentFrame = (currentFrame - rowNumber * cols) % numFrames + (rowNumber * cols);
				texture.setFrameIndex(currentFrame);
			}
			else {
				// Stops one step past the last frame of the row, leaving the last frame shown.
				if (completed) {
					stop();
				}
				else {
					texture.setFrameIndex(currentFrame);
				}
			}
		}
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public int getCols() {
		return cols;
	}

	public void setCols(int cols) {
		this.cols = cols;
	}
	
	public void addAnimationPath(Animation2D path, KGE.Animation2DTransition transition) {
		animationPaths.add(new Animation2DPath(path, transition));
	}

	/**
	 * True while an AfterCompletion path to target waits for this animation to complete.
	 */
	public boolean waitsBefore(Animation2D target) {
		for (Animation2DPath path : animationPaths) {
			if (path.getAnimation() == target && path.getTransition() == KGE.Animation2DTransition.AfterCompletion) {
				return !completed;
			}
		}
		return false;
	}

	public int getRowNumber() {
		return rowNumber;
	}


	/**
	 * Keeps the frame's place in the row: currentFrame moves from the old row's offset to the new one.
	 */
	public void setRowNumber(int rowNumber) {
		currentFrame += (rowNumber - this.rowNumber) * cols;
		this.rowNumber = rowNumber;
		System.out.println("set frame index to " + currentFrame);
		texture.setFrameIndex(currentFrame);
	}
	
}
