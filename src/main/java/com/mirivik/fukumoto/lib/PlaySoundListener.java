/*
 * Declares callbacks for playing a sound by integer id, optionally looping, and for stopping
 * playback.
 */
package com.mirivik.fukumoto.lib;

public interface PlaySoundListener {
	public boolean playSound(int soundId);
	public boolean playSound(int soundId, boolean loop);
	public void stopSound();
}
