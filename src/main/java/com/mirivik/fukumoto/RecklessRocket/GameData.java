/*
 * Plain holder for the level and distance of a finished run, handed to the game-over listener.
 */
package com.mirivik.fukumoto.RecklessRocket;

public class GameData {
	public int mLevel;
	public int mDistance;
}
