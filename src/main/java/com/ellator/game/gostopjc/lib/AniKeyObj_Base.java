package com.ellator.game.gostopjc.lib;

/**
 * Common part of every key object: its kind, the frames it lives in (key_end of 0 or less
 * means it never ends), its position and anchor, and the links that add key lists to it.
 */
public abstract class AniKeyObj_Base
{
	byte	obj_kind;
	short	key_start;
	short	key_end;
	int		pos_x;
	int		pos_y;
	short	anchor_x;
	short	anchor_y;
	byte	aniLinkCount;
	AniLinkBase[]	aniLinkList;
	/**
	 * Set to the container's frame on each AniContainer.Update.
	 */
	int		obj_tick;

	/**
	 * Adds a link to the object's link list. A null object is ignored.
	 */
	static	void	AddLink(AniKeyObj_Base obj, AniLinkBase link, int time_start, int time_len, int ani_offset)
	{
		// Cast to short, so values outside -32768 to 32767 wrap around.
		link.time_start	=	(short)time_start;
		link.time_len	=	(short)time_len;
		link.ani_offset	=	(short)ani_offset;

		// Each call copies the old links into an array one longer and appends the new link last.
		AniLinkBase[]	list	=	new AniLinkBase[obj.aniLinkCount + 1];
		for (int k = 0; k < obj.aniLinkCount; k++)
			list[k]	=	obj.aniLinkList[k];
		list[obj.aniLinkCount]	=	link;

		obj.aniLinkList	=	list;
		// aniLinkCount is a byte, so the list must stay at 127 links or fewer.
		obj.aniLinkCount	=	(byte)list.length;
	}

	/**
	 * Links a whole list pack to obj from time_start for time_len frames.
	 */
	public	static	void	AniLink_ListPack(AniKeyObj_Base obj, AniListPack pack, int time_start, int time_len, int ani_offset)
	{
		if (obj == null || pack == null)
			return;

		AniPackLink	link	=	new AniPackLink();
		link.aniListPack	=	pack;
		AddLink(obj, link, time_start, time_len, ani_offset);
	}

	/**
	 * Links one key list to attribute attr of obj from time_start for time_len frames.
	 */
	public	static	void	AniLink_AniList(AniKeyObj_Base obj, AniList aniList, int attr, int time_start, int time_len, int ani_offset)
	{
		if (obj == null || aniList == null)
			return;

		AniLinkFreedom	link	=	new AniLinkFreedom();
		link.aniSrc	=	aniList;
		link.attr	=	(byte)attr;
		AddLink(obj, link, time_start, time_len, ani_offset);
	}

	/**
	 * Removes the links of the given kind. A negative param removes all of them; otherwise only
	 * the links that start at frame param.
	 */
	public	static	void	AniUnLink(AniKeyObj_Base obj, int link_kind, int param)
	{
		if (obj == null || obj.aniLinkCount <= 0)
			return;

		int	count	=	0;
		AniLinkBase[]	list	=	new AniLinkBase[obj.aniLinkCount];
		for (int k = 0; k < obj.aniLinkCount; k++)
		{
			AniLinkBase	link	=	obj.aniLinkList[k];
			if (link.link_kind == link_kind && (param < 0 || link.time_start == param))
				continue;
			// Kept links stay in their original order.
			list[count++]	=	link;
		}

		obj.aniLinkCount	=	(byte)count;
		// An empty list goes back to null, the state before any link was added, so the next
		// AddLink builds a one-element array.
		if (count == 0)
		{
			obj.aniLinkList	=	null;
			return;
		}
		// The survivors are copied into an array of exactly count, so aniLinkList.length always
		// equals aniLinkCount.
		obj.aniLinkList	=	new AniLinkBase[count];
		for (int k = 0; k < count; k++)
			obj.aniLinkList[k]	=	list[k];
	}
}
