/*
 * Turns packed resource data into in-memory view resources (images, animation containers and
 * standing characters) and keeps each one in a ClbHash keyed by resource id. A resource id first
 * selects a line in a list file, and the text of that line names the data file. The first byte of
 * the loaded data then chooses which builder parses it. Builders walk the byte array with a
 * cursor, and every parser leaves the number of bytes it consumed in a static size_ field; the
 * caller must read that field straight after the call to advance its own cursor, so these calls
 * have to run one at a time and in order. Delete helpers take entries out of a table and drop the
 * arrays and bitmaps they hold, and the remaining helpers patch palette bytes or pull
 * separator-delimited strings and lines out of files.
 */
package com.ellator.game.gostopjc.lib;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.ResourceManager;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.CharacterManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * All members are static, so the size_ results and the global table are shared process-wide; a
 * second thread parsing at the same moment would overwrite the sizes that the first caller is
 * about to read.
 */
public final class ClbLoader
{
	//
	// 더미 변수..
	//
	static int	dumyValue_1, dumyValue_2;

	public static	void SetDumyVarialbe(int a1,int a2)
	{
		dumyValue_1	= a1;
		dumyValue_2	= a2;
	}

	// 
	// 파일에서 Data 읽기..
	// 
	public	static	byte[]		Load_FileData_byName(String str)
	{
		// Every load in this class goes through this wrapper, and the callers here pass a path
		// already expanded by ClbUtil.DirectoryCombine_FullPath.
		return(ClbFile.Read(str));
	}

	// 
	//	Id 범위로 image / animation / standing character 목록 파일을 고른다.. (목록 파일 하나에 200 개)
	//
	public	static	byte[]		LoadData_ViewRes(int index)
	{
		// Id ranges select the list family: ids below 10000 are images, 10000 to 19999 are
		// animations, and 20000 and above are standing characters, each with its range base
		// subtracted. Example: id 10450 becomes 450 in the animation family.
		String	str;
		if (index < 10000)
			str = "data/f_res_img";
		else if (index < 20000)
		{
			index -= 10000;
			str = "data/f_res_ani";
		}
		else
		{
			index -= 20000;
			str = "data/f_res_sc";
		}

		int	file_index = index/200;
		index	%= 200;

		// The chosen line holds a relative path to the real data file, and that path is expanded
		// again before reading. A missing list file, or a line index with no line there, gives
		// null here.
		str = getFileLineString(ClbUtil.DirectoryCombine_FullPath(str +"_"+ file_index +".bin"), index);
		if (str == null) return null;

		// Whatever ClbFile.Read returns is passed on; the builders treat null as resource not
		// found.
		return(ClbFile.Read(ClbUtil.DirectoryCombine_FullPath(str)));
	}

	/**
	 * Same two-step lookup as LoadData_ViewRes, but from one list file with no 200-line split, so
	 * index is the line number directly.
	 */
	public	static	byte[]		LoadData_Sound(int index)
	{
		String	str = getFileLineString(ClbUtil.DirectoryCombine_FullPath("data/f_soundlist"), index);
		return(ClbFile.Read(ClbUtil.DirectoryCombine_FullPath(str)));
	}

	public	static	byte[]		LoadData_RegFile(int index)
	{
		int	file_index = index/200;
		index	%= 200;

		String	fstr = getFileLineString(ClbUtil.DirectoryCombine_FullPath("data/f_filelist_"+ file_index +".bin"), index);
		// Only language 1 passes this test (greater than 0 and below 2). For it, a path containing
		// speech has its first six characters dropped, and the rest is appended to a directory
		// built from speech and the language number, so the per-language copy is read. The
		// substring call takes the path to begin with that six-letter word.
		if ( Applet.language>0 && Applet.language<2 && fstr.contains("speech") )
		{
			String origin	= fstr.substring(6, fstr.length());
			fstr	= ClbUtil.DirectoryCombine("speech",""+Applet.language) + origin;
		}
		// Expansion to a full path happens after the language rewrite, so it is the rewritten
		// relative path that gets resolved.
		fstr	= ClbUtil.DirectoryCombine_FullPath(fstr);

		return	ClbFile.Read(fstr);
	}

	/**
	 * Same list lookup and language rewrite as LoadData_RegFile, but instead of returning the
	 * whole file it returns line number line of the resolved file; ReadBinary_StringText uses it
	 * for referenced strings.
	 */
	public	static	String			LoadStringLine_RegFile(int resource, int line)
	{
		int	file_index = resource/200;
		resource	%= 200;

		String	fstr = getFileLineString(ClbUtil.DirectoryCombine_FullPath("data/f_filelist_"+ file_index +".bin"), resource);
		if ( Applet.language>0 && Applet.language<2 && fstr.contains("speech") )
		{
			String origin	= fstr.substring(6, fstr.length());
			fstr	= ClbUtil.DirectoryCombine("speech",""+Applet.language) + origin;
		}

		fstr	= ClbUtil.DirectoryCombine_FullPath(fstr);

		// Lines count from 0; getFileLineString explains how the end of the line is trimmed.
		return	getFileLineString(fstr, line);
	}

	// 
	// file 의 resource 번호로 파일 이름을 추출한다..
	// 
	public	static	String		GetFileStringByResourceId(int resource)
	{
		// Returns the list line itself, which is the relative file name, without loading that
		// file; openStringFile uses it to locate a string table.
		int file_index = resource/200;
		resource %= 200;

		return	getFileLineString(ClbUtil.DirectoryCombine_FullPath("data/f_filelist_"+ file_index +".bin"), resource);
	}

	public	static	myViewRes		CheckLoad_MyViewResourceById(int id)
	{
		// Looks only in the global imgResHashTable and never loads anything; null means the id is
		// not cached.
		Object	obj	=	ResourceManager.imgResHashTable.Find(id);
		if (obj != null)
			return((myViewRes)obj);

		return(null);
	}

	/**
	 * Same cache probe against a table given by the caller; a null table counts as a miss, not as
	 * an error.
	 */
	public	static	myViewRes		CheckLoad_MyViewResourceById(int id, ClbHash hashList)
	{
		if (hashList != null)
		{
			Object	obj	=	hashList.Find(id);
			if (obj != null)
				return((myViewRes)obj);
		}
		return(null);
	}


	/**
	 * Each size_ field records how many bytes the latest call of the matching builder consumed
	 * from its start_pos. Builders reset it to 0 on entry, so an early null return leaves 0.
	 */
	static	int		size_CreateAniContainer_MemId;
	static	int		size_CreateStandingCharacter_MemId;
	static	int		size_CreateImage_MemId;
	public	static	myViewRes		CreateMyViewResource(int id)
	{
		// Uses the global table as the cache.
		return(CreateMyViewResource(id, ResourceManager.imgResHashTable));
	}

	/**
	 * Cache first: Find_Indexing is tried on hashList, and only on a miss is the data file loaded
	 * and parsed.
	 */
	public	static	myViewRes		CreateMyViewResource(int id, ClbHash hashList)
	{
		if (hashList != null)
		{
			myViewRes	obj	=	(myViewRes)hashList.Find_Indexing(id);
			if (obj != null)
				return(obj);
		}

		byte	data[]	=	LoadData_ViewRes(id);
		if (data == null)
			return(null);

		myViewRes	resPtr	=	null;

		// Byte 0 of the data is the resource kind: 0 image, 1 animation container, anything else
		// standing character. The image branch asks for mask 1 (first embedded image only) and
		// option 0. All three new resources are inserted into ResourceManager.imgResHashTable, not
		// into hashList.
		if (data[0] == 0)
			resPtr	=	ClbLoader.CreateImage_MemId(data,0,1,0, id);
		else if (data[0] == 1)
			resPtr	=	ClbLoader.CreateAniContainer_MemId(data,0, id, ResourceManager.imgResHashTable);
		else
			resPtr	=	ClbLoader.CreateStandingCharacter_MemId(data,0, id, ResourceManager.imgResHashTable);

		return(resPtr);
	}

	/**
	 * Like the two-argument form, but the caller chooses the image mask and option, and the new
	 * resource goes into hashList itself; hashList may be null to build without caching.
	 */
	public	static	myViewRes		CreateMyViewResource(int id, ClbHash hashList, int image_mask, int image_option)
	{
		if (hashList != null)
		{
			myViewRes	obj	=	(myViewRes)hashList.Find_Indexing(id);
			if (obj != null)
				return(obj);
		}

		byte	data[]	=	LoadData_ViewRes(id);
		if (data == null)
			return(null);

		myViewRes	resPtr	=	null;

		if (data[0] == 0)
			resPtr	=	ClbLoader.CreateImage_MemId(data,0, image_mask, image_option, id, hashList);
		else if (data[0] == 1)
			resPtr	=	ClbLoader.CreateAniContainer_MemId(data,0, id, hashList);
		else
			resPtr	=	ClbLoader.CreateStandingCharacter_MemId(data,0, id, hashList);

		return(resPtr);
	}

	public	static	boolean		DeleteMyViewResource(myViewRes resPtr)
	{
		if (resPtr == null)
			return(false);

		// Only the table entry is removed here; the ResourceDelete_ helpers are what clear a
		// resource's arrays and bitmaps.
		return(ResourceManager.imgResHashTable.Remove((int)resPtr.id));
	}

	/**
	 * Same removal against a table given by the caller; unlike the cache probes, hashList must not
	 * be null here.
	 */
	public	static	boolean		DeleteMyViewResource(myViewRes resPtr, ClbHash hashList)
	{
		if (resPtr == null)
			return(false);

		return(hashList.Remove((int)resPtr.id));
	}

	public	static	int		ViewResHashFunc(Object obj)
	{
		// Hash key function: the key's text form is parsed as a decimal integer, so an Integer id
		// hashes to its own value (id 250 gives 250). A key whose toString is not an integer
		// throws NumberFormatException.
		return(Integer.parseInt(obj.toString()));
	}

	/**
	 * Delete dispatch on res_kind for the global table: 0 image, 1 animation container, anything
	 * else standing character, matching the values the builders assign.
	 */
	public	static	void		ViewResHashDelete(Object obj)
	{
		if (obj == null)
			return;

		myViewRes	resPtr	=	(myViewRes)obj;
		// These branches call the Delete helpers, which only remove the id from imgResHashTable.
		if (resPtr.res_kind == 0)
			DeleteImage((myImage)obj);
		else if (resPtr.res_kind == 1)
			DeleteAniContainer((AniContainer)obj, ResourceManager.imgResHashTable);
		else
			DeleteStandingCharacter((StandingChara)obj, ResourceManager.imgResHashTable);
	}

	/**
	 * Variant for a given table: instead of removing the entry, it releases the resource's
	 * contents through the ResourceDelete_ helpers, which for containers and characters also
	 * remove their child resources from hashList.
	 */
	public	static	void		ViewResHashDelete(Object obj, ClbHash hashList)
	{
		if (obj == null)
			return;

		myViewRes	resPtr	=	(myViewRes)obj;
		if (resPtr.res_kind == 0)
			ClbLoader.ResourceDelete_Image((myImage)obj, hashList);
		else if (resPtr.res_kind == 1)
			ClbLoader.ResourceDelete_AniContainer((AniContainer)obj, hashList);
		else
			ClbLoader.ResourceDelete_StandingChara((StandingChara)obj, hashList);
	}

	public	static	StandingChara	CreateStandingCharacter(int resId)
	{
		// -1 means no character index is given, so it is looked up from the resource id while
		// parsing.
		return(CreateStandingCharacter(resId, -1));
	}

	public	static	StandingChara	CreateStandingCharacter(int resId, int cha_index)
	{
		// A cache hit is returned cast to StandingChara, so an id cached as another kind of
		// resource fails the cast.
		myViewRes	myView	=	(myViewRes)ResourceManager.imgResHashTable.Find_Indexing(resId);
		if (myView != null)
		{
			return((StandingChara)myView);
		}

		byte	data[]	=	LoadData_ViewRes(resId);
		if (data == null)
			return(null);

		// Builds with the given index and registers the result in the global table and in
		// CharacterManager.
		StandingChara	scPtr	=	ClbLoader.CreateStandingCharacter_MemId(data,0, resId, cha_index, ResourceManager.imgResHashTable);

		return(scPtr);
	}

	/**
	 * With a null hashList the character is built detached: index 0, no caching and no
	 * CharacterManager registration.
	 */
	public	static	StandingChara	CreateStandingCharacter(int resId, ClbHash hashList)
	{
		if (hashList != null)
		{
			myViewRes	obj	=	(myViewRes)hashList.Find_Indexing(resId);
			if (obj != null)
				return((StandingChara)obj);
		}

		byte	data[]	=	LoadData_ViewRes(resId);
		if (data == null)
			return(null);

		// This path always passes -1, so the character index comes from
		// CharacterIndexByResourceId.
		StandingChara	scPtr	=	ClbLoader.CreateStandingCharacter_MemId(data,0, resId, hashList);

		return(scPtr);

	}

	/**
	 * Removes the table entry only; ResourceDelete_StandingChara clears the contents.
	 */
	public	static	boolean		DeleteStandingCharacter(StandingChara scPtr, ClbHash hashList)
	{
		if (scPtr == null)
			return(false);

		return(hashList.Remove((int)scPtr.id));
	}


	/**
	 * Releases a standing character: each resource listed in its three groups is removed from
	 * hashList by id, every per-character array is dropped, and the linked game character loses
	 * its resource id and data. scPtr must not be null.
	 */
	public	static	boolean		ResourceDelete_StandingChara(StandingChara scPtr, ClbHash hashList)
	{
		if (scPtr.resList != null)
		{
			// Three groups, matching the three resource groups read by
			// CreateStandingCharacter_MemId.
			for (int k = 0; k < 3; k++)
			{
				if (scPtr.resList[k] == null)
					continue;

				// resCount[k], not the array length, bounds the loop, so it must stay in step with
				// resList[k].
				for (int h = 0; h < scPtr.resCount[k]; h++)
				{
					if (scPtr.resList[k][h] == null)
						continue;

					// Children are removed from the same table the character lives in, so deleting
					// the character also drops the entries for the resources it references.
					hashList.Remove((int)scPtr.resList[k][h].id);
					scPtr.resList[k][h]	=	null;
				}
				scPtr.resList[k]	=	null;
			}
			scPtr.resList	=	null;
		}
		scPtr.wrapList	=	null;
		scPtr.layer_kind_array	=	null;
		scPtr.resCount	=	null;
		scPtr.res_id_List	=	null;
		scPtr.res_end_frame	=	null;
		scPtr.res_use_idx	=	null;

		// The lookup uses both the index and the resource id, and the link is cleared only when
		// CharacterManager still finds a game character for that pair.
		if (CharacterManager.GetGameCharByIndex(scPtr.cha_index, scPtr.id) != null)
		{
			CharacterManager.GetGameCharByIndex(scPtr.cha_index, scPtr.id).char_res_id	=	0;
			CharacterManager.GetGameCharByIndex(scPtr.cha_index, scPtr.id).charData	=	null;
		}

		return(true);
	}

	public	static	StandingChara	CreateStandingCharacter_MemId(byte data[], int start_pos, int resId, ClbHash hashList)
	{
		// Forwards -1 so that, when a table is given, the character index is worked out from
		// resId.
		return(CreateStandingCharacter_MemId(data, start_pos, resId, -1, hashList));
	}

	/**
	 * Parses a standing character from data at start_pos and records the bytes consumed in
	 * size_CreateStandingCharacter_MemId. After a 3-byte header come eight count bytes, three
	 * resource groups, then for every motion and every present layer its key objects, each
	 * followed by a part-count byte and that many part objects.
	 */
	public	static	StandingChara	CreateStandingCharacter_MemId(byte data[], int start_pos, int resId, int cha_index, ClbHash hashList)
	{
		size_CreateStandingCharacter_MemId	=	0;

		if (data == null)
			return(null);

		StandingChara	scPtr;
		if (hashList != null)
		{
			// Any index other than 0 (negative, or 1 and above) is replaced by the one
			// CharacterManager maps from resId, so only 0 is taken as given. A negative lookup
			// means the id belongs to no character, and nothing is built.
			if (cha_index < 0 || cha_index >= 1)
				cha_index	=	CharacterManager.CharacterIndexByResourceId(resId);
			if (cha_index < 0)
				return(null);

			scPtr	=	new StandingChara(cha_index, resId);
		}
		else
		{
			// Without a table the object gets placeholder index 0 and id -1; the id is overwritten
			// with resId after parsing.
			scPtr	=	new StandingChara(0, -1);
			cha_index	=	0;
		}

		int	init_pos	=	start_pos;

		start_pos	+=	3;		//	3 byte header
		// These counts are read as signed Java bytes, so the data must keep each one within 0 to
		// 127 for the loops below to run.
		scPtr.cnt_motion	=	data[start_pos++];
		scPtr.cnt_cloth		=	data[start_pos++];
		scPtr.cnt_face		=	data[start_pos++];
		scPtr.cnt_accesory	=	data[start_pos++];
		scPtr.cnt_effect		=	data[start_pos++];
		scPtr.cnt_Base		=	data[start_pos++];
		scPtr.cnt_Between		=	data[start_pos++];
		scPtr.cnt_AfterFace		=	data[start_pos++];

		// The motion count fixes the first dimension; each motion gets its layer arrays once the
		// number of present layers is known.
		scPtr.wrapList	=	new AniKeyObj_Base[scPtr.cnt_motion][][];

		// Only layer kinds with a non-zero count get a slot, in the fixed order base, cloth,
		// between, face, after-face, accessory, effect (kinds 0 to 6). Example: cnt_Base 1,
		// cnt_face 2 and the rest 0 give layer_kind_array {0, 3} and layer_num 2.
		int	layer_num	=	0;
		if (scPtr.cnt_Base > 0)
			scPtr.layer_kind_array[layer_num++]	=	0;

		if (scPtr.cnt_cloth > 0)
			scPtr.layer_kind_array[layer_num++]	=	1;

		if (scPtr.cnt_Between > 0)
			scPtr.layer_kind_array[layer_num++]	=	2;

		if (scPtr.cnt_face > 0)
			scPtr.layer_kind_array[layer_num++]	=	3;

		if (scPtr.cnt_AfterFace > 0)
			scPtr.layer_kind_array[layer_num++]	=	4;

		if (scPtr.cnt_accesory > 0)
			scPtr.layer_kind_array[layer_num++]	=	5;

		if (scPtr.cnt_effect > 0)
			scPtr.layer_kind_array[layer_num++]	=	6;

		// layer_kind_count tells later code how many leading entries of layer_kind_array are
		// meaningful.
		scPtr.layer_kind_count	=	(byte)layer_num;
		for (int k = 0; k < scPtr.cnt_motion; k++)
			scPtr.wrapList[k]	=	new AniKeyObj_Base[layer_num][];

		//
		//	resource Id List 구성..
		//
		for (int k = 0; k < 3; k++)
		{
			// Each of the three groups is a count byte followed by 6 bytes per entry (resource id,
			// end frame and use index as shorts), so a group with count 2 takes 13 bytes.
			int resource_cnt	=	data[start_pos++];

			scPtr.resCount[k]	=	(short)resource_cnt;

			// An empty group leaves its arrays unallocated, and resCount[k] of 0 is what the
			// release loop relies on.
			if (resource_cnt == 0)
				continue;

			// resList slots are created empty, sized to match res_id_List; they are not filled
			// here.
			scPtr.resList[k]	=	new myViewRes[resource_cnt];
			scPtr.res_id_List[k]	=	new short[resource_cnt];
			scPtr.res_end_frame[k]	=	new short[resource_cnt];
			scPtr.res_use_idx[k]	=	new short[resource_cnt];

			for (int h = 0; h < resource_cnt; h++)
			{
				scPtr.res_id_List[k][h]	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				scPtr.res_end_frame[k][h]	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				scPtr.res_use_idx[k][h]	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
			}

		}


		int	layerCount;
		// Records per layer come from the count of that layer's kind, so the same layout repeats
		// for every motion. Example: 3 motions with layers {0, 3} and counts 1 and 2 read 3 × (1 +
		// 2) = 9 key objects plus their parts.
		for (int m = 0; m < scPtr.cnt_motion; m++)
		{
			for (int k = 0; k < layer_num; k++)
			{
				layerCount	=	0;
				switch (scPtr.layer_kind_array[k])
				{
				case 0:	layerCount	=	scPtr.cnt_Base;	break;
				case 1:	layerCount	=	scPtr.cnt_cloth;	break;
				case 2:	layerCount	=	scPtr.cnt_Between;	break;
				case 3:	layerCount	=	scPtr.cnt_face;	break;
				case 4:	layerCount	=	scPtr.cnt_AfterFace;	break;
				case 5:	layerCount	=	scPtr.cnt_accesory;	break;
				case 6:	layerCount	=	scPtr.cnt_effect;	break;
				default:	break;
				}

				scPtr.wrapList[m][k]	=	new AniKeyObj_Base[layerCount];

				for (int h = 0; h < layerCount; h++)
				{
					// The size field must be added before the next parse call, because that call
					// resets it.
					scPtr.wrapList[m][k][h]	=	ReadBinary_AniKeyObj_Base(data, start_pos);
					start_pos	+=	size_ReadBinary_AniKeyObj_Base;

					// Every key object is followed by a part-count byte even when its kind takes
					// no parts; for kinds outside the switch the byte is consumed and ignored.
					int	cnt_partlist	=	data[start_pos++];
					AniKeyObj_Base[]	partList	=	null;

					// Only the wrap kinds 0, 9, 10, 22 and 23 own part lists; each case stores the
					// count on the wrap and allocates the list that the loop below fills.
					switch (scPtr.wrapList[m][k][h].obj_kind)
					{
					case 0:
						AniKeyObj_Wrap_Base	aniObj_Wrap	=	(AniKeyObj_Wrap_Base)scPtr.wrapList[m][k][h];
						aniObj_Wrap.partListCount	=	(byte)cnt_partlist;
						// A zero count moves straight on to the next key object and leaves
						// partList null.
						if (cnt_partlist == 0)
							continue;

						aniObj_Wrap.partList	=	new AniKeyObj_Base[cnt_partlist];
						partList	=	aniObj_Wrap.partList;
						break;

					case 22:
						AniKeyObj_Wrap	aniObj_Wrap_2	=	(AniKeyObj_Wrap)scPtr.wrapList[m][k][h];

						aniObj_Wrap_2.partListCount	=	(byte)cnt_partlist;
						if (cnt_partlist == 0)
							continue;

						aniObj_Wrap_2.partList	=	new AniKeyObj_Base[cnt_partlist];
						partList	=	aniObj_Wrap_2.partList;
						break;

					case 23:
						AniKeyObj_Wrap_Ex	aniObj_Wrap_Ex	=	(AniKeyObj_Wrap_Ex)scPtr.wrapList[m][k][h];

						aniObj_Wrap_Ex.partListCount	=	(byte)cnt_partlist;
						if (cnt_partlist == 0)
							continue;

						aniObj_Wrap_Ex.partList	=	new AniKeyObj_Base[cnt_partlist];
						partList	=	aniObj_Wrap_Ex.partList;
						break;

					case 9:
						AniKeyObj_Wrap_Simp	aniObj_Wrap_Simp	=	(AniKeyObj_Wrap_Simp)scPtr.wrapList[m][k][h];

						aniObj_Wrap_Simp.partListCount	=	(byte)cnt_partlist;
						if (cnt_partlist == 0)
							continue;

						aniObj_Wrap_Simp.partList	=	new AniKeyObj_Base[cnt_partlist];
						partList	=	aniObj_Wrap_Simp.partList;
						break;

					case 10:
						AniKeyObj_Wrap_Simp_Ex	aniObj_Wrap_Simp_Ex	=	(AniKeyObj_Wrap_Simp_Ex)scPtr.wrapList[m][k][h];

						aniObj_Wrap_Simp_Ex.partListCount	=	(byte)cnt_partlist;
						if (cnt_partlist == 0)
							continue;

						aniObj_Wrap_Simp_Ex.partList	=	new AniKeyObj_Base[cnt_partlist];
						partList	=	aniObj_Wrap_Simp_Ex.partList;
						break;
					}

					// Reached by kinds without a part list, so no part records are read for them.
					if (partList == null)
						continue;

					// Parts are plain key objects stored back to back, each advancing the cursor
					// by its own reported size.
					for (int n = 0; n < cnt_partlist; n++)
					{
						partList[n]	=	ReadBinary_AniKeyObj_Base(data, start_pos);
						start_pos	+=	size_ReadBinary_AniKeyObj_Base;
					}
				}
			}
		}

		// Total bytes from init_pos, so a caller parsing several resources out of one buffer can
		// find the next one.
		ClbLoader.size_CreateStandingCharacter_MemId	=	(start_pos - init_pos);

		scPtr.id	=	(short)resId;
		// res_kind 2 falls in the branch that ViewResHashDelete treats as a standing character.
		scPtr.res_kind	=	2;

		if (hashList != null)
		{
			// The table is filled first, then CharacterManager learns both the object and its
			// resource id for cha_index.
			hashList.Insert(resId, (Object)scPtr);

			CharacterManager.SetSC(cha_index, scPtr);
			CharacterManager.SetResourceId(cha_index, resId);
		}
		return(scPtr);
	}

	public	static	AniContainer		CreateAniContainer(int resId)
	{
		// Global-table variant: a cached entry is returned cast to AniContainer; otherwise the
		// data is loaded and the new container is registered in imgResHashTable.
		myViewRes	myView	=	(myViewRes)ResourceManager.imgResHashTable.Find_Indexing(resId);
		if (myView != null)
		{
			return((AniContainer)myView);
		}

		byte	data[]	=	LoadData_ViewRes(resId);
		if (data == null)
			return(null);

		AniContainer	acPtr	=	ClbLoader.CreateAniContainer_MemId(data,0, resId, ResourceManager.imgResHashTable);
		return(acPtr);
	}

	/**
	 * A null hashList builds a container that is not cached.
	 */
	public	static	AniContainer		CreateAniContainer(int resId, ClbHash hashList)
	{
		if (hashList != null)
		{
			myViewRes	myView	=	(myViewRes)hashList.Find_Indexing(resId);
			if (myView != null)
				return((AniContainer)myView);
		}

		byte	data[]	=	LoadData_ViewRes(resId);
		if (data == null)
			return(null);

		AniContainer	acPtr	=	ClbLoader.CreateAniContainer_MemId(data,0, resId, hashList);
		return(acPtr);

	}

	/**
	 * Removes the table entry only; ResourceDelete_AniContainer releases the contents.
	 */
	public	static	boolean		DeleteAniContainer(AniContainer acPtr, ClbHash hashList)
	{
		if (acPtr == null)
			return(false);

		return(hashList.Remove((int)acPtr.id));
	}

	/**
	 * Releases a container's contents: child resources are removed from hashList by id, and the
	 * wrap, camera and resource-id arrays are dropped. It returns false only for a null container.
	 */
	public	static	boolean		ResourceDelete_AniContainer(AniContainer acPtr, ClbHash hashList)
	{
		if (acPtr == null)
			return(false);

		//	mid 2 에 있는 것들을 destroy 한다..
		if (acPtr.resCount > 0 && acPtr.resList_mid != null)
		{
			// resCount bounds the loop; it was read together with resList_mid in
			// CreateAniContainer_MemId.
			for (int h = 0; h < acPtr.resCount; h++)
			{
				if (acPtr.resList_mid[h] == null)
					continue;

				hashList.Remove((int)acPtr.resList_mid[h].id);
				acPtr.resList_mid[h]	=	null;
			}
			acPtr.resList_mid	=	null;
		}
		acPtr.aniObj	=	null;

		// Walks wrapCount wrap objects and clears each slot; the kind switch mirrors the five wrap
		// kinds that own part lists.
		if (acPtr.wrapList_mid2 != null && acPtr.wrapCount > 0)
		{
			AniKeyObj_Base[]	partList	=	null;

			for (int m = 0; m < acPtr.wrapCount; m++)
			{
				switch (acPtr.wrapList_mid2[m].obj_kind)
				{
				case 0:
					partList	=	((AniKeyObj_Wrap_Base)acPtr.wrapList_mid2[m]).partList; break;
				case 22:
					partList	=	((AniKeyObj_Wrap)acPtr.wrapList_mid2[m]).partList; break;
				case 23:
					partList	=	((AniKeyObj_Wrap_Ex)acPtr.wrapList_mid2[m]).partList; break;
				case 9:
					partList	=	((AniKeyObj_Wrap_Simp)acPtr.wrapList_mid2[m]).partList; break;
				case 10:
					partList	=	((AniKeyObj_Wrap_Simp_Ex)acPtr.wrapList_mid2[m]).partList; break;
				}

				if (partList != null)
				{
					partList	=	null;
				}

				if (acPtr.wrapList_mid2[m] != null)
					acPtr.wrapList_mid2[m]	=	null;
			}
			acPtr.wrapList_mid2	=	null;
		}

		// cameraListCount bounds the loop, so cameraList must exist whenever the count is
		// positive, as the builder ensures.
		if (acPtr.cameraListCount > 0)
		{
			for (int m = 0; m < acPtr.cameraListCount; m++)
			{
				if (acPtr.cameraList[m] != null)
					acPtr.cameraList[m]	=	null;
			}
			acPtr.cameraList	=	null;
		}

		acPtr.res_id_List	=	null;
		acPtr.res_end_frame	=	null;
		acPtr.res_use_idx	=	null;

		return(true);
	}

	/**
	 * Parses an animation container from data at start_pos and records the bytes consumed in
	 * size_CreateAniContainer_MemId. After a 3-byte header come a resource count byte with 6 bytes
	 * per resource, one root key object, a wrap count byte with each wrap followed by a part-count
	 * byte and its parts, then a camera count byte and that many camera key objects.
	 */
	public	static	AniContainer	CreateAniContainer_MemId(byte data[], int start_pos, int resId, ClbHash hashList)
	{
		size_CreateAniContainer_MemId	=	0;

		if (data == null)
			return(null);

		AniContainer	acPtr	=	new AniContainer();

		int	init_pos	=	start_pos;

		start_pos	+=	3;	//	3 byte header
		acPtr.resCount	=	data[start_pos++];

		// Each resource entry is three shorts (id, end frame, use index), so 4 resources take 24
		// bytes after the count byte.
		if (acPtr.resCount > 0)
		{
			acPtr.resList_mid	=	new myViewRes[acPtr.resCount];
			acPtr.res_id_List	=	new short[acPtr.resCount];
			acPtr.res_end_frame	=	new short[acPtr.resCount];
			acPtr.res_use_idx	=	new short[acPtr.resCount];

			for (int k = 0; k < acPtr.resCount; k++)
			{
				acPtr.res_id_List[k]	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				acPtr.res_end_frame[k]	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				acPtr.res_use_idx[k]	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
			}
		}

		//	root Obj 가 Read 된다..		
		acPtr.aniObj	=	ClbLoader.ReadBinary_AniKeyObj_Base(data, start_pos);
		// The root object's size must be added now, because the next ReadBinary_AniKeyObj_Base
		// call resets the shared size field.
		start_pos	+=	ClbLoader.size_ReadBinary_AniKeyObj_Base;

		// The wrap list follows the root; with a count of 0 no array is created and wrapList_mid2
		// stays null.
		acPtr.wrapCount	=	data[start_pos++];

		if (acPtr.wrapCount > 0)
		{
			acPtr.wrapList_mid2	=	new AniKeyObj_Base[acPtr.wrapCount];

			for (int k = 0; k < acPtr.wrapCount; k++)
			{
				acPtr.wrapList_mid2[k]	=	ReadBinary_AniKeyObj_Base(data, start_pos);
				start_pos	+=	size_ReadBinary_AniKeyObj_Base;

				// A part-count byte always follows a wrap record; the switch stores it on the wrap
				// and allocates the list only for the five wrap kinds.
				int	cnt_partlist	=	data[start_pos++];
				AniKeyObj_Base[]	partList	=	null;

				switch (acPtr.wrapList_mid2[k].obj_kind)
				{
				case 0:
					AniKeyObj_Wrap_Base	aniObj_Wrap	=	(AniKeyObj_Wrap_Base)acPtr.wrapList_mid2[k];
					aniObj_Wrap.partListCount	=	(byte)cnt_partlist;
					if (cnt_partlist == 0)
						continue;
					aniObj_Wrap.partList	=	new AniKeyObj_Base[cnt_partlist];
					partList	=	aniObj_Wrap.partList;
					break;

				case 22:
					AniKeyObj_Wrap	aniObj_Wrap_2	=	(AniKeyObj_Wrap)acPtr.wrapList_mid2[k];
					aniObj_Wrap_2.partListCount	=	(byte)cnt_partlist;
					if (cnt_partlist == 0)
						continue;
					aniObj_Wrap_2.partList	=	new AniKeyObj_Base[cnt_partlist];
					partList	=	aniObj_Wrap_2.partList;
					break;

				case 23:
					AniKeyObj_Wrap_Ex	aniObj_Wrap_Ex	=	(AniKeyObj_Wrap_Ex)acPtr.wrapList_mid2[k];
					aniObj_Wrap_Ex.partListCount	=	(byte)cnt_partlist;
					if (cnt_partlist == 0)
						continue;
					aniObj_Wrap_Ex.partList	=	new AniKeyObj_Base[cnt_partlist];
					partList	=	aniObj_Wrap_Ex.partList;
					break;

				case 9:
					AniKeyObj_Wrap_Simp	aniObj_Wrap_Simp	=	(AniKeyObj_Wrap_Simp)acPtr.wrapList_mid2[k];
					aniObj_Wrap_Simp.partListCount	=	(byte)cnt_partlist;
					if (cnt_partlist == 0)
						continue;
					aniObj_Wrap_Simp.partList	=	new AniKeyObj_Base[cnt_partlist];
					partList	=	aniObj_Wrap_Simp.partList;
					break;

				case 10:
					AniKeyObj_Wrap_Simp_Ex	aniObj_Wrap_Simp_Ex	=	(AniKeyObj_Wrap_Simp_Ex)acPtr.wrapList_mid2[k];
					aniObj_Wrap_Simp_Ex.partListCount	=	(byte)cnt_partlist;
					if (cnt_partlist == 0)
						continue;
					aniObj_Wrap_Simp_Ex.partList	=	new AniKeyObj_Base[cnt_partlist];
					partList	=	aniObj_Wrap_Simp_Ex.partList;
					break;
				}

				if (partList == null)
					continue;

				// Part records sit directly after their wrap, so their sizes must be consumed
				// before the next wrap is read.
				for (int h = 0; h < cnt_partlist; h++)
				{
					partList[h]	=	ReadBinary_AniKeyObj_Base(data, start_pos);
					start_pos	+=	ClbLoader.size_ReadBinary_AniKeyObj_Base;
				}
			}
		}

		// The camera list comes last, and its count byte is present even when it is zero.
		acPtr.cameraListCount	=	data[start_pos++];
		if (acPtr.cameraListCount > 0)
		{
			acPtr.cameraList	=	new AniKeyObj_Base[acPtr.cameraListCount];
			for (int k = 0; k < acPtr.cameraListCount; k++)
			{
				acPtr.cameraList[k]	=	ReadBinary_AniKeyObj_Base(data, start_pos);
				start_pos	+=	size_ReadBinary_AniKeyObj_Base;
			}
		}
		
		// The final size covers header, resource table, root, wraps with parts, and cameras.
		ClbLoader.size_CreateAniContainer_MemId	=	(start_pos - init_pos);

		acPtr.id	=	(short)resId;
		// res_kind 1 is the value ViewResHashDelete maps to an animation container.
		acPtr.res_kind	=	1;

		if (hashList != null)
			hashList.Insert(resId, (Object)acPtr);

		return(acPtr);
	}

	/**
	 * Bytes consumed by the latest ReadBinary_AniKeyObj_Base call, counted from its start_pos;
	 * every caller adds it to its own cursor right after the call.
	 */
	static	int		size_ReadBinary_AniKeyObj_Base;

	/**
	 * Reads one key object: a kind byte, key_start and key_end shorts, then a field block chosen
	 * by kind, followed by its animation lists, an aniCalcBit short for kinds 9 and up, animation
	 * links, and for text kinds a string list. Kinds 0 to 21 use the simple block, and kinds 22
	 * and up use the full AniKeyObj block with rotation, scale, visibility and a pixel operation.
	 */
	public	static	AniKeyObj_Base	ReadBinary_AniKeyObj_Base(byte data[], int start_pos)
	{
		size_ReadBinary_AniKeyObj_Base	=	0;

		if (data == null)
			return(null);

		int	init_pos	=	start_pos;

		AniKeyObj_Base	base_ptr	=	null;
		// The kind byte picks both the class and the fields that follow, so this table must agree
		// with the per-kind reads below and with the kind checks in AniKeyObj_AniList.
		byte	obj_kind	=	data[start_pos++];
		//	Binary Data 와 연관이 있다..
		switch (obj_kind)
		{
		case 13: base_ptr	=	new AniKeyObj_ViewRes_Simp_Ex(); break;
		case 14:	base_ptr	=	new AniKeyObj_ViewRes_Simp_Ex_Clip();	break;
		case 11: base_ptr	=	new AniKeyObj_ViewRes_Simp(); break;
		case 12:	base_ptr	=	new AniKeyObj_ViewRes_Simp_Clip();	break;
		case 15: base_ptr	=	new AniKeyObj_Rect_Simp(); break;
		case 16: base_ptr	=	new AniKeyObj_Poly_Simp();	break;
		case 17: base_ptr	=	new AniKeyObj_Line_Simp();	break;
		case 18:	base_ptr	=	new AniKeyObj_Text_Simp();	break;
		case 19:	base_ptr	=	new AniKeyObj_Container_Simp();	break;
		case 20:	base_ptr	=	new AniKeyObj_Container_Simp_Ex();	break;
		case 21: base_ptr	=	new AniKeyObj_Camera_Simp();	break;
		case 9:		base_ptr	=	new AniKeyObj_Wrap_Simp();	break;
		case 10:		base_ptr	=	new AniKeyObj_Wrap_Simp_Ex();	break;

		case 26:		base_ptr	=	new AniKeyObj_ViewRes_Ex();	break;
		case 27:	base_ptr	=	new AniKeyObj_ViewRes_Ex_Clip();	break;
		case 24:		base_ptr	=	new AniKeyObj_ViewRes();	break;
		case 25:		base_ptr	=	new AniKeyObj_ViewRes_Clip();	break;
		case 28:		base_ptr	=	new AniKeyObj_Rect();	break;
		case 29:	base_ptr	=	new AniKeyObj_Rect_Ex();	break;
		case 30:		base_ptr	=	new AniKeyObj_Poly();	break;
		case 31:	base_ptr	=	new AniKeyObj_Poly_Ex();	break;
		case 32:		base_ptr	=	new AniKeyObj_Line();	break;
		case 33:		base_ptr	=	new AniKeyObj_Text();	break;
		case 34:		base_ptr	=	new AniKeyObj_Text_Ex();	break;
		case 35:	base_ptr	=	new AniKeyObj_Container();	break;
		case 36:	base_ptr	=	new AniKeyObj_Container_Ex();	break;
		case 37:	base_ptr	=	new AniKeyObj_Camera();	break;
		case 22:		base_ptr	=	new AniKeyObj_Wrap();	break;
		case 23:		base_ptr	=	new AniKeyObj_Wrap_Ex();	break;

		case 0:		base_ptr	=	new AniKeyObj_Wrap_Base();	break;
		case 1:	base_ptr	=	new AniKeyObj_ViewRes_Base();	break;
		case 2:	base_ptr	=	new AniKeyObj_ViewRes_Base_Clip();	break;
		case 3:		base_ptr	=	new AniKeyObj_Rect_Base();	break;
		case 4:		base_ptr	=	new AniKeyObj_Poly_Base();	break;
		case 5:		base_ptr	=	new AniKeyObj_Line_Base();	break;
		case 6:		base_ptr	=	new AniKeyObj_Text_Base();	break;
		case 7:	base_ptr	=	new AniKeyObj_Container_Base();	break;
		case 8:	base_ptr	=	new AniKeyObj_Camera_Base();	break;
		}
		// Every kind starts with key_start and key_end, 2 bytes each, right after the kind byte.
		base_ptr.key_start	=	ClbUtil.readShort(data, start_pos);
		start_pos	+=	2;
		base_ptr.key_end	=	ClbUtil.readShort(data, start_pos);
		start_pos	+=	2;

		// Kinds below 22 share a 12-byte block: pos_x and pos_y as 4-byte ints, then anchor_x and
		// anchor_y as shorts.
		if (obj_kind < 22)
		{
			base_ptr.pos_x	=	ClbUtil.readInt(data, start_pos);
			start_pos	+=	4;
			base_ptr.pos_y	=	ClbUtil.readInt(data, start_pos);
			start_pos	+=	4;
			base_ptr.anchor_x	=	ClbUtil.readShort(data, start_pos);
			start_pos	+=	2;
			base_ptr.anchor_y	=	ClbUtil.readShort(data, start_pos);
			start_pos	+=	2;

			switch (obj_kind)
			{
			// Wrap kinds 0, 9 and 10 add only a flip byte.
			case 0:	((AniKeyObj_Wrap_Base)base_ptr).flip	=	data[start_pos];	start_pos	+=	1;	break;

			// Kind 1 adds 10 bytes (image index byte, part image short, palette byte, flip byte,
			// action byte, pos_z int); kind 2 adds the same plus four clip shorts, 18 bytes in
			// all.
			case 1:	
				((AniKeyObj_ViewRes_Base)base_ptr).img_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Base)base_ptr).partImg_index	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Base)base_ptr).pal_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Base)base_ptr).flip	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Base)base_ptr).action_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Base)base_ptr).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				break;

			case 2:		
				((AniKeyObj_ViewRes_Base_Clip)base_ptr).img_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Base_Clip)base_ptr).partImg_index	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Base_Clip)base_ptr).pal_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Base_Clip)base_ptr).flip	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Base_Clip)base_ptr).action_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Base_Clip)base_ptr).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_ViewRes_Base_Clip)base_ptr).clip_x	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Base_Clip)base_ptr).clip_y	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Base_Clip)base_ptr).clip_width	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Base_Clip)base_ptr).clip_height	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				break;

			// Masking with 0xff and casting back to byte keeps the same bit pattern as a plain
			// byte read, so the masked and unmasked reads in this method give equal values.
			case 3:		
				((AniKeyObj_Rect_Base)base_ptr).rect_kind	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Rect_Base)base_ptr).scale_x	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Rect_Base)base_ptr).scale_y	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Rect_Base)base_ptr).pixelop_kind	=	(byte)(data[start_pos++] & 0x0ff);
				((AniKeyObj_Rect_Base)base_ptr).pixelop_value	=	data[start_pos++];
				((AniKeyObj_Rect_Base)base_ptr).pixelop_color	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_Rect_Base)base_ptr).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;

				break;
			// Poly records always hold eight vertex shorts whatever vertex_num says, so their size
			// is fixed: 2 + 16 + 2 + 4 + 4 = 28 bytes after the common block.
			case 4:		
				((AniKeyObj_Poly_Base)base_ptr).poly_kind	=	data[start_pos];
				((AniKeyObj_Poly_Base)base_ptr).vertex_num	=	data[start_pos+1];
				start_pos	+=	2;
				for (int k = 0; k < 8; k++)
				{
					((AniKeyObj_Poly_Base)base_ptr).vertex[k]	=	ClbUtil.readShort(data, start_pos);
					start_pos	+=	2;
				}

				((AniKeyObj_Poly_Base)base_ptr).pixelop_kind	=	data[start_pos++];
				((AniKeyObj_Poly_Base)base_ptr).pixelop_value	=	data[start_pos++];
				((AniKeyObj_Poly_Base)base_ptr).pixelop_color	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_Poly_Base)base_ptr).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;

				break;
			case 5:		
				((AniKeyObj_Line_Base)base_ptr).sx	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Line_Base)base_ptr).sy	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Line_Base)base_ptr).ex	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Line_Base)base_ptr).ey	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;

				((AniKeyObj_Line_Base)base_ptr).pixelop_kind	=	(byte)(data[start_pos++] & 0x0ff);
				((AniKeyObj_Line_Base)base_ptr).pixelop_value	=	data[start_pos++];
				((AniKeyObj_Line_Base)base_ptr).pixelop_color	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_Line_Base)base_ptr).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;

				break;

			case 6:		
				((AniKeyObj_Text_Base)base_ptr).pixelop_kind	=	(byte)(data[start_pos++] & 0x0ff);
				((AniKeyObj_Text_Base)base_ptr).pixelop_value	=	data[start_pos++];
				((AniKeyObj_Text_Base)base_ptr).pixelop_color	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_Text_Base)base_ptr).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				break;

			case 7:		
				((AniKeyObj_Container_Base)base_ptr).action_index	=	data[start_pos];
				start_pos	+=	1;
				break;

			case 8:		
				((AniKeyObj_Camera_Base)base_ptr).visible	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Camera_Base)base_ptr).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				break;

			case 9:	((AniKeyObj_Wrap_Simp)base_ptr).flip	=	data[start_pos];	start_pos	+=	1;	break;
			case 10:	((AniKeyObj_Wrap_Simp_Ex)base_ptr).flip	=	data[start_pos];	start_pos	+=	1;	break;

			// Kinds 11 to 14 extend the view-resource fields with an alpha index and a pixel
			// operation; kind 11 reads 1+2+1+1+1+1+1+4+1+4 = 17 bytes, and kind 12 adds 8 clip
			// bytes for 25.
			case 11:		
				((AniKeyObj_ViewRes_Simp)base_ptr).img_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Simp)base_ptr).partImg_index	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Simp)base_ptr).pal_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Simp)base_ptr).alpha_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Simp)base_ptr).flip	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Simp)base_ptr).pixel_kind	=	(byte)(data[start_pos++] & 0x0ff);
				((AniKeyObj_ViewRes_Simp)base_ptr).pixel_value	=	data[start_pos++];
				((AniKeyObj_ViewRes_Simp)base_ptr).pixel_color	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_ViewRes_Simp)base_ptr).action_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Simp)base_ptr).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				break;

			case 12:		
				((AniKeyObj_ViewRes_Simp_Clip)base_ptr).img_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Simp_Clip)base_ptr).partImg_index	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Simp_Clip)base_ptr).pal_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Simp_Clip)base_ptr).alpha_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Simp_Clip)base_ptr).flip	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Simp_Clip)base_ptr).pixel_kind	=	(byte)(data[start_pos++] & 0x0ff);
				((AniKeyObj_ViewRes_Simp_Clip)base_ptr).pixel_value	=	data[start_pos++];
				((AniKeyObj_ViewRes_Simp_Clip)base_ptr).pixel_color	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_ViewRes_Simp_Clip)base_ptr).action_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Simp_Clip)base_ptr).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_ViewRes_Simp_Clip)base_ptr).clip_x	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Simp_Clip)base_ptr).clip_y	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Simp_Clip)base_ptr).clip_width	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Simp_Clip)base_ptr).clip_height	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				break;

			case 13:		
				((AniKeyObj_ViewRes_Simp_Ex)base_ptr).img_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Simp_Ex)base_ptr).partImg_index	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Simp_Ex)base_ptr).pal_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Simp_Ex)base_ptr).alpha_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Simp_Ex)base_ptr).flip	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Simp_Ex)base_ptr).pixel_kind	=	(byte)(data[start_pos++] & 0x0ff);
				((AniKeyObj_ViewRes_Simp_Ex)base_ptr).pixel_value	=	data[start_pos++];
				((AniKeyObj_ViewRes_Simp_Ex)base_ptr).pixel_color	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_ViewRes_Simp_Ex)base_ptr).action_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Simp_Ex)base_ptr).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				break;

			case 14:		
				((AniKeyObj_ViewRes_Simp_Ex_Clip)base_ptr).img_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Simp_Ex_Clip)base_ptr).partImg_index	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Simp_Ex_Clip)base_ptr).pal_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Simp_Ex_Clip)base_ptr).alpha_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Simp_Ex_Clip)base_ptr).flip	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Simp_Ex_Clip)base_ptr).pixel_kind	=	(byte)(data[start_pos++] & 0x0ff);
				((AniKeyObj_ViewRes_Simp_Ex_Clip)base_ptr).pixel_value	=	data[start_pos++];
				((AniKeyObj_ViewRes_Simp_Ex_Clip)base_ptr).pixel_color	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_ViewRes_Simp_Ex_Clip)base_ptr).action_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Simp_Ex_Clip)base_ptr).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_ViewRes_Simp_Ex_Clip)base_ptr).clip_x	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Simp_Ex_Clip)base_ptr).clip_y	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Simp_Ex_Clip)base_ptr).clip_width	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Simp_Ex_Clip)base_ptr).clip_height	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				break;

			case 15:		
				((AniKeyObj_Rect_Simp)base_ptr).rect_kind	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Rect_Simp)base_ptr).scale_x	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Rect_Simp)base_ptr).scale_y	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Rect_Simp)base_ptr).pixelop_kind	=	(byte)(data[start_pos++] & 0x0ff);
				((AniKeyObj_Rect_Simp)base_ptr).pixelop_value	=	data[start_pos++];
				((AniKeyObj_Rect_Simp)base_ptr).pixelop_color	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_Rect_Simp)base_ptr).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				break;

			case 16:		
				((AniKeyObj_Poly_Simp)base_ptr).poly_kind	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Poly_Simp)base_ptr).vertex_num	=	data[start_pos];
				start_pos	+=	1;
				for (int k = 0; k < 8; k++)
				{
					((AniKeyObj_Poly_Simp)base_ptr).vertex[k]	=	ClbUtil.readShort(data, start_pos);
					start_pos	+=	2;
				}
				((AniKeyObj_Poly_Simp)base_ptr).pixelop_kind	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Poly_Simp)base_ptr).pixelop_value	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Poly_Simp)base_ptr).pixelop_color	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_Poly_Simp)base_ptr).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				break;

			case 17:		
				((AniKeyObj_Line_Simp)base_ptr).sx	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Line_Simp)base_ptr).sy	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Line_Simp)base_ptr).ex	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Line_Simp)base_ptr).ey	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Line_Simp)base_ptr).pixelop_kind	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Line_Simp)base_ptr).pixelop_value	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Line_Simp)base_ptr).pixelop_color	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_Line_Simp)base_ptr).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				break;

			case 18:		
				((AniKeyObj_Text_Simp)base_ptr).textIndex	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Text_Simp)base_ptr).pixelop_kind	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Text_Simp)base_ptr).pixelop_value	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Text_Simp)base_ptr).pixelop_color	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_Text_Simp)base_ptr).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				break;

			case 19:		
				((AniKeyObj_Container_Simp)base_ptr).action_index	=	data[start_pos];
				start_pos	+=	1;
				break;

			// Kind 20 reads an action byte and a camera index byte.
			case 20:		
				((AniKeyObj_Container_Simp_Ex)base_ptr).action_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Container_Simp_Ex)base_ptr).camera_index	=	data[start_pos];
				start_pos	+=	1;
				break;

			// Kind 21 reads a visible byte, pos_z int, and clip width and height shorts, 9 bytes.
			case 21:
				((AniKeyObj_Camera_Simp)base_ptr).visible	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Camera_Simp)base_ptr).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_Camera_Simp)base_ptr).clip_width	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Camera_Simp)base_ptr).clip_height	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				break;
			}
		}
		else
		{
			// Kinds 22 and up are AniKeyObj subclasses sharing a 25-byte transform block: pos_x
			// and pos_y ints; rotate, scale_x, scale_y, anchor_x and anchor_y shorts; visible,
			// pixel operation kind and value bytes; and a color int.
			AniKeyObj	keyObj	=	(AniKeyObj)base_ptr;

			keyObj.pos_x	=	ClbUtil.readInt(data, start_pos);
			start_pos	+=	4;
			keyObj.pos_y	=	ClbUtil.readInt(data, start_pos);
			start_pos	+=	4;
			keyObj.rotate	=	ClbUtil.readShort(data, start_pos);
			start_pos	+=	2;
			keyObj.scale_x	=	ClbUtil.readShort(data, start_pos);
			start_pos	+=	2;
			keyObj.scale_y	=	ClbUtil.readShort(data, start_pos);
			start_pos	+=	2;
			keyObj.anchor_x	=	ClbUtil.readShort(data, start_pos);
			start_pos	+=	2;
			keyObj.anchor_y	=	ClbUtil.readShort(data, start_pos);
			start_pos	+=	2;
			keyObj.visible	=	data[start_pos++];
			keyObj.pixelop_kind	=	(byte)(data[start_pos++] & 0x0ff);
			keyObj.pixelop_value	=	data[start_pos++];
			keyObj.pixelop_color	=	ClbUtil.readInt(data, start_pos);
			start_pos	+=	4;
			switch (obj_kind)
			{
			case 22:	((AniKeyObj_Wrap)keyObj).flip	=	data[start_pos];	start_pos	+=	1;	break;
			case 23:	((AniKeyObj_Wrap_Ex)keyObj).flip	=	data[start_pos];	start_pos	+=	1;	break;
			// Kind 24 reads pos_z before action_index, the reverse of the simple kinds 11 to 14,
			// so the two layouts cannot share one reader.
			case 24:		
				((AniKeyObj_ViewRes)keyObj).img_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes)keyObj).partImg_index	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes)keyObj).pal_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes)keyObj).alpha_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes)keyObj).flip	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes)keyObj).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_ViewRes)keyObj).action_index	=	data[start_pos];
				start_pos	+=	1;
				break;

			case 25:		
				((AniKeyObj_ViewRes_Clip)keyObj).img_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Clip)keyObj).partImg_index	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Clip)keyObj).pal_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Clip)keyObj).alpha_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Clip)keyObj).flip	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Clip)keyObj).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_ViewRes_Clip)keyObj).action_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Clip)keyObj).clip_x	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Clip)keyObj).clip_y	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Clip)keyObj).clip_width	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Clip)keyObj).clip_height	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				break;

			// The Ex kinds add shear and perspective shorts after the view-resource fields, and
			// kind 27 then appends the four clip shorts.
			case 26:		
				((AniKeyObj_ViewRes_Ex)keyObj).img_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Ex)keyObj).partImg_index	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Ex)keyObj).pal_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Ex)keyObj).alpha_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Ex)keyObj).flip	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Ex)keyObj).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_ViewRes_Ex)keyObj).action_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Ex)keyObj).shear_x	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Ex)keyObj).shear_y	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Ex)keyObj).perspect_h	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Ex)keyObj).perspect_v	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				break;

			case 27:		
				((AniKeyObj_ViewRes_Ex_Clip)keyObj).img_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Ex_Clip)keyObj).partImg_index	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Ex_Clip)keyObj).pal_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Ex_Clip)keyObj).alpha_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Ex_Clip)keyObj).flip	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Ex_Clip)keyObj).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_ViewRes_Ex_Clip)keyObj).action_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_ViewRes_Ex_Clip)keyObj).shear_x	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Ex_Clip)keyObj).shear_y	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Ex_Clip)keyObj).perspect_h	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Ex_Clip)keyObj).perspect_v	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Ex_Clip)keyObj).clip_x	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Ex_Clip)keyObj).clip_y	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Ex_Clip)keyObj).clip_width	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_ViewRes_Ex_Clip)keyObj).clip_height	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				break;

			// Rect and poly kinds 28 to 31 carry a second pixel operation (pixel2 fields) after
			// pos_z, and their Ex variants then add flip, shear and perspective.
			case 28:		
				((AniKeyObj_Rect)keyObj).res_kind	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Rect)keyObj).depth	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Rect)keyObj).cornerRound	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Rect)keyObj).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_Rect)keyObj).pixel2_kind	=	(byte)(data[start_pos++] & 0x0ff);
				((AniKeyObj_Rect)keyObj).pixel2_value	=	data[start_pos++];
				((AniKeyObj_Rect)keyObj).pixel2_color	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				break;

			case 29:		
				((AniKeyObj_Rect_Ex)keyObj).res_kind	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Rect_Ex)keyObj).depth	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Rect_Ex)keyObj).cornerRound	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Rect_Ex)keyObj).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_Rect_Ex)keyObj).pixel2_kind	=	(byte)(data[start_pos++] & 0x0ff);
				((AniKeyObj_Rect_Ex)keyObj).pixel2_value	=	data[start_pos++];
				((AniKeyObj_Rect_Ex)keyObj).pixel2_color	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_Rect_Ex)keyObj).flip	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Rect_Ex)keyObj).shear_x	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Rect_Ex)keyObj).shear_y	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Rect_Ex)keyObj).perspect_h	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Rect_Ex)keyObj).perspect_v	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				break;

			case 30:		
				((AniKeyObj_Poly)keyObj).res_kind	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Poly)keyObj).vertex_num	=	data[start_pos];
				start_pos	+=	1;
				for (int k = 0; k < 8; k++)
				{
					((AniKeyObj_Poly)keyObj).vertex[k]	=	ClbUtil.readShort(data, start_pos);
					start_pos	+=	2;
				}
				((AniKeyObj_Poly)keyObj).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_Poly)keyObj).pixel2_kind	=	(byte)(data[start_pos++] & 0x0ff);
				((AniKeyObj_Poly)keyObj).pixel2_value	=	data[start_pos++];
				((AniKeyObj_Poly)keyObj).pixel2_color	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				break;

			case 31:		
				((AniKeyObj_Poly_Ex)keyObj).res_kind	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Poly_Ex)keyObj).vertex_num	=	data[start_pos];
				start_pos	+=	1;
				for (int k = 0; k < 8; k++)
				{
					((AniKeyObj_Poly_Ex)keyObj).vertex[k]	=	ClbUtil.readShort(data, start_pos);
					start_pos	+=	2;
				}
				((AniKeyObj_Poly_Ex)keyObj).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_Poly_Ex)keyObj).pixel2_kind	=	(byte)(data[start_pos++] & 0x0ff);
				((AniKeyObj_Poly_Ex)keyObj).pixel2_value	=	data[start_pos++];
				((AniKeyObj_Poly_Ex)keyObj).pixel2_color	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_Poly_Ex)keyObj).flip	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Poly_Ex)keyObj).shear_x	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Poly_Ex)keyObj).shear_y	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Poly_Ex)keyObj).perspect_h	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Poly_Ex)keyObj).perspect_v	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				break;

			case 32:		
				((AniKeyObj_Line)keyObj).sx	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Line)keyObj).sy	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Line)keyObj).ex	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Line)keyObj).ey	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Line)keyObj).depth	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Line)keyObj).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;

				break;

			case 33:		
				((AniKeyObj_Text)keyObj).textIndex	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Text)keyObj).fontHeight	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Text)keyObj).fontStyle	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Text)keyObj).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				break;

			case 34:		
				((AniKeyObj_Text_Ex)keyObj).textIndex	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Text_Ex)keyObj).fontHeight	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Text_Ex)keyObj).fontStyle	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Text_Ex)keyObj).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_Text_Ex)keyObj).wordStart	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Text_Ex)keyObj).wordLen	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				break;

			case 35:		
				((AniKeyObj_Container)keyObj).action_index	=	data[start_pos];
				start_pos	+=	1;
				break;

			case 36:		
				((AniKeyObj_Container_Ex)keyObj).action_index	=	data[start_pos];
				start_pos	+=	1;
				((AniKeyObj_Container_Ex)keyObj).camera_index	=	data[start_pos];
				start_pos	+=	1;
				break;

			// Kind 37 has no visible byte of its own; visibility was already read in the common
			// block.
			case 37:		
				((AniKeyObj_Camera)keyObj).pos_z	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				((AniKeyObj_Camera)keyObj).clip_width	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				((AniKeyObj_Camera)keyObj).clip_height	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				break;
			}
		}

		// Animation lists follow the kind-specific fields; the count is a signed byte.
		byte	cnt_aniList	=	data[start_pos++];

		for (int m = 0; m < cnt_aniList; m++)
		{
			// Each list is parsed and attached right away to the field named by its animation
			// kind.
			AniKeyObj_AniList(ReadBinary_AniList(data, start_pos), base_ptr);
			// The AniList reader leaves the absolute end offset in its size field, not a length,
			// so it is assigned to start_pos rather than added.
			start_pos	=	ClbLoader.size_ReadBinary_AniList;
		}

		// aniCalcBit is a short present for kinds 9 and above, simple or full; kinds 0 to 8 have
		// none.
		if (obj_kind >= 22)
		{
			((AniKeyObj)base_ptr).aniCalcBit	=	ClbUtil.readShort(data, start_pos);
			start_pos	+=	2;
		}
		else if (obj_kind >= 9)
		{
			((AniKeyObj_Simp)base_ptr).aniCalcBit	=	ClbUtil.readShort(data, start_pos);
			start_pos	+=	2;
		}

		
		//
		//	해당 AniLink 개수...
		//
		byte	aniLinkCount	=	data[start_pos++];		
		// Links are parsed only when the count is positive, and their total length comes from
		// size_ReadBinary_AniLink.
		if (aniLinkCount > 0)
		{
			ReadBinary_AniLink(data, start_pos, base_ptr, aniLinkCount);
			start_pos	+=	ClbLoader.size_ReadBinary_AniLink;
		}

		// The string list exists only for the four text kinds 6, 18, 33 and 34 and is always the
		// last section of the record.
		if (obj_kind == 33 || 
			obj_kind == 6 ||
			obj_kind == 34 ||
			obj_kind == 18)
		{
			//
			//	Text 의 경우는 StringList 가 나온다... 
			//
			ReadBinary_StringText(data, start_pos, base_ptr);
			start_pos	+=	ClbLoader.size_ReadBinary_StringText;
		}

		// The size includes every nested section, so the caller's cursor lands exactly on the next
		// record.
		size_ReadBinary_AniKeyObj_Base	=	(start_pos-init_pos);

		return(base_ptr);

	}

	static	int		size_ReadBinary_AniLink;
	/**
	 * Reads link_count animation links into ptr, each opening with a 9-byte header: a kind byte,
	 * then time_start, time_len, ani_offset and a pack index as shorts at offsets 1, 3, 5 and 7.
	 * AniListPackManage.aniPackList must already be loaded, because every link resolves its pack
	 * by index while parsing.
	 */
	public	static	void	ReadBinary_AniLink(byte data[], int start_pos, AniKeyObj_Base ptr, int link_count)
	{
		size_ReadBinary_AniLink	=	0;

		ptr.aniLinkCount	=	(byte)link_count;
		ptr.aniLinkList	=	new AniLinkBase[link_count];

		int	linkStart	=	start_pos;

		for (int k = 0; k < link_count; k++)
		{
			byte	aniLink_kind	=	data[linkStart];
			short	time_start		=	ClbUtil.readShort(data, linkStart+1);
			short	time_len		=	ClbUtil.readShort(data, linkStart+3);
			short	ani_offset		=	ClbUtil.readShort(data, linkStart+5);
			short	aniList_packIdx	=	ClbUtil.readShort(data, linkStart+7);
			linkStart	+=	9;						//	Link Kind, time_start, time_len, offset, pack_idx

			// Kind 0 links a whole pack and adds no bytes after the header.
			if (aniLink_kind == 0)		
			{
				ptr.aniLinkList[k]	=	new AniPackLink();
				((AniPackLink)(ptr.aniLinkList[k])).aniListPack	=	AniListPackManage.aniPackList[aniList_packIdx];
			}
			else if (aniLink_kind == 1)
			{
				// Kind 1 adds two bytes: the index of one list inside the pack, then an attribute.
				ptr.aniLinkList[k]	=	new AniLinkFreedom();

				((AniLinkFreedom)(ptr.aniLinkList[k])).aniSrc	=	AniListPackManage.aniPackList[aniList_packIdx].aniList[ data[linkStart++] ];
				((AniLinkFreedom)(ptr.aniLinkList[k])).attr	=	data[linkStart++];
			}
			else	//	aniframe type...
			{
				// Any other kind reads one frame-offset short per list in the pack, so its length
				// depends on the pack: with listCount 4 the link takes 9 + 8 = 17 bytes.
				ptr.aniLinkList[k]	=	new AniFramePack();

				((AniFramePack)(ptr.aniLinkList[k])).listPack	=	AniListPackManage.aniPackList[aniList_packIdx];
				int	frameCount	=	(int)((AniFramePack)(ptr.aniLinkList[k])).listPack.listCount;
				((AniFramePack)(ptr.aniLinkList[k])).list_frame_offset_arr	=	new short[frameCount];

				for (int m = 0; m < frameCount; m++)
				{
					((AniFramePack)(ptr.aniLinkList[k])).list_frame_offset_arr[m]	=	ClbUtil.readShort(data, linkStart);
					linkStart	+=	2;
				}
			}

			// Header values are applied once the kind-specific object exists, so all three kinds
			// receive them the same way.
			ptr.aniLinkList[k].time_start	=	time_start;
			ptr.aniLinkList[k].time_len		=	time_len;
			ptr.aniLinkList[k].ani_offset	=	ani_offset;
		}

		// linkStart moves separately from start_pos, so the size is its distance from the first
		// header.
		size_ReadBinary_AniLink	=	(linkStart - start_pos);
	}

	static	int		size_ReadBinary_StringText;
	/**
	 * Reads a count byte and that many strings for a text key object. Type 0 holds the text inline
	 * as a length short plus bytes, so a 3-byte text takes 1 + 2 + 3 = 6 bytes; any other type is
	 * a 4-byte reference (file resource id, line index), 5 bytes with its type.
	 */
	public	static	void	ReadBinary_StringText(byte data[], int start_pos, AniKeyObj_Base ptr)
	{
		size_ReadBinary_StringText	=	0;

		int	init_pos	=	start_pos;

		int	str_count	=	data[start_pos++];
		String		strArray[]	=	new String[str_count];

		for (int k = 0; k < str_count; k++)
		{
			byte	str_type	=	data[start_pos++];

			if (str_type == 0)
			{
				short	text_len	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;		//	length(2)
				// text_len counts bytes, not characters; turning them into text is left to
				// ClbUtil.ConvertBytesToString.
				strArray[k]	=	ClbUtil.ConvertBytesToString(data, start_pos, text_len);
				start_pos	+=	text_len;
			}
			else
			{
				short	res_id	=	ClbUtil.readShort(data, start_pos);
				short	str_index	=	ClbUtil.readShort(data, start_pos+2);
				start_pos	+=	4;

				// Referenced strings are read from disk during parsing, so loading a text object
				// can open list and string files.
				strArray[k]	=	LoadStringLine_RegFile(res_id, str_index);
			}
		}

		// The array is kept on whichever of the four text classes matches the kind.
		if (ptr.obj_kind == 6)
			((AniKeyObj_Text_Base)ptr).strList	=	strArray;
		else if (ptr.obj_kind == 18)
			((AniKeyObj_Text_Simp)ptr).strList	=	strArray;
		else if (ptr.obj_kind == 33)
			((AniKeyObj_Text)ptr).strList	=	strArray;
		else if (ptr.obj_kind == 34)
			((AniKeyObj_Text_Ex)ptr).strList	=	strArray;

		size_ReadBinary_StringText	=	(start_pos - init_pos);
		return;
	}

	//
	//	add Binary AniList Data to Structured AniList
	//
	static	int		size_ReadBinary_AniList;
	/**
	 * Reads one animation list: a key count byte and an animation kind byte, then an end state
	 * byte, an end delay byte and the entries. KeyAniManager.getAniListKind maps the animation
	 * kind to an entry shape: 0 means scalar entries of a tick short plus an int value (6 bytes),
	 * 1 means position entries of a tick short plus x and y ints (10 bytes).
	 */
	public	static	AniList	ReadBinary_AniList(byte data[], int start_pos)
	{
		// Set to the start position on entry and to the end position on exit, so on return it
		// holds an absolute offset.
		ClbLoader.size_ReadBinary_AniList	=	start_pos;

		byte	data_num	=	data[start_pos++];
		byte	ani_kind	=	data[start_pos++];

		AniList	outAni	=	null;
		// Example: a position list with 3 keys spans 4 header bytes plus 3 × 10 = 34 bytes.
		int		aniList_kind	=	KeyAniManager.getAniListKind(ani_kind);

		if (aniList_kind == 0)	
		{
			AniList_Scalar	aniListSc	=	new AniList_Scalar(data_num);
			outAni	=	aniListSc;
			aniListSc.aniKind	=	ani_kind;

			aniListSc.endState	=	data[start_pos++];

			aniListSc.endDelayTime	=	data[start_pos++];

			// Entries are written in place without being created here, so they must already exist
			// in the list.
			AniBase_Scalar[]	aniBaseSc_arr	=	(AniBase_Scalar[]) aniListSc.list;

			for (int k = 0; k < data_num; k++)
			{
				aniBaseSc_arr[k].tick	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				aniBaseSc_arr[k].value	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
			}
		}
		else if (aniList_kind == 1)
		{
			AniList_Pos	aniListPos	=	new AniList_Pos(data_num);
			outAni	=	aniListPos;
			aniListPos.aniKind	=	ani_kind;

			aniListPos.endState	=	data[start_pos++];

			aniListPos.endDelayTime	=	data[start_pos++];

			AniBase_Pos[]	aniBasePos_arr	=	(AniBase_Pos[]) aniListPos.list;

			for (int k = 0; k < data_num; k++)
			{
				aniBasePos_arr[k].tick	=	ClbUtil.readShort(data, start_pos);
				start_pos	+=	2;
				aniBasePos_arr[k].x	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
				aniBasePos_arr[k].y	=	ClbUtil.readInt(data, start_pos);
				start_pos	+=	4;
			}
		}

		// For a kind that maps to neither shape, only the two header bytes are consumed and null
		// is returned.
		ClbLoader.size_ReadBinary_AniList	=	start_pos;

		return(outAni);
	}


	/**
	 * Attaches an animation list to the field of aniKeyBase named by its aniKind. Simple kinds 9
	 * to 21 accept only the kinds listed for each object type; full kinds 22 and up first accept
	 * the shared kinds 0 to 8 on AniKeyObj, then per-type kinds. A list whose kind has no case for
	 * that object type is dropped without error.
	 */
	public	static	void		AniKeyObj_AniList(AniList aniList, AniKeyObj_Base aniKeyBase)
	{
		int	aniList_kind	=	(int)aniList.aniKind;
		byte	obj_kind	=	aniKeyBase.obj_kind;

		// Kinds 0 to 8 have no case in this switch, so lists read for them are not kept.
		if (aniKeyBase.obj_kind < 22)
		{
			switch (aniKeyBase.obj_kind)
			{
			case 9:
				switch (aniList_kind)
				{
				// Each assignment casts to the list shape its field expects, so the kind-to-shape
				// mapping in KeyAniManager must agree with these casts, or a ClassCastException
				// follows.
				case 0:	((AniKeyObj_Wrap_Simp)aniKeyBase).list_pos	=	(AniList_Pos)aniList;		break;
				case 35:	((AniKeyObj_Wrap_Simp)aniKeyBase).list_sound	=	(AniList_Pos)aniList;		break;
				}
				break;

			case 10:
				switch (aniList_kind)
				{
				case 0:	((AniKeyObj_Wrap_Simp_Ex)aniKeyBase).list_pos	=	(AniList_Pos)aniList;		break;
				case 26:	((AniKeyObj_Wrap_Simp_Ex)aniKeyBase).list_speech	=	(AniList_Pos)aniList;		break;
				case 34:	((AniKeyObj_Wrap_Simp_Ex)aniKeyBase).list_script	=	(AniList_Pos)aniList;		break;
				case 35:	((AniKeyObj_Wrap_Simp_Ex)aniKeyBase).list_sound	=	(AniList_Pos)aniList;		break;
				}
				break;

			case 11:
				switch (aniList_kind)
				{
				case 0:	((AniKeyObj_ViewRes_Simp)aniKeyBase).list_pos	=	(AniList_Pos)aniList;		break;
				case 4:	((AniKeyObj_ViewRes_Simp)aniKeyBase).list_pixelOp_kind	=	(AniList_Scalar)aniList;		break;
				case 5:	((AniKeyObj_ViewRes_Simp)aniKeyBase).list_pixelOp_value	=	(AniList_Scalar)aniList;		break;
				case 6:	((AniKeyObj_ViewRes_Simp)aniKeyBase).list_pixelOp_color	=	(AniList_Scalar)aniList;		break;
				}
				break;

			case 12:
				switch (aniList_kind)
				{
				case 0:	((AniKeyObj_ViewRes_Simp_Clip)aniKeyBase).list_pos	=	(AniList_Pos)aniList;		break;
				case 4:	((AniKeyObj_ViewRes_Simp_Clip)aniKeyBase).list_pixelOp_kind	=	(AniList_Scalar)aniList;		break;
				case 5:	((AniKeyObj_ViewRes_Simp_Clip)aniKeyBase).list_pixelOp_value	=	(AniList_Scalar)aniList;		break;
				case 6:	((AniKeyObj_ViewRes_Simp_Clip)aniKeyBase).list_pixelOp_color	=	(AniList_Scalar)aniList;		break;
				}
				break;

			case 13:
				switch (aniList_kind)
				{
				case 0:	((AniKeyObj_ViewRes_Simp_Ex)aniKeyBase).list_pos	=	(AniList_Pos)aniList;		break;
				case 9:	((AniKeyObj_ViewRes_Simp_Ex)aniKeyBase).list_flip	=	(AniList_Scalar)aniList;		break;
				case 32:	((AniKeyObj_ViewRes_Simp_Ex)aniKeyBase).list_actionIndex	=	(AniList_Scalar)aniList;		break;
				case 4:	((AniKeyObj_ViewRes_Simp_Ex)aniKeyBase).list_pixelOp_kind	=	(AniList_Scalar)aniList;		break;
				case 5:	((AniKeyObj_ViewRes_Simp_Ex)aniKeyBase).list_pixelOp_value	=	(AniList_Scalar)aniList;		break;
				case 6:	((AniKeyObj_ViewRes_Simp_Ex)aniKeyBase).list_pixelOp_color	=	(AniList_Scalar)aniList;		break;
				case 15:	((AniKeyObj_ViewRes_Simp_Ex)aniKeyBase).list_imgIndex	=	(AniList_Scalar)aniList;		break;
				case 16:	((AniKeyObj_ViewRes_Simp_Ex)aniKeyBase).list_imgPartIndex	=	(AniList_Scalar)aniList;		break;
				case 17:	((AniKeyObj_ViewRes_Simp_Ex)aniKeyBase).list_paletteIndex	=	(AniList_Scalar)aniList;		break;
				case 18:	((AniKeyObj_ViewRes_Simp_Ex)aniKeyBase).list_alphaIndex	=	(AniList_Scalar)aniList;		break;
				}
				break;

			case 14:
				switch (aniList_kind)
				{
				case 0:	((AniKeyObj_ViewRes_Simp_Ex_Clip)aniKeyBase).list_pos	=	(AniList_Pos)aniList;		break;
				case 9:	((AniKeyObj_ViewRes_Simp_Ex_Clip)aniKeyBase).list_flip	=	(AniList_Scalar)aniList;		break;
				case 32:	((AniKeyObj_ViewRes_Simp_Ex_Clip)aniKeyBase).list_actionIndex	=	(AniList_Scalar)aniList;		break;
				case 4:	((AniKeyObj_ViewRes_Simp_Ex_Clip)aniKeyBase).list_pixelOp_kind	=	(AniList_Scalar)aniList;		break;
				case 5:	((AniKeyObj_ViewRes_Simp_Ex_Clip)aniKeyBase).list_pixelOp_value	=	(AniList_Scalar)aniList;		break;
				case 6:	((AniKeyObj_ViewRes_Simp_Ex_Clip)aniKeyBase).list_pixelOp_color	=	(AniList_Scalar)aniList;		break;
				case 15:	((AniKeyObj_ViewRes_Simp_Ex_Clip)aniKeyBase).list_imgIndex	=	(AniList_Scalar)aniList;		break;
				case 16:	((AniKeyObj_ViewRes_Simp_Ex_Clip)aniKeyBase).list_imgPartIndex	=	(AniList_Scalar)aniList;		break;
				case 17:	((AniKeyObj_ViewRes_Simp_Ex_Clip)aniKeyBase).list_paletteIndex	=	(AniList_Scalar)aniList;		break;
				case 18:	((AniKeyObj_ViewRes_Simp_Ex_Clip)aniKeyBase).list_alphaIndex	=	(AniList_Scalar)aniList;		break;
				case 19:	((AniKeyObj_ViewRes_Simp_Ex_Clip)aniKeyBase).list_clip_xy	=	(AniList_Pos)aniList;		break;
				case 20:	((AniKeyObj_ViewRes_Simp_Ex_Clip)aniKeyBase).list_clip_wh	=	(AniList_Pos)aniList;		break;
				}
				break;

			case 15:
				switch (aniList_kind)
				{
				case 0:	((AniKeyObj_Rect_Simp)aniKeyBase).list_pos	=	(AniList_Pos)aniList;		break;
				case 1:	((AniKeyObj_Rect_Simp)aniKeyBase).list_scale	=	(AniList_Pos)aniList;		break;
				case 4:	((AniKeyObj_Rect_Simp)aniKeyBase).list_pixelOp_kind	=	(AniList_Scalar)aniList;		break;
				case 5:	((AniKeyObj_Rect_Simp)aniKeyBase).list_pixelOp_value	=	(AniList_Scalar)aniList;		break;
				case 6:	((AniKeyObj_Rect_Simp)aniKeyBase).list_pixelOp_color	=	(AniList_Scalar)aniList;		break;
				}
				break;

			case 16:
				switch (aniList_kind)
				{
				case 0:	((AniKeyObj_Poly_Simp)aniKeyBase).list_pos	=	(AniList_Pos)aniList;		break;
				case 4:	((AniKeyObj_Poly_Simp)aniKeyBase).list_pixelOp_kind	=	(AniList_Scalar)aniList;		break;
				case 5:	((AniKeyObj_Poly_Simp)aniKeyBase).list_pixelOp_value	=	(AniList_Scalar)aniList;		break;
				case 6:	((AniKeyObj_Poly_Simp)aniKeyBase).list_pixelOp_color	=	(AniList_Scalar)aniList;		break;
				// Vertex lists use kinds 28 to 31 for vertices 0 to 3; kind 30 lands in
				// list_vertex[2].
				case 28:
				case 29:
				case 30:
				case 31:
					((AniKeyObj_Poly_Simp)aniKeyBase).list_vertex[aniList_kind-28]	=	(AniList_Pos)aniList;
					break;
				}
				break;

			case 17:
				switch (aniList_kind)
				{
				case 0:	((AniKeyObj_Line_Simp)aniKeyBase).list_pos	=	(AniList_Pos)aniList;		break;
				case 26:	((AniKeyObj_Line_Simp)aniKeyBase).list_point_1	=	(AniList_Pos)aniList;		break;
				case 27:	((AniKeyObj_Line_Simp)aniKeyBase).list_point_2	=	(AniList_Pos)aniList;		break;
				}
				break;

			case 18:
				switch (aniList_kind)
				{
				case 0:	((AniKeyObj_Text_Simp)aniKeyBase).list_pos	=	(AniList_Pos)aniList;		break;
				case 32:	((AniKeyObj_Text_Simp)aniKeyBase).list_textIndex	=	(AniList_Scalar)aniList;		break;
				}
				break;
				
			case 19:
				switch (aniList_kind)
				{
				case 0:	((AniKeyObj_Container_Simp)aniKeyBase).list_pos	=	(AniList_Pos)aniList;		break;
				case 32:	((AniKeyObj_Container_Simp)aniKeyBase).list_action	=	(AniList_Scalar)aniList;		break;
				}
				break;
				
			case 20:
				switch (aniList_kind)
				{
				case 0:	((AniKeyObj_Container_Simp_Ex)aniKeyBase).list_pos	=	(AniList_Pos)aniList;		break;
				case 22:	((AniKeyObj_Container_Simp_Ex)aniKeyBase).list_camera	=	(AniList_Scalar)aniList;		break;
				case 32:	((AniKeyObj_Container_Simp_Ex)aniKeyBase).list_action	=	(AniList_Scalar)aniList;		break;
				case 34:	((AniKeyObj_Container_Simp_Ex)aniKeyBase).list_script	=	(AniList_Pos)aniList;		break;
				}
				break;
				
			case 21:
				switch (aniList_kind)
				{
				case 0:	((AniKeyObj_Camera_Simp)aniKeyBase).list_pos	=	(AniList_Pos)aniList;		break;
				case 10:	((AniKeyObj_Camera_Simp)aniKeyBase).list_zPos	=	(AniList_Scalar)aniList;		break;
				}
				break;
			}
		}
		else
		{
			AniKeyObj	aniKeyObject	=	(AniKeyObj)aniKeyBase;

			switch (aniList_kind)
			{
			// Shared kinds: 0 position and 1 scale (both position-shaped), 2 rotation, 3
			// visibility, 4 to 6 the pixel operation, 7 and 8 the anchor coordinates.
			case 0: aniKeyObject.list_pos	=	(AniList_Pos)aniList;	break;
			case 1: aniKeyObject.list_scale	=	(AniList_Pos)aniList;	break;
			case 2: aniKeyObject.list_rotate	=	(AniList_Scalar)aniList;	break;
			case 3: aniKeyObject.list_visible	=	(AniList_Scalar)aniList;	break;

			case 4: aniKeyObject.list_pixelOp_kind	=	(AniList_Scalar)aniList;	break;
			case 5: aniKeyObject.list_pixelOp_value	=	(AniList_Scalar)aniList;	break;
			case 6: aniKeyObject.list_pixelOp_color	=	(AniList_Scalar)aniList;	break;

			case 7: aniKeyObject.list_anchor_x	=	(AniList_Scalar)aniList;	break;	
			case 8: aniKeyObject.list_anchor_y	=	(AniList_Scalar)aniList;	break;

			// Any kind outside 0 to 8 is handled by the object's own kind below.
			default:
				//	공통 항목이 아니면 obj_kind 별로 처리
				switch (obj_kind)
				{
				case 22:
					switch (aniList_kind)
					{
					case 9:	((AniKeyObj_Wrap)aniKeyBase).list_flip	=	(AniList_Scalar)aniList;		break;
					case 35:	((AniKeyObj_Wrap)aniKeyBase).list_sound	=	(AniList_Pos)aniList;		break;
					}
					break;

				case 23:
					switch (aniList_kind)
					{
					case 9:	((AniKeyObj_Wrap_Ex)aniKeyBase).list_flip	=	(AniList_Scalar)aniList;		break;
					case 26:	((AniKeyObj_Wrap_Ex)aniKeyBase).list_speech	=	(AniList_Pos)aniList;		break;
					case 34:	((AniKeyObj_Wrap_Ex)aniKeyBase).list_script	=	(AniList_Pos)aniList;		break;
					case 35:	((AniKeyObj_Wrap_Ex)aniKeyBase).list_sound	=	(AniList_Pos)aniList;		break;
					}
					break;

				case 24:
					switch (aniList_kind)
					{
					case 10:	((AniKeyObj_ViewRes)aniKeyBase).list_zPos	=	(AniList_Scalar)aniList;		break;
					case 32:	((AniKeyObj_ViewRes)aniKeyBase).list_actionIndex	=	(AniList_Scalar)aniList;		break;
					}
					break;

				case 25:
					switch (aniList_kind)
					{
					case 10:	((AniKeyObj_ViewRes_Clip)aniKeyBase).list_zPos	=	(AniList_Scalar)aniList;		break;
					case 32:	((AniKeyObj_ViewRes_Clip)aniKeyBase).list_actionIndex	=	(AniList_Scalar)aniList;		break;
					}
					break;

				case 26:
					switch (aniList_kind)
					{
					case 32:	((AniKeyObj_ViewRes_Ex)aniKeyBase).list_actionIndex	=	(AniList_Scalar)aniList;		break;
					case 9:	((AniKeyObj_ViewRes_Ex)aniKeyBase).list_flip	=	(AniList_Scalar)aniList;		break;
					case 10:	((AniKeyObj_ViewRes_Ex)aniKeyBase).list_zPos	=	(AniList_Scalar)aniList;		break;
					case 11:	((AniKeyObj_ViewRes_Ex)aniKeyBase).list_shear_x	=	(AniList_Scalar)aniList;		break;
					case 12:	((AniKeyObj_ViewRes_Ex)aniKeyBase).list_shear_y	=	(AniList_Scalar)aniList;		break;
					case 13:	((AniKeyObj_ViewRes_Ex)aniKeyBase).list_perspect_h	=	(AniList_Scalar)aniList;		break;
					case 14:	((AniKeyObj_ViewRes_Ex)aniKeyBase).list_perspect_v	=	(AniList_Scalar)aniList;		break;
					case 15:	((AniKeyObj_ViewRes_Ex)aniKeyBase).list_imgIndex	=	(AniList_Scalar)aniList;		break;
					case 16:	((AniKeyObj_ViewRes_Ex)aniKeyBase).list_imgPartIndex	=	(AniList_Scalar)aniList;		break;
					case 17:	((AniKeyObj_ViewRes_Ex)aniKeyBase).list_paletteIndex	=	(AniList_Scalar)aniList;		break;
					case 18:	((AniKeyObj_ViewRes_Ex)aniKeyBase).list_alphaIndex	=	(AniList_Scalar)aniList;		break;
					}
					break;

				case 27:
					switch (aniList_kind)
					{
					case 32:	((AniKeyObj_ViewRes_Ex_Clip)aniKeyBase).list_actionIndex	=	(AniList_Scalar)aniList;		break;
					case 9:	((AniKeyObj_ViewRes_Ex_Clip)aniKeyBase).list_flip	=	(AniList_Scalar)aniList;		break;
					case 10:	((AniKeyObj_ViewRes_Ex_Clip)aniKeyBase).list_zPos	=	(AniList_Scalar)aniList;		break;
					case 11:	((AniKeyObj_ViewRes_Ex_Clip)aniKeyBase).list_shear_x	=	(AniList_Scalar)aniList;		break;
					case 12:	((AniKeyObj_ViewRes_Ex_Clip)aniKeyBase).list_shear_y	=	(AniList_Scalar)aniList;		break;
					case 13:	((AniKeyObj_ViewRes_Ex_Clip)aniKeyBase).list_perspect_h	=	(AniList_Scalar)aniList;		break;
					case 14:	((AniKeyObj_ViewRes_Ex_Clip)aniKeyBase).list_perspect_v	=	(AniList_Scalar)aniList;		break;
					case 15:	((AniKeyObj_ViewRes_Ex_Clip)aniKeyBase).list_imgIndex	=	(AniList_Scalar)aniList;		break;
					case 16:	((AniKeyObj_ViewRes_Ex_Clip)aniKeyBase).list_imgPartIndex	=	(AniList_Scalar)aniList;		break;
					case 17:	((AniKeyObj_ViewRes_Ex_Clip)aniKeyBase).list_paletteIndex	=	(AniList_Scalar)aniList;		break;
					case 18:	((AniKeyObj_ViewRes_Ex_Clip)aniKeyBase).list_alphaIndex	=	(AniList_Scalar)aniList;		break;
					case 19:	((AniKeyObj_ViewRes_Ex_Clip)aniKeyBase).list_clip_xy	=	(AniList_Pos)aniList;		break;
					case 20:	((AniKeyObj_ViewRes_Ex_Clip)aniKeyBase).list_clip_wh	=	(AniList_Pos)aniList;		break;
					}
					break;

				case 28:
					switch (aniList_kind)
					{
					case 10:	((AniKeyObj_Rect)aniKeyBase).list_zPos	=	(AniList_Scalar)aniList;		break;
					case 21:	((AniKeyObj_Rect)aniKeyBase).list_depth	=	(AniList_Scalar)aniList;		break;
					case 22:	((AniKeyObj_Rect)aniKeyBase).list_cRound	=	(AniList_Scalar)aniList;		break;
					}
					break;

				case 29:
					switch (aniList_kind)
					{
					case 9:	((AniKeyObj_Rect_Ex)aniKeyBase).list_flip	=	(AniList_Scalar)aniList;		break;
					case 10:	((AniKeyObj_Rect_Ex)aniKeyBase).list_zPos	=	(AniList_Scalar)aniList;		break;
					case 11:	((AniKeyObj_Rect_Ex)aniKeyBase).list_shear_x	=	(AniList_Scalar)aniList;		break;
					case 12:	((AniKeyObj_Rect_Ex)aniKeyBase).list_shear_y	=	(AniList_Scalar)aniList;		break;
					case 13:	((AniKeyObj_Rect_Ex)aniKeyBase).list_perspect_h	=	(AniList_Scalar)aniList;		break;
					case 14:	((AniKeyObj_Rect_Ex)aniKeyBase).list_perspect_v	=	(AniList_Scalar)aniList;		break;
					case 21:	((AniKeyObj_Rect_Ex)aniKeyBase).list_depth	=	(AniList_Scalar)aniList;		break;
					case 22:	((AniKeyObj_Rect_Ex)aniKeyBase).list_cRound	=	(AniList_Scalar)aniList;		break;
					case 23:	((AniKeyObj_Rect_Ex)aniKeyBase).list_pixel2_kind	=	(AniList_Scalar)aniList;		break;
					case 24:	((AniKeyObj_Rect_Ex)aniKeyBase).list_pixel2_value	=	(AniList_Scalar)aniList;		break;
					case 25:	((AniKeyObj_Rect_Ex)aniKeyBase).list_pixel2_color	=	(AniList_Scalar)aniList;		break;
					}
					break;

				case 30:
					switch (aniList_kind)
					{
					case 10:	((AniKeyObj_Poly)aniKeyBase).list_zPos	=	(AniList_Scalar)aniList;		break;
					case 28:
					case 29:
					case 30:
					case 31:
						((AniKeyObj_Poly)aniKeyBase).list_vertex[aniList_kind-28]	=	(AniList_Pos)aniList;
						break;
					}
					break;

				case 31:
					switch (aniList_kind)
					{
					case 9:	((AniKeyObj_Poly_Ex)aniKeyBase).list_flip	=	(AniList_Scalar)aniList;		break;
					case 10:	((AniKeyObj_Poly_Ex)aniKeyBase).list_zPos	=	(AniList_Scalar)aniList;		break;
					case 11:	((AniKeyObj_Poly_Ex)aniKeyBase).list_shear_x	=	(AniList_Scalar)aniList;		break;
					case 12:	((AniKeyObj_Poly_Ex)aniKeyBase).list_shear_y	=	(AniList_Scalar)aniList;		break;
					case 13:	((AniKeyObj_Poly_Ex)aniKeyBase).list_perspect_h	=	(AniList_Scalar)aniList;		break;
					case 14:	((AniKeyObj_Poly_Ex)aniKeyBase).list_perspect_v	=	(AniList_Scalar)aniList;		break;
					case 23:	((AniKeyObj_Poly_Ex)aniKeyBase).list_pixel2_kind	=	(AniList_Scalar)aniList;		break;
					case 24:	((AniKeyObj_Poly_Ex)aniKeyBase).list_pixel2_value	=	(AniList_Scalar)aniList;		break;
					case 25:	((AniKeyObj_Poly_Ex)aniKeyBase).list_pixel2_color	=	(AniList_Scalar)aniList;		break;
					case 28:
					case 29:
					case 30:
					case 31:
						((AniKeyObj_Poly_Ex)aniKeyBase).list_vertex[aniList_kind-28]	=	(AniList_Pos)aniList;
						break;
					}
					break;

				case 32:
					switch (aniList_kind)
					{
					case 10:	((AniKeyObj_Line)aniKeyBase).list_zPos	=	(AniList_Scalar)aniList;		break;
					case 21:	((AniKeyObj_Line)aniKeyBase).list_depth	=	(AniList_Scalar)aniList;		break;
					case 26:	((AniKeyObj_Line)aniKeyBase).list_point_1	=	(AniList_Pos)aniList;		break;
					case 27:	((AniKeyObj_Line)aniKeyBase).list_point_2	=	(AniList_Pos)aniList;		break;
					}
					break;

				case 33:
					switch (aniList_kind)
					{
					case 10:	((AniKeyObj_Text)aniKeyBase).list_zPos	=	(AniList_Scalar)aniList;		break;
					case 32:	((AniKeyObj_Text)aniKeyBase).list_textIndex	=	(AniList_Scalar)aniList;		break;
					}
					break;

				case 34:
					switch (aniList_kind)
					{
					case 10:	((AniKeyObj_Text_Ex)aniKeyBase).list_zPos	=	(AniList_Scalar)aniList;		break;
					case 26:	((AniKeyObj_Text_Ex)aniKeyBase).list_wordRange	=	(AniList_Pos)aniList;		break;
					case 32:	((AniKeyObj_Text_Ex)aniKeyBase).list_textIndex	=	(AniList_Scalar)aniList;		break;
					case 17:	((AniKeyObj_Text_Ex)aniKeyBase).list_fontHeight	=	(AniList_Scalar)aniList;		break;
					case 18:	((AniKeyObj_Text_Ex)aniKeyBase).list_fontStyle	=	(AniList_Scalar)aniList;		break;
					}
					break;

				case 35:
					switch (aniList_kind)
					{
					case 32:	((AniKeyObj_Container)aniKeyBase).list_action	=	(AniList_Scalar)aniList;		break;
					}
					break;

				case 36:
					switch (aniList_kind)
					{
					case 22:	((AniKeyObj_Container_Ex)aniKeyBase).list_camera	=	(AniList_Scalar)aniList;		break;
					case 32:	((AniKeyObj_Container_Ex)aniKeyBase).list_action	=	(AniList_Scalar)aniList;		break;
					case 34:	((AniKeyObj_Container_Ex)aniKeyBase).list_script	=	(AniList_Pos)aniList;		break;
					}
					break;

				case 37:
					switch (aniList_kind)
					{
					case 10:	((AniKeyObj_Camera)aniKeyBase).list_zPos	=	(AniList_Scalar)aniList;		break;
					case 20:	((AniKeyObj_Camera)aniKeyBase).list_clip_wh	=	(AniList_Pos)aniList;		break;
					}
					break;
				}
				break;
			}
		}
	}

	//*******************************************************************************************
	//
	//	CreateImage
	//
	//*******************************************************************************************
	public	static	myImage		CheckLoad_ImageById(int id)
	{
		// Cache probe only: looks the id up in the global table and casts to myImage, never
		// loading.
		Object	obj	=	ResourceManager.imgResHashTable.Find(id);
		if (obj != null)
			return((myImage)obj);

		return(null);
	}

	public	static	myImage		CheckLoad_ImageById(int id, ClbHash hashList)
	{
		if (hashList != null)
		{
			Object	obj	=	hashList.Find(id);
			if (obj != null)
				return((myImage)obj);
		}
		return(null);
	}

	public	static	myImage		CreateImage(int index)
	{
		// A mask of 0 becomes 1 inside the builders, so this call decodes only the first embedded
		// image.
		return(CreateImage(index,0, 0));
	}


	/**
	 * A cache hit returns the existing image as it is, even if it was built with a different mask
	 * or option.
	 */
	public	static	myImage		CreateImage(int index, int filter_mask, int image_option)
	{
		Object	obj	=	ResourceManager.imgResHashTable.Find_Indexing(index);
		if (obj != null)
			return((myImage)obj);

		// data[0] is not checked here, so the id must name an image resource; CreateImage_MemId
		// reads the image kind from byte 1.
		byte	data[]	=	LoadData_ViewRes(index);
		if (data == null)
			return(null);

		// The five-argument builder registers the image in the global table.
		myImage	imgPtr	=	CreateImage_MemId(data, 0, filter_mask,image_option, index);

		return(imgPtr);
	}

	/**
	 * A null hashList means build without caching.
	 */
	public	static	myImage		CreateImage(int index, int filter_mask, int image_option, ClbHash hashList)
	{
		if (hashList != null)
		{
			myViewRes	myView	=	(myViewRes)hashList.Find_Indexing(index);
			if (myView != null)
				return((myImage)myView);
		}

		byte	data[]	=	LoadData_ViewRes(index);
		if (data == null)
			return(null);

		myImage	imgPtr	=	CreateImage_MemId(data, 0, filter_mask, image_option, index, hashList);

		return(imgPtr);
	}

	public	static	boolean		DeleteImage(myImage imgPtr)
	{
		if (imgPtr == null)
			return(false);

		return(ResourceManager.imgResHashTable.Remove((int)imgPtr.id));
	}

	public	static	boolean		DeleteImage(myImage imgPtr, ClbHash hashList)
	{
		if (imgPtr == null)
			return(false);

		return(hashList.Remove((int)imgPtr.id));
	}

	/**
	 * Releases an image's data by img_kind: decoded bitmaps are recycled and dropped, and row and
	 * palette arrays are nulled; kind 4 holds nothing to release. hashList is not used.
	 */
	public	static	boolean		ResourceDelete_Image(myImage mainPtr, ClbHash hashList)
	{
		if (mainPtr.id == 0)
			mainPtr.id	=	0;

		switch (mainPtr.img_kind)
		{
		case 4:
			break;

		case 0:
		{
			ImgData imgData = (ImgData)mainPtr;

			if (imgData.imgs != null)
			{
				for (int k = 0; k < imgData.imgCnt; k++)
				{
					if (imgData.imgs[k] != null)
					{
						// recycle frees the bitmap's pixel memory, so the bitmap must not be drawn
						// afterwards.
						imgData.imgs[k].recycle();
						imgData.imgs[k] = null;
					}
				}
				imgData.imgs = null;
			}
		}
		break;

		case 1:
		{
			RowData rowData_ptr = (RowData)mainPtr;
			rowData_ptr.data_mid = null;

			// alphaCount and palCount bound these loops, so they must match the arrays
			// CreateRowData built.
			if (rowData_ptr.alphaCount > 0)
			{
				for (int k = 0; k < rowData_ptr.alphaCount; k++)
				{
					if (rowData_ptr.alphaCh_mid2[k] != null)
						rowData_ptr.alphaCh_mid2[k] = null;
				}
				rowData_ptr.alphaCh_mid2 = null;
			}

			if (rowData_ptr.palCount > 0)
			{
				for (int k = 0; k < rowData_ptr.palCount; k++)
				{
					if (rowData_ptr.palCvt_mid2[k] != null)
						rowData_ptr.palCvt_mid2[k] = null;
				}
				rowData_ptr.palCvt_mid2 = null;
			}
		}
		break;

		case 2:
		{
			ImgDataPack imgData = (ImgDataPack)mainPtr;

			if (imgData.imgs != null)
			{
				for (int k = 0; k < imgData.imgCnt; k++)
				{
					if (imgData.imgs[k] != null)
					{
						imgData.imgs[k].recycle();
						imgData.imgs[k] = null;
					}
				}
				imgData.imgs = null;
			}
			imgData.partData = null;
		}
		break;

		case 3:
		{
			RowDataPack rowDataPack_ptr = (RowDataPack)mainPtr;

			// Each row entry loses its pixel and alpha arrays; the palettes belong to the whole
			// pack and are released once below.
			for (int k = 0; k < rowDataPack_ptr.arrayCount; k++)
			{
				if (rowDataPack_ptr.rowData_array_mid2[k] == null)
					continue;

				RowData rowData_ptr = rowDataPack_ptr.rowData_array_mid2[k];

				rowData_ptr.data_mid = null;
				if (rowData_ptr.alphaCount > 0)
				{
					for (int m = 0; m < rowData_ptr.alphaCount; m++)
					{
						if (rowData_ptr.alphaCh_mid2[m] != null)
							rowData_ptr.alphaCh_mid2[m] = null;
					}
					rowData_ptr.alphaCh_mid2 = null;
				}
			}

			if (rowDataPack_ptr.palCount > 0)
			{
				for (int k = 0; k < rowDataPack_ptr.palCount; k++)
				{
					if (rowDataPack_ptr.palCvt_mid2[k] != null)
						rowDataPack_ptr.palCvt_mid2[k] = null;
				}
				rowDataPack_ptr.palCvt_mid2 = null;
			}
		}
		break;
		}

		return(true);
	}

	public	static	myImage		CreateImage_MemId(byte data[], int start_pos, int img_mask, int img_option, int resource_id)
	{
		// Caches into the global table.
		return(CreateImage_MemId(data, start_pos, img_mask, img_option, resource_id, ResourceManager.imgResHashTable));
	}

	/**
	 * Parses an image resource: the byte at start_pos+1 is the image kind and the kind-specific
	 * data starts at start_pos+2. Kinds 0 and 2 hold encoded bitmaps and kinds 1 and 3 raw indexed
	 * rows with palettes; any other value hands everything from start_pos+1 to the end of data to
	 * the platform decoder.
	 */
	public	static	myImage		CreateImage_MemId(byte data[], int start_pos, int img_mask, int img_option, int resource_id, ClbHash hashList)
	{
		size_CreateImage_MemId	=	0;

		if (data == null)
			return(null);

		// The byte at start_pos is the resource-kind byte that CreateMyViewResource tests.
		byte	img_kind	=	data[start_pos+1];

		myImage	imgPtr	=	null;
		switch (img_kind)
		{
		case 0: imgPtr	=	CreateImgData(data, start_pos+2, img_mask, img_option);	break;
		case 1:	imgPtr	=	CreateRowData(data, start_pos+2);	break;
		case 2:	imgPtr	=	CreateImgDataPack(data, start_pos+2, img_mask, img_option);	break;
		case 3:	imgPtr	=	CreateRowDataPack(data, start_pos+2);	break;
		// The byte at start_pos+1 is included in the bytes handed to the decoder.
		default: imgPtr	=	CreateImgOrigin(data, start_pos+1, img_mask);
			break;
		}

		// A failed build returns null without touching the table.
		if (imgPtr != null)
		{
			imgPtr.res_kind	=	0;
			// A negative resource_id keeps the id the builder read from the data, yet the image is
			// still inserted under that negative key when a table is given.
			if (resource_id >= 0)
				imgPtr.id	=	(short)resource_id;

			if (hashList != null)
				hashList.Insert(resource_id, (Object)imgPtr);
		}

		return(imgPtr);
	}

	static	Bitmap	CreatePlantformImage_byBuffer(byte data[], int start_pos, int length)
	{
		if (data == null)
			return(null);

		// BitmapFactory.decodeByteArray returns null when the bytes cannot be decoded, and callers
		// treat that as a missing image.
		return(BitmapFactory.decodeByteArray(data,start_pos,length));
	}

	static	Bitmap	CreatePlantformImage(byte buffer[])
	{
		if (buffer == null)
			return(null);

		return(BitmapFactory.decodeByteArray(buffer,0,buffer.length));
	}

	//
	//	Original_Image 로 처리.... 
	//
	static	ImgData		CreateImgOrigin(byte data[], int start_pos, int filter_mask)
	{
		if (data == null)
			return(null);

		// Everything from start_pos to the end of the array is taken as one encoded image.
		Bitmap	bitmap	=	CreatePlantformImage_byBuffer(data, start_pos, data.length - start_pos);
		if (bitmap == null)
			return(null);

		ImgData	imgData	=	new ImgData();
		// img_kind 4 marks this image; only its width and height are kept, the decoded bitmap is
		// not stored, so ResourceDelete_Image has nothing to free for it.
		imgData.img_kind	=	4;

		imgData.width	=	(short)bitmap.getWidth();
		imgData.height	=	(short)bitmap.getHeight();

		return(imgData);
	}

	/**
	 * Parses an image set: an id short, a count byte, then for each image a 4-byte size and that
	 * many encoded bytes. Bit k of filter_mask selects whether image k is decoded.
	 */
	static	ImgData	CreateImgData( byte data[], int start_pos, int filter_mask, int image_option)
	{
		size_CreateImage_MemId	=	0;

		if (data == null)
			return(null);

		int	init_pos	=	start_pos;
		
		int	img_Id	=	ClbUtil.readShort(data, start_pos);
		start_pos	+=	2;

		int	imgCount	=	(int)(data[start_pos]);
		start_pos	+=	1;
		Bitmap	image_data[]	=	new Bitmap[imgCount];

		// 0 means only the first image (mask 1), and a negative mask means images 0 to 23 (the low
		// 24 bits). Example: mask 5 decodes images 0 and 2 and skips the rest.
		if (filter_mask == 0)
			filter_mask	=	1;
		else if (filter_mask < 0)
			filter_mask	=	0x00ffffff;

		int	image_width		=	0;
		int	image_height	=	0;

		int	img_size;
		for (int k = 0; k < imgCount; k++)
		{
			img_size	=	ClbUtil.readInt(data, start_pos);
			start_pos	+=	4;

			// A skipped image leaves a null slot, but its bytes are still stepped over by img_size
			// below.
			if ((filter_mask & (1<<k)) != 0)
			{
				image_data[k]	=	CreatePlantformImage_byBuffer(data, start_pos, img_size);
				if (image_data[k] != null)
				{
					// Width and height come from the last decoded image, so the images in a set
					// are taken to share one size.
					image_width		=	image_data[k].getWidth();
					image_height	=	image_data[k].getHeight();
				}
			}

			start_pos	+=	img_size;
		}

		ImgData	image_ptr	=	new ImgData();

		// This is the id read from the data; CreateImage_MemId overwrites it when given a
		// non-negative resource id.
		image_ptr.id		=	(short)img_Id;
		image_ptr.img_kind	=	0;
		image_ptr.width		=	(short)image_width;
		image_ptr.height	=	(short)image_height;
		image_ptr.imgCnt		=	(byte)imgCount;

		image_ptr.imgs	=	image_data;

		ClbLoader.size_CreateImage_MemId	=	(start_pos - init_pos);

		return(image_ptr);
	}

	/**
	 * Parses a palette-indexed image: id short, palette count byte, palettes (a colour byte count
	 * short, then 3 bytes per colour), width and height shorts, pixel count int, one byte per
	 * pixel, then an alpha count byte and that many alpha planes of pixel_size bytes each.
	 */
	static	RowData		CreateRowData( byte data[], int start_pos)
	{
		size_CreateImage_MemId	=	0;

		if (data == null)
			return(null);

		int	init_pos	=	start_pos;

		int	img_Id	=	ClbUtil.readShort(data, start_pos);
		start_pos	+=	2;

		int	cnt_pal		=	(int)(data[start_pos]);
		start_pos	+=	1;
		// An image with no palette is rejected before anything is allocated.
		if (cnt_pal <= 0)
			return(null);
		
		RowData	rowData;

		rowData	=	new RowData();

		rowData.img_kind	=	1;
		rowData.id	=	(short)img_Id;

		rowData.palCount	=	(byte)cnt_pal;
		rowData.palCvt_mid2	=	new PaletteCvt[cnt_pal];
		for (int k = 0; k < cnt_pal; k++)
		{
			rowData.palCvt_mid2[k]	=	new PaletteCvt();

			short	colorCount	=	ClbUtil.readShort(data, start_pos);
			start_pos	+=	2;

			// colorCount is in bytes: 48 bytes become 16 colours, and the cursor moves 48.
			rowData.palCvt_mid2[k].data_memid	=	ConvertPaletteAtHandset(data, start_pos, colorCount/3);
			rowData.palCvt_mid2[k].colorNum	=	(short)(colorCount/3);

			start_pos	+=	colorCount;
		}

		int	img_width	=	ClbUtil.readShort(data, start_pos);
		start_pos	+=	2;
		int	img_height	=	ClbUtil.readShort(data, start_pos);
		start_pos	+=	2;


		rowData.width		=	(short)img_width;
		rowData.height	=	(short)img_height;
		// pitch is twice the width, matching the one-short-per-pixel storage of data_mid.
		rowData.pitch	=	(short)(img_width<<1);

		int	pixel_size	=	ClbUtil.readInt(data, start_pos);
		start_pos	+=	4;

		rowData.data_mid	=	new short[pixel_size];

		// Pixels are copied out and widened to shorts with & 0xff, so index values 128 to 255 stay
		// positive.
		byte	getByte[] = new byte[pixel_size];
		System.arraycopy(data, start_pos, getByte, 0, pixel_size);

		start_pos	+=	pixel_size;

		for (int k = 0; k < pixel_size; k++)
			rowData.data_mid[k]	=	(short)(getByte[k] & 0x0ff);

		// Alpha planes are the same size as the pixel plane: count 2 with 100 pixels consumes 1 +
		// 200 bytes.
		int	cnt_alphaCh	=	data[start_pos++];

		rowData.alphaCount	=	(byte)cnt_alphaCh;

		if (cnt_alphaCh > 0)
		{
			rowData.alphaCh_mid2	=	new short[cnt_alphaCh][];
			
			for (int k = 0; k < cnt_alphaCh; k++)
			{
				rowData.alphaCh_mid2[k]	=	new short[pixel_size];

				byte	alphaByte[] = new byte[pixel_size];

				System.arraycopy(data, start_pos, alphaByte, 0, pixel_size);
				start_pos	+=	pixel_size;
				for (int m = 0; m < pixel_size; m++)
					rowData.alphaCh_mid2[k][m]	=	(short)(alphaByte[m] & 0x0ff);
			}
		}

		ClbLoader.size_CreateImage_MemId	=	(start_pos - init_pos);
		return(rowData);
	}

	/**
	 * Same row layout as CreateRowData without the id and palette header; it is used for the
	 * entries of a row pack, whose palettes live on the pack.
	 */
	static	RowData		CreateRowDataOnly(byte data[], int start_pos)
	{
		size_CreateImage_MemId	=	0;

		if (data == null)
			return(null);

		int	init_pos	=	start_pos;

		RowData	rowData_ptr;
		rowData_ptr	=	new RowData();
		rowData_ptr.img_kind	=	1;

		int	img_width	=	ClbUtil.readShort(data, start_pos);
		start_pos	+=	2;
		int	img_height	=	ClbUtil.readShort(data, start_pos);
		start_pos	+=	2;
		rowData_ptr.width	=	(short)img_width;
		rowData_ptr.height	=	(short)img_height;

		rowData_ptr.pitch	=	(short)(img_width<<1);

		int	pixel_size	=	ClbUtil.readInt(data, start_pos);
		start_pos	+=	4;

		rowData_ptr.data_mid	=	new short[pixel_size];

		byte	getByte[]	= new byte[pixel_size];

		System.arraycopy(data, start_pos, getByte, 0, pixel_size);
		start_pos	+=	pixel_size;

		for (int k = 0; k < pixel_size; k++)
		{
			rowData_ptr.data_mid[k]	=	(short)(getByte[k] & 0x0ff);
		}

		int	cnt_alphaCh	=	data[start_pos++];
		rowData_ptr.alphaCount	=	(byte)cnt_alphaCh;

		if (cnt_alphaCh > 0)
		{
			rowData_ptr.alphaCh_mid2	=	new short[cnt_alphaCh][];
			
			for (int k = 0; k < cnt_alphaCh; k++)
			{
				rowData_ptr.alphaCh_mid2[k]	=	new short[pixel_size];

				getByte	= new byte[pixel_size];

				System.arraycopy(data, start_pos, getByte, 0, pixel_size);
				start_pos	+=	pixel_size;
				
				for (int m = 0; m < pixel_size; m++)
				{
					rowData_ptr.alphaCh_mid2[k][m]	=	(short)(getByte[m] & 0x0ff);
				}
			}
		}

		ClbLoader.size_CreateImage_MemId	=	(start_pos - init_pos);
		return(rowData_ptr);
	}

	/**
	 * Parses a pack of row images that share one palette set: id, palettes as in CreateRowData, a
	 * row count short, then that many CreateRowDataOnly records.
	 */
	static	RowDataPack	CreateRowDataPack(byte data[], int start_pos)
	{
		size_CreateImage_MemId	=	0;

		if (data == null)
			return(null);

		int	init_pos	=	start_pos;

		int	img_Id	=	ClbUtil.readShort(data, start_pos);
		start_pos	+=	2;

		int	cnt_pal	=	(int)(data[start_pos]);
		start_pos	+=	1;
		if (cnt_pal <= 0)
			return(null);

		PaletteCvt	partCvt_array[]	=	new PaletteCvt[cnt_pal];

		for (int k = 0; k < cnt_pal; k++)
		{
			partCvt_array[k]	=	new PaletteCvt();

			short	colorCount	=	ClbUtil.readShort(data, start_pos);
			start_pos	+=	2;

			partCvt_array[k].data_memid	=	ConvertPaletteAtHandset(data, start_pos, colorCount/3);
			partCvt_array[k].colorNum	=	(short)(colorCount/3);
			start_pos	+=	colorCount;
		}

		short	cnt_rowData	=	ClbUtil.readShort(data, start_pos);
		start_pos	+=	2;
		// A pack with no rows returns null even though its palettes were already parsed.
		if (cnt_rowData <= 0)
			return(null);

		RowDataPack	rowDataPack_ptr	=	new RowDataPack(cnt_rowData);
		
		rowDataPack_ptr.img_kind	=	3;
		rowDataPack_ptr.id	=	(short)img_Id;
		rowDataPack_ptr.palCount	=	(byte)cnt_pal;
		rowDataPack_ptr.palCvt_mid2	=	partCvt_array;

		for (int k = 0; k < cnt_rowData; k++)
		{
			rowDataPack_ptr.rowData_array_mid2[k]	=	CreateRowDataOnly(data, start_pos);
			// Each entry's length comes from size_CreateImage_MemId as CreateRowDataOnly leaves
			// it; the pack's own total overwrites the field at the end.
			start_pos	+=	size_CreateImage_MemId;
		}

		ClbLoader.size_CreateImage_MemId	=	(start_pos-init_pos);
		return(rowDataPack_ptr);
	}

	/**
	 * Image pack: id, image count, sized encoded images filtered by the same mask rules as
	 * CreateImgData, then a view count short and partData shorts for the views.
	 */
	static	ImgDataPack	CreateImgDataPack(byte data[], int start_pos, int filter_mask , int image_option)
	{
		size_CreateImage_MemId	=	0;
		if (data == null)
			return(null);

		int	init_pos	=	start_pos;

		int	img_Id	=	ClbUtil.readShort(data, start_pos);
		start_pos	+=	2;

		int	cnt_img	=	(int)(data[start_pos]);
		start_pos	+=	1;

		Bitmap	image_data[]	=	new Bitmap[cnt_img];

		if (filter_mask == 0)
			filter_mask	=	1;
		else if (filter_mask < 0)
			filter_mask	=	0x00ffffff;

		int	img_size;

		for (int k = 0; k < cnt_img; k++)
		{
			img_size	=	ClbUtil.readInt(data, start_pos);
			start_pos	+=	4;
			
			if ((filter_mask & (1<<k)) != 0)
				image_data[k]	=	CreatePlantformImage_byBuffer(data, start_pos, img_size);

			start_pos	+=	img_size;
		}

		short	view_num	=	ClbUtil.readShort(data, start_pos);
		start_pos	+=	2;

		ImgDataPack	out_ptr	=	new ImgDataPack(view_num);

		//	view 하나당 short 4 개
		int	partCount	=	view_num<<2;
		// Example: view_num 3 reads 12 shorts, 24 bytes.
		for (int k = 0; k < partCount; k++)
		{
			out_ptr.partData[k]	=	ClbUtil.readShort(data, start_pos);
			start_pos	+=	2;
		}

		out_ptr.img_kind	=	2;
		out_ptr.id	=	(short)img_Id;
		out_ptr.imgs	=	image_data;
		out_ptr.imgCnt	=	(byte)cnt_img;

		ClbLoader.size_CreateImage_MemId	=	(start_pos - init_pos);

		return(out_ptr);
	}

	//
	//	BGR 3 byte palette 를 color 값 배열로 바꾼다..
	//
	public	static	int[]	ConvertPaletteAtHandset(byte data[], int start_pos, int color_num)
	{
		// A non-positive count returns null, which is what a palette entry gets for an empty
		// palette.
		if (color_num <= 0)
			return(null);

		int	outPalette[]	=	new int[color_num];

		for (int k = 0; k < color_num; k++)
		{
			// The three stored bytes are passed to Graph.RGB_MAKE in reverse order, third byte
			// first.
			outPalette[k]	=	(int)Graph.RGB_MAKE(data[start_pos+2], data[start_pos+1], data[start_pos]);
			start_pos	+=	3;
		}

		return(outPalette);
	}

	public	static	void		ChangePaletteFillColor(byte data[], int pngStart, int pal_color, int pal_kind)
	{
		// pal_color is serialized with ClbUtil.writeInt, and only the first three of those bytes
		// are copied into each palette entry.
		byte	colorBytes[]	= new byte[4];
		ClbUtil.writeInt(pal_color, colorBytes, 0);

		if (pal_kind == 0)
		{
			//	ClbPng
			int	plteOffset	=	pngStart + ClbPng.POS_PLTE;
			// plteOffset is the PLTE chunk's type field; the chunk length sits in the 4 bytes
			// before it and is read with reversed byte order, and the palette data starts 4 bytes
			// after it.
			int	plteSize	=	ClbUtil.readInt_reverse(data, plteOffset-4);
			// Data runs for plteSize bytes from plteOffset + 4; with a 48-byte palette the loop
			// writes 16 entries.
			int	plteEndOffset	=	plteOffset + plteSize + 4;
			int	fill_start	=	plteOffset+4;

			// After filling, the CRC over the chunk type and data is recomputed and written right
			// after the data, since PNG decoders check it.
			for (int k = fill_start; k < plteEndOffset; k+=3)
			{
				System.arraycopy(colorBytes, 0, data, k, 3);
			}

			//	CRC 를 업데이트 한다..
			ClbUtil.writeInt_reverse(ClbPng.calc_crc(data, plteOffset, plteSize+4), data, fill_start + plteSize);
		}
	}

	//
	// mData 에 그룹파일에서 subIdx 번째 index에 해당하는 팔레트를 입력 시킵니다.
	//
	public	static	boolean		ChangePaletteData(byte mData[], int data_offset, byte groupFile[], int grp_offset, int subIdx)
	{
		// Group palettes start after a count byte, each stored as a size short plus that many
		// bytes.
		int palIndex	=	grp_offset+1;
		
		int px_mspalCnt	=	groupFile[grp_offset];            //群文件中的调色板数量.

		// An index above the count falls back to palette 0.
		if (subIdx > px_mspalCnt) subIdx = 0;

		//移动群文件中的调色板指针.
		while (subIdx > 0)
		{
			// Skips whole palettes to reach entry subIdx; index 2 skips two size-prefixed
			// palettes.
			int palSize	=	ClbUtil.readShort(groupFile, palIndex);
			palIndex	+= 2;
			palIndex	+= palSize;
			subIdx--;
		}

		int mspalSize	=	ClbUtil.readShort(groupFile, palIndex);
		palIndex	+= 2;

		int version	=	 ClbUtil.readShort(mData, data_offset);
		boolean bitmap	=	version == 19778;	//	"BM"

		// Non-bitmap data is handled as PNG: the group palette bytes overwrite the PLTE data, and
		// the chunk CRC is recomputed over type and data.
		if (!bitmap)
		{
			int pixel_offset	=	data_offset + ClbPng.POS_PLTE + 4;
			System.arraycopy(groupFile, palIndex, mData, pixel_offset, mspalSize);

			// CRC 를 update 한다.. 
			int crcOffset	= pixel_offset+mspalSize;
			ClbUtil.writeInt_reverse(ClbPng.calc_crc(mData,data_offset+ClbPng.POS_PLTE, mspalSize+4), mData, crcOffset);
		}
		else
		{
			// Bitmap palettes start 54 bytes in and use 4 bytes per entry, so each 3-byte group
			// colour is written in reversed byte order and the fourth byte is left as it was.
			int pixel_offset = data_offset + 54;
			int colorNum	=	mspalSize / 3;

			for (int k = 0; k < colorNum; k++)
			{
				mData[pixel_offset]	=	groupFile[palIndex + 2];
				mData[pixel_offset + 1]	=	groupFile[palIndex + 1];
				mData[pixel_offset + 2]	=	groupFile[palIndex];
				pixel_offset += 4;
				palIndex += 3;
			}
		}

		return(true);
	}

	public	static	String	openStringFile(int stringIdx, int lang_type, int posIdx)
	{
		// '@' is the default separator.
		return(openStringFile(stringIdx, lang_type, posIdx, '@'));
	}

	/**
	 * Reads the string file named by resource stringIdx and returns the posIdx-th
	 * separator-terminated entry. lang_type -1 treats the file as plain text; any other value
	 * reads an offset table (a count int, then count+1 offsets) and searches only that language's
	 * block.
	 */
	public	static	String	openStringFile(int stringIdx, int lang_type, int posIdx, char spliter)
	{
		// The offset table holds at most 50 entries, so a file can describe up to 49 language
		// blocks.
		int []	posWord	=	new int[50];

		byte	fileData[]	= null;
		String	fileName	=	GetFileStringByResourceId(stringIdx);

		if (fileName == null)
			return(null);

		fileData	=	Load_FileData_byName(ClbUtil.DirectoryCombine_FullPath(fileName));
		if (fileData == null)
			return(null);

		String	getStr	=	"";
		if (lang_type == -1)
		{
			if (posIdx == -1)
				return(null);

			int	posCount	=	0;
			int	wordStart	=	0;

			for (int k = 0; k < fileData.length; k++)
			{
				// An entry ends at the separator byte, and counting starts at 0, so posIdx 2
				// returns the text between the second and third separators.
				if (fileData[k] == spliter)
				{
					if (posCount == posIdx)
					{
						try
						{
							// Decoding uses cons.encodingChar; if it throws, the empty string is
							// returned instead of null.
							getStr	=	new String(fileData, wordStart, k-wordStart, cons.encodingChar);
						}
						catch (Exception e)	{}
						return(getStr);
					}

					posCount++;
					wordStart	=	k+1;		//	 @
					// After a separator, newline and carriage-return bytes are skipped so the next
					// entry starts at its first text byte.
					while (fileData[wordStart] == 10 || fileData[wordStart] == 13)
						wordStart++;
				}
			}
			return(null);
		}

		int	wordCount	=	ClbUtil.readInt(fileData, 0);
		int	offset	=	4;

		// wordCount+1 offsets are read so that block i spans posWord[i] to posWord[i+1].
		for (int k = 0; k < wordCount+1; k++)
		{
			posWord[k]	=	 ClbUtil.readInt(fileData, offset);
			offset+=4;
		}
		int	readPos	=	0;

		if (posIdx == -1)
			return(null);

		// Example: offsets {8, 120, 300} make language 1 the bytes 120 to 299.
		int	wordSize	=	posWord[lang_type+1] - posWord[lang_type];
		offset	=	posWord[lang_type];
		
		int	word_start	=	offset;
	
		for (int k = offset; k < offset+wordSize; k++)
		{
			if (fileData[k] != spliter)
				continue;

			if (readPos == posIdx)
			{
				try
				{
					getStr	=	new String(fileData, word_start, k-word_start, cons.encodingChar);
				}
				catch (Exception e)
				{}
				return(getStr);
			}

			readPos++;
			// The next entry starts 3 bytes after the separator, skipping the separator and the
			// two bytes after it.
			word_start	=	k + 3;
		}

		return(null);
	}

	//
	// idx 번째 줄을 읽는다..
	//
	public	static	String getFileLineString(String fileName, int idx)
	{
		// Returns line idx, counted from 0, of the named file; a negative idx, a missing file, or
		// an idx with no newline after it gives null.
		if (idx < 0) return null;
		
		byte[] fileStr = ClbLoader.Load_FileData_byName(fileName);
		if (fileStr == null) return null;

		int len = fileStr.length;
		int cnt = 0, start = 0;
		
		for (int i = 0; i < len; i++)
		{
			//	\n (newline)
			if (fileStr[i] == 0x0a)
			{
				if (cnt == idx)
				{
					String getStr	=	"";
					try
					{
						// The length stops one byte short of the newline, so the byte just before
						// it is left out; with CRLF line ends that is the carriage return. An
						// empty line ending in a bare newline gives length -1, the constructor
						// throws, and the catch returns the empty string.
						getStr	=	new String(fileStr, start, i-start-1, cons.encodingChar);
					}
					catch (Exception e)
					{}
					return getStr;
				}

				start = i + 1;
				cnt++;
			}
		}
		return null;
	}

	/**
	 * Reads up to 500 lines of an asset through the AssetManager and returns them in an array cut
	 * after the last non-null line; an open or read failure is logged and gives null.
	 */
	public	static	String[]	getFileStringsByLine(String filename)
	{
		String[]	resStrings	=	new String[500];
		int			getCnt		=	0;

		try
		{
			AssetManager	assetMgr	=	Applet.context.getAssets();
			InputStream		fileReader	=	assetMgr.open(filename, AssetManager.ACCESS_BUFFER);
			BufferedReader	reader		=	new BufferedReader(new InputStreamReader(fileReader));
			// Stops at 500 lines or as soon as ready() reports no buffered input.
			for (getCnt	=	0; getCnt < resStrings.length && reader.ready(); getCnt++)
				resStrings[getCnt]	=	reader.readLine();
	
			fileReader.close();
			reader.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			Log.e("copy","getAssets read open Failed at getFileStringsByLine()");
			return	null;
		}

		//	뒤쪽의 null 항목은 잘라낸다..
		for (int lineCnt = getCnt; lineCnt>0; lineCnt--)
		{
			// Trailing nulls are trimmed from the end: 7 reads whose last one is null give a
			// 6-entry result.
			if (resStrings[lineCnt-1] != null)
			{
				getCnt	=	lineCnt;
				break;
			}
		}
		
		String[]	rtnStrings	=	new String[getCnt];
		for (int i=0; i<getCnt; i++)
			rtnStrings[i]	=	resStrings[i];

		return	rtnStrings;
	}

	/**
	 * Counts lines the same way, until ready() is false; failures return 0, so an empty file and
	 * an unreadable one look the same.
	 */
	public	static	int		FileLineCount(String filename)
	{
		try
		{
			AssetManager	assetMgr	=	Applet.context.getAssets();
			InputStream		fileReader	=	assetMgr.open(filename, AssetManager.ACCESS_BUFFER);
			BufferedReader	reader		=	new BufferedReader(new InputStreamReader(fileReader));
			int	getCnt	=	0;

			for (getCnt=0; reader.ready(); getCnt++)
				reader.readLine();

			reader.close();

			return	getCnt;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			Log.e("copy","getAssets read open Failed at FileLineCount()");
			return	0;
		}
	}
	
	/**
	 * Ignores its arguments and always returns 0.
	 */
	public	static	int		LoadPopupString(byte data[], int start_pos)
	{
		return(0);
	}
}
