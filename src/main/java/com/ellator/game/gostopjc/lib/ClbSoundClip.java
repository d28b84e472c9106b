/*
 * Sound record: SoundPool sample ID in clip (-1 when none), index, load markers.
 */
package com.ellator.game.gostopjc.lib;

public class ClbSoundClip {
	public int clip;
	public short index;
	public short param;
	public short bLoad;
}
