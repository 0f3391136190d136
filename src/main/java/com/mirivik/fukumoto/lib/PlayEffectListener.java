package com.mirivik.fukumoto.lib;

/**
 * Callback for requesting playback of a short sound effect by its id.
 */
public interface PlayEffectListener {
	public void playEffect(int effectId);
}
