/*
 * Pairs a target Animation2D with the transition kind that governs moving to it; Animation2D keeps
 * a list of these and checks them in waitsBefore to decide whether an AfterCompletion switch must
 * still wait.
 */
package com.alredor.entities.e2d.sprites.animations;

import com.alredor.kgengine.KGE;

public class Animation2DPath {
	private Animation2D animation;
	private KGE.Animation2DTransition transition;
	
	public Animation2DPath(Animation2D animation, KGE.Animation2DTransition transition) {
		this.setAnimation(animation);
		this.setTransition(transition);
	}

	public Animation2D getAnimation() {
		return animation;
	}

	public void setAnimation(Animation2D animation) {
		this.animation = animation;
	}

	public KGE.Animation2DTransition getTransition() {
		return transition;
	}

	public void setTransition(KGE.Animation2DTransition transition) {
		this.transition = transition;
	}

}
