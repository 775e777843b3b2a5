package com.alredor.engineTester;

public class MainGameLoop {
	
	/**
	 * Entry point is empty, so launching this class starts nothing and returns at once.
	 */
	public static void main(String[] args)  {
	}
	
}
