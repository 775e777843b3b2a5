package com.alredor.engineTester;

import com.alredor.kgengine.KGE;
import com.alredor.kgengine.misc.KGDefaultScene;

public class MainGameLoop {
	
	/**
	 * Shows the default scene until the window is closed.
	 */
	public static void main(String[] args)  {
		KGE.addScene(KGDefaultScene.class);
		KGE.setScene(KGDefaultScene.class);
		KGE.run();
	}
	
}
