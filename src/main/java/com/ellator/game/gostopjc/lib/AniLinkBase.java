package com.ellator.game.gostopjc.lib;

/**
 * A link that applies key lists to an object from time_start for time_len frames.
 * link_kind: 0 AniPackLink, 1 AniLinkFreedom, 2 AniFramePack.
 */
public class AniLinkBase
{
	/**
	 * AniPackLink and AniLinkFreedom set this in their constructors.
	 */
	byte	link_kind;
	short	time_start;
	short	time_len;
	short	ani_offset;
}
