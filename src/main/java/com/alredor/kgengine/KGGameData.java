/*
 * Empty holder KGE stores and returns via setGameData and getGameData.
 */
package com.alredor.kgengine;

public class KGGameData {
	
}
