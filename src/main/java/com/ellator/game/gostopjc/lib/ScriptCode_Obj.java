/*
 * Parses an object script's variable counts, function bodies, main code and resource ids from a
 * byte buffer into shared fields, and frees them again. SetScriptCodeObj reads the three count
 * bytes first because the later sections are sized by them. The fields after the function bodies
 * use the same layout that ScriptCode_Base.SetScriptCode reads.
 */
package com.ellator.game.gostopjc.lib;

public class ScriptCode_Obj extends ScriptCode_Base {

	//스크립트에서 사용되는 카운터에 대한 변수갯수
	public byte nCntNum;	
	//스크립트에서 사용되는 플래그의 변수갯수
	public byte nFlgNum;
	
	public byte nFuncMaxNum;
	
	//스크립트에서 사용되는 카운터에 대한 변수객체 리스트	
	public int[] mCounts;
	//스크립트에서 사용되는 플래그에 대한 변수객체 리스트	
	public byte[] mFlgs;
		
	public byte[] funcCodesLen;
	public byte[][] funcCodes;//각 함수별 모듈화된 코드들...	
	
	//객체스크립트 세팅하기
	public static int SetScriptCodeObj(byte[] data,int pos,ScriptCode_Obj pScrObj)
	{
		int start = pos;
		// Counts are signed bytes, so a count of zero or less allocates nothing below, its array
		// stays null, and its loop does not run.
		pScrObj.nCntNum = data[pos++];	
		pScrObj.nFlgNum = data[pos++];		
		pScrObj.nFuncMaxNum = data[pos++];
				
		//스크립트코드상의 변수선언부대로 설정한 값이다.
		if(pScrObj.nCntNum > 0)
		{
			pScrObj.mCounts = new int[pScrObj.nCntNum];			
		}
		
		if(pScrObj.nFlgNum > 0)
		{
			pScrObj.mFlgs = new byte[pScrObj.nFlgNum];			
		}
		
		if(pScrObj.nFuncMaxNum > 0)
		{
			pScrObj.funcCodesLen = new byte[pScrObj.nFuncMaxNum];
			pScrObj.funcCodes = new byte[pScrObj.nFuncMaxNum][]; 
		}
		
		int i;	
		
		// Each function is one length byte followed by that many code bytes; for example, a length
		// of 5 advances pos by 6.
		for(i=0;i<pScrObj.nFuncMaxNum;i++)
		{
			pScrObj.funcCodesLen[i] = data[pos++];
			pScrObj.funcCodes[i] = new byte[pScrObj.funcCodesLen[i]];
			
			System.arraycopy(data, pos, pScrObj.funcCodes[i], 0, pScrObj.funcCodesLen[i]);
			pos += pScrObj.funcCodesLen[i];			
		}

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
			// Each resource id takes two bytes; resLists is only sized here, and its entries stay
			// null.
			for(i=0;i<pScrObj.resCount;i++)
			{
				pScrObj.res_id_List[i] = ClbUtil.readShort(data, pos); pos+=2;

			}
		}

		// Marks an object script: the base reader sets 0 and the canvas reader sets 2.
		pScrObj.script_kind = 1; 
		//읽은 바이트 수 반환
		return pos - start;
	}
	
	/**
	 * Drops references so the arrays can be collected, and always returns true; it uses the stored
	 * counts, so they must still match the arrays.
	 */
	public static boolean FreeScriptCodeObj(ScriptCode_Obj pScrObj)
	{
		int i;

		for(i=0;i<pScrObj.nFuncMaxNum;i++) 
		{
			pScrObj.funcCodes[i] = null; 
		}
		pScrObj.funcCodes = null;
		pScrObj.funcCodesLen = null; 
		
		pScrObj.mCounts = null;
		pScrObj.mFlgs = null;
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
