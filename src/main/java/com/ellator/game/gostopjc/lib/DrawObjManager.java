package com.ellator.game.gostopjc.lib;

/**
 * The draw objects a script canvas shows, painted from the lowest z to the highest.
 */
public class DrawObjManager
{
	DrawObj[]	objList	=	new DrawObj[16];
	int	objCount;

	public void Add(DrawObj obj)
	{
		if (obj == null)
			return;
		// Adding an object already in the list does nothing, so no object is painted or updated
		// twice per frame.
		for (int k = 0; k < objCount; k++)
			if (objList[k] == obj)
				return;

		if (objCount == objList.length)
		{
			// Capacity doubles when the list is full: 16, 32, 64 and so on.
			DrawObj[]	list	=	new DrawObj[objCount * 2];
			System.arraycopy(objList, 0, list, 0, objCount);
			objList	=	list;
		}
		objList[objCount++]	=	obj;
	}

	public void Delete(DrawObj obj)
	{
		for (int k = 0; k < objCount; k++)
		{
			if (objList[k] != obj)
				continue;
			// The tail is shifted down rather than swapped in, so the remaining objects keep their
			// order, which paint uses to break ties in z.
			System.arraycopy(objList, k + 1, objList, k, objCount - k - 1);
			objList[--objCount]	=	null;
			return;
		}
	}

	public void DeleteAll()
	{
		for (int k = 0; k < objCount; k++)
			objList[k]	=	null;
		objCount	=	0;
	}

	public void paint()
	{
		// insertion sort on z keeps objects of equal z in the order they were added
		for (int k = 1; k < objCount; k++)
		{
			DrawObj	obj	=	objList[k];
			int	m	=	k - 1;
			while (m >= 0 && objList[m].z > obj.z)
			{
				objList[m + 1]	=	objList[m];
				m--;
			}
			objList[m + 1]	=	obj;
		}

		// The sorted order stays in objList, so the next frame's sort starts from an already
		// ordered list.
		for (int k = 0; k < objCount; k++)
			if (objList[k].visible != 0)
				objList[k].paint();
	}

	public void Update()
	{
		for (int k = 0; k < objCount; k++)
			objList[k].Update();
	}
}
