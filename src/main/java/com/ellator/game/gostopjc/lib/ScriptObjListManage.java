/*
 * Loads every script from one data file into a static table indexed by script id, and returns a
 * script or its code bytes by that id. The getters index the table directly, so LoadManage must
 * succeed first.
 */
package com.ellator.game.gostopjc.lib;

public class ScriptObjListManage {
	public static int scriptListCount;
	public static ScriptCode_Base[] scriptCodeList; 	
	
	public static ScriptCode_Base getScriptCodeById(int scriptId)
	{
		return scriptCodeList[scriptId];
	}
	public static byte[] getScriptBytesById(int scriptId)
	{
		return scriptCodeList[scriptId].scriptCode;
	}	
	public static boolean LoadManage()
	{
		String fName = ClbUtil.DirectoryCombine_FullPath("data/f_objscript.dat");		
	    byte[] data = ClbLoader.Load_FileData_byName(fName);
	    
	    // Returns false and leaves the table as it was when the file cannot be loaded.
	    if(data == null)
	    {
	    	return false;
	    }
	    
	    int impReadbyteNum = 0;
	    // The file starts with a four-byte count; each entry is then a one-byte type tag and that
	    // script's body.
	    scriptListCount = ClbUtil.readInt(data, impReadbyteNum);impReadbyteNum +=4; 

	    scriptCodeList = new ScriptCode_Base[scriptListCount];	    
	    
	    int i;
	    for(i=0;i<scriptListCount;i++)
	    {
	    	byte type = data[impReadbyteNum++];	    	
	    	// Tag 0 reads a base script and tag 1 an object script; any other tag leaves that slot
	    	// null and reads no body.
	    	if(type == 0)
	    	{
	    		scriptCodeList[i] = new ScriptCode_Base();
	    		scriptCodeList[i].id = (short)i;	    		
	    		impReadbyteNum += ScriptCode_Base.SetScriptCode(data,impReadbyteNum, scriptCodeList[i]);
	    	}
	    	else if(type == 1)
	    	{
	    		scriptCodeList[i] = new ScriptCode_Obj();
	    		scriptCodeList[i].id = (short)i;	    		
	    		impReadbyteNum += ScriptCode_Obj.SetScriptCodeObj(data,impReadbyteNum,(ScriptCode_Obj)scriptCodeList[i]);
	    	}

	    }
	    return true;
	}
	
}
