/*
 * Offers a static init entry point whose body does nothing.
 */
package com.alredor.audio;

public class AudioMaster {

	public static void init() {
	}

}
