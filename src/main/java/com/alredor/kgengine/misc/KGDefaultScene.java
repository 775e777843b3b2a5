package com.alredor.kgengine.misc;

import com.alredor.kgengine.KGE;
import com.alredor.kgengine.KGScene;

/**
 * KG Engine's default scene. Simply shows the logo image.
 *
 */
public class KGDefaultScene extends KGScene
{

	@Override
	public void init()
	{
		// The image is registered as a GUI, so it is drawn by renderGuis rather than the sprite
		// pass.
		KGE.addGUIImage("kudo_logo_black");
	}
	
	@Override
	public void update()
	{
		return;
	}
	
	@Override
	public void cleanup()
	{
		return;
	}
}
