package com.ellator.game.gostopjc.lib;

/**
 * Links a list pack whose lists each start at their own frame offset.
 */
public class AniFramePack extends AniLinkBase
{
	AniListPack	listPack;
	short[]	list_frame_offset_arr;

	public AniFramePack()
	{
		// AniUnLink selects links by this kind value.
		link_kind	=	2;
	}
}
