/*
 * Draws debug outlines in immediate-mode OpenGL: a circle as a closed loop of points and a red
 * line segment. Both multiply y by the window's aspect ratio.
 */
package com.alredor.drawing;

import com.alredor.renderEngine.DisplayManager;

import org.lwjgl.opengl.GL11;

public class KGShape {
	public static void drawCircle(float cx, float cy, float r)
    {  
		float aspectRatio = (float)DisplayManager.getWidth() / DisplayManager.getHeight();
        GL11.glBegin(GL11.GL_LINE_LOOP);
        // i runs from 0 through 300, giving 301 vertices; the last one repeats the first point's
        // angle.
        for(int i=0; i<=300;i++) { 
            double angle = 2 * Math.PI * i / 300;
            double x = cx + Math.cos(angle) * r;
            double y = (cy + Math.sin(angle) * r) * aspectRatio;
            GL11.glVertex2d(x, y);
        }
        GL11.glEnd();
    }
	
	public static void drawLine(float x1, float y1, float x2, float y2) {
		// Y is stretched as the projection stretches the sprites' y.
		float aspectRatio = (float)DisplayManager.getWidth() / DisplayManager.getHeight();
		GL11.glColor3f(1, 0, 0.2f);
		GL11.glBegin(GL11.GL_LINE_STRIP);
			GL11.glVertex3d(x1, y1 * aspectRatio, 0.001f);
			GL11.glVertex3d(x2, y2 * aspectRatio, 0.001f);
		GL11.glEnd();
		
	}
	
}
