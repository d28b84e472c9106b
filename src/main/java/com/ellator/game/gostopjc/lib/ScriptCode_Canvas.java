package com.ellator.game.gostopjc.lib;

import com.ellator.game.gostopjc.data.SceneSpeech;

/**
 * Screen script: variable counts and per-function code precede the same fields the base record
 * holds.
 */
public class ScriptCode_Canvas extends ScriptCode_Base {

	
	//스크립트에서 사용되는 카운터에 대한 변수갯수
	public byte nCntNum;	
	//스크립트에서 사용되는 플래그의 변수갯수
	public byte nFlgNum;	
	//스크립트에서 사용되는 객체 변수갯수
	public byte nObjNum;	
	//스크립트에서 사용되는 파일 변수객체 갯수
	public byte nFileNum; //스크립트에서 사용되는 파일 변수객체 갯수
	//스크립트에서 사용되는 일반배열 변수가 사용되는 갯수
	public byte nArrNum;	
	//스크립트에서 사용되는 객체 배열 변수가 사용되는 갯수
	public byte nArrObjNum;	
	
	public byte nFuncMaxNum;
	
	//스크립트에서 사용되는 카운터에 대한 변수객체 리스트	
	public int[] mCounts;
	//스크립트에서 사용되는 플래그에 대한 변수객체 리스트	
	public byte[] mFlgs;
	//스크립트에서 사용되는 일반배열에 대한 변수객체 리스트	
	public int[][] mArrays;
	
	//스크립트에서 사용되는 DrawObj객체에 대한 변수객체 리스트
	public DrawObj[] mDrawObj; 
	
	//스크립트에서 사용되는 File객체에 대한 변수객체 리스트
	public SceneSpeech[] mFileObj;	
	
	public byte[] mDrawObjArrayLen;
	//스크립트에서 사용되는 DrawObj객체(배열)에 대한 변수객체 리스트	
	public DrawObj[][] mDrawObjArray;		
	
	public short[] funcCodesLen;
	public byte[][] funcCodes;//각 함수별 모듈화된 코드들...
	
	//화면 스크립트 세팅하기 (읽은 바이트 수 반환)
	public static int SetScriptCodeCanvas(byte[] data, int pos, ScriptCode_Canvas pScrObj)
	{
		int start = pos;
		// Seven one-byte counts come first, in this fixed order, before any per-variable data.
		pScrObj.nCntNum = data[pos++];		
		pScrObj.nFlgNum = data[pos++];		
		pScrObj.nObjNum = data[pos++];
		pScrObj.nFileNum = data[pos++];
		pScrObj.nArrNum = data[pos++]; //스크립트에서 사용되는 일반배열 변수가 사용되는 갯수 	
		pScrObj.nArrObjNum = data[pos++]; //스크립트에서 사용되는 객체 배열 변수가 사용되는 갯수
		pScrObj.nFuncMaxNum = data[pos++];
				
		//스크립트코드상의 변수선언부대로 설정한 값이다.
		if(pScrObj.nCntNum > 0)
		{
			// Each table is allocated only for a positive count and otherwise stays null.
			pScrObj.mCounts = new int[pScrObj.nCntNum];			
		}
		
		if(pScrObj.nFlgNum > 0)
		{
			pScrObj.mFlgs = new byte[pScrObj.nFlgNum];			
		}
				
		if(pScrObj.nArrNum > 0)
		{
			pScrObj.mArrays = new int[pScrObj.nArrNum][];		
		}
		
		if(pScrObj.nObjNum > 0)
		{
			pScrObj.mDrawObj = new DrawObj[pScrObj.nObjNum];		
		}
		
		if(pScrObj.nFileNum > 0)
		{
			pScrObj.mFileObj = new SceneSpeech[pScrObj.nFileNum];		
		}
				
		if(pScrObj.nArrObjNum > 0)
		{
			pScrObj.mDrawObjArrayLen = new byte[pScrObj.nArrObjNum];
			pScrObj.mDrawObjArray = new DrawObj[pScrObj.nArrObjNum][];
		}
		
		if(pScrObj.nFuncMaxNum > 0)
		{
			pScrObj.funcCodesLen = new short[pScrObj.nFuncMaxNum];
			pScrObj.funcCodes = new byte[pScrObj.nFuncMaxNum][];
		}
		int i;		
		// Array sizes follow the counts as one byte each, all plain arrays before all object
		// arrays; a byte above 127 is negative and throws NegativeArraySizeException.
		for(i=0;i<pScrObj.nArrNum;i++)
		{		
			pScrObj.mArrays[i] = new int[(data[pos++])];
		}		
		
		for(i=0;i<pScrObj.nArrObjNum;i++)
		{		
			// Sized only; the DrawObj slots stay null.
			pScrObj.mDrawObjArray[i] = new DrawObj[(data[pos++])];
		}
		
		for(i=0;i<pScrObj.nFuncMaxNum;i++)
		{
			// Screen function lengths are two bytes each, unlike object scripts, which use one.
			pScrObj.funcCodesLen[i] = ClbUtil.readShort(data, pos); pos+=2;
			pScrObj.funcCodes[i] = new byte[pScrObj.funcCodesLen[i]];			
			System.arraycopy(data, pos, pScrObj.funcCodes[i], 0, pScrObj.funcCodesLen[i]);
			pos += pScrObj.funcCodesLen[i];			
		}		
		// From here the layout matches the base record exactly.
		pScrObj.codeMainPos = ClbUtil.readShort(data,pos);pos+=2;
		pScrObj.codeUpdatePos = ClbUtil.readShort(data,pos);pos+=2;
		
		//스크립트코드 길이
		pScrObj.scriptCodeLen = ClbUtil.readShort(data, pos); pos += 2;
		
		//스크립트 코드
		pScrObj.scriptCode = new byte[pScrObj.scriptCodeLen];
		System.arraycopy(data, pos, pScrObj.scriptCode, 0, pScrObj.scriptCodeLen);
		pos += pScrObj.scriptCodeLen;
		
		
		//사용되는 자원갯수
		pScrObj.resCount = 0; 
		pScrObj.resCount = (data[pos++]);
		
		if(pScrObj.resCount > 0)
		{
			pScrObj.res_id_List = new short[pScrObj.resCount];
			pScrObj.resLists = new myViewRes[pScrObj.resCount];				
			for(i=0;i<pScrObj.resCount;i++)
			{
				pScrObj.res_id_List[i] = ClbUtil.readShort(data, pos); pos+=2;

			}
		}
	
		// Marks this as a screen script; the base reader leaves 0 and the object reader sets 1.
		pScrObj.script_kind = 2;
		return pos - start;	
	}	
	
	public static boolean FreeScriptCodeData(ScriptCode_Canvas pScrObj)
	{
		int i;
		for(i=0;i< pScrObj.nArrNum;i++)
		{
			pScrObj.mArrays[i] = null;
		}		
		
		for(i=0;i< pScrObj.nArrObjNum;i++)
		{
			pScrObj.mDrawObjArray[i] = null;
		}	
		
		// These loops run only when the counts were positive, which is exactly when the outer
		// arrays were allocated.
		for(i=0;i< pScrObj.nFuncMaxNum;i++) 
		{
			pScrObj.funcCodes[i] = null; 
		}
		pScrObj.funcCodes = null; 
		
		pScrObj.mCounts = null;
		pScrObj.mFlgs = null;
		pScrObj.mArrays = null;
		pScrObj.mDrawObj = null; 
		pScrObj.mFileObj = null;
		pScrObj.mDrawObjArray = null;		
		pScrObj.scriptCode = null;
		
		if(pScrObj.resCount > 0)
		{
			pScrObj.res_id_List = null;
			for(i=0;i<pScrObj.resCount;i++)
			{
				pScrObj.resLists[i] = null;
			}
			pScrObj.resLists = null;
		}
		
		return true;
	}		
}
