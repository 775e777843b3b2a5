package com.alredor.terrains;

import com.alredor.toolbox.Maths;

/**
 * A square of ground from (x, z) to (x + size, z + size), its heights given on an even grid:
 * heights[i][j] stands at x + i * size / (n - 1), z + j * size / (n - 1).
 */
public class Terrain {

	private float x;
	private float z;
	private float size;
	private float[][] heights;

	public Terrain(float x, float z, float size, float[][] heights) {
		this.x = x;
		this.z = z;
		this.size = size;
		this.heights = heights;
	}

	/**
	 * Interpolates between the four heights of the grid cell under the point; 0 off the terrain.
	 */
	public float getHeightOfTerrain(float worldX, float worldZ) {
		// n heights make n - 1 cells; for example, size 800 with 5 heights gives cells of 200.
		// heights.length serves both axes, so the grid is square.
		float gridSquareSize = size / (heights.length - 1);
		float gridX = (worldX - x) / gridSquareSize;
		float gridZ = (worldZ - z) / gridSquareSize;
		// Points exactly on the far edges count as on the terrain.
		if (gridX < 0 || gridZ < 0 || gridX > heights.length - 1 || gridZ > heights.length - 1) {
			return 0;
		}
		// the far edges belong to the last cell
		int cellX = Math.min((int) Math.floor(gridX), heights.length - 2);
		int cellZ = Math.min((int) Math.floor(gridZ), heights.length - 2);
		// Blends along x on both z rows of the cell, then between the two results along z.
		float near = Maths.lerp(heights[cellX][cellZ], heights[cellX + 1][cellZ], gridX - cellX);
		float far = Maths.lerp(heights[cellX][cellZ + 1], heights[cellX + 1][cellZ + 1], gridX - cellX);
		return Maths.lerp(near, far, gridZ - cellZ);
	}
}
