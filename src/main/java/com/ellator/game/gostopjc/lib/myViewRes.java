package com.ellator.game.gostopjc.lib;

/**
 * Base of every view resource. res_kind: 0 image (myImage), 1 AniContainer, 2 StandingChara.
 */
public class myViewRes {
	public byte res_kind;
	/**
	 * A short: StandingChara casts resource ids to it, so values above 32767 wrap.
	 */
	public short id;
}
