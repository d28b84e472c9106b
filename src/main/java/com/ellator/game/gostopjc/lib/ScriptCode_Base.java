package com.ellator.game.gostopjc.lib;

public class ScriptCode_Base {
	public byte script_kind;		//1이면 객체 스크립트, 2면 화면 스크립트{prg_CmdDEFINE.c차조(1), prg_CmdDEFINE.장면(2)}
	
	public short id;

	public short codeMainPos;
	
	public short codeUpdatePos;	
	
	public short scriptCodeLen;

	public byte[] scriptCode;	
		
	public byte resCount; //사용되는 자원 갯수
	//자원의 id 리스트 (res_id_List 와 resLists의 갯수가 동일한 인텍스이다)
	public short[] res_id_List;
	
	public myViewRes[] resLists;//자원을 로딩한 후 포인터들의 리스트
		
	//스크립트코드 세팅하기 (읽은 바이트 수 반환)
	public static int SetScriptCode(byte[] data, int pos,ScriptCode_Base pScrObj)
	{
		int start = pos;
		// Record layout read in order: main offset (2), update offset (2), code length (2), code
		// bytes, one resource count byte, then two bytes per resource id.
		pScrObj.codeMainPos = ClbUtil.readShort(data,pos);pos+=2;
		pScrObj.codeUpdatePos = ClbUtil.readShort(data,pos);pos+=2;
		
		//스크립트코드 길이
		pScrObj.scriptCodeLen = ClbUtil.readShort(data, pos);pos += 2;

		//스크립트 코드
		pScrObj.scriptCode = new byte[pScrObj.scriptCodeLen];
		System.arraycopy(data, pos, pScrObj.scriptCode, 0, pScrObj.scriptCodeLen);
		pos += pScrObj.scriptCodeLen;
		
		
		//사용되는 자원갯수
		pScrObj.resCount = 0; 
		// The count is a signed byte, so a stored value above 127 reads as negative and no
		// resource ids are read.
		pScrObj.resCount = (data[pos++]);
		
		if(pScrObj.resCount > 0)
		{
			pScrObj.res_id_List = new short[pScrObj.resCount];
			// Only sized here; entries stay null until resources are loaded elsewhere.
			pScrObj.resLists = new myViewRes[pScrObj.resCount];				
			for(int i=0;i<pScrObj.resCount;i++)
			{
				pScrObj.res_id_List[i] = ClbUtil.readShort(data, pos); pos+=2;

			}
		}
		
		pScrObj.script_kind = 0;
		// Bytes consumed, e.g. code length 10 with 2 resources gives 6+10+1+4 = 21.
		return pos - start;
	}
			
	public static boolean FreeScriptCodeObj(ScriptCode_Base pScrObj)
	{
		int i;
		pScrObj.scriptCode = null;
		// With a count of zero the lists were never allocated, so they are left untouched.
		if(pScrObj.resCount > 0)
		{
			for(i=0;i<pScrObj.resCount;i++)
			{
				pScrObj.resLists[i] = null;
			}
			pScrObj.resLists = null;
			
			pScrObj.res_id_List = null;
		}
		return true;
	}
			
}
