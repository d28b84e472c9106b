/*
 * Interprets compiled scene scripts: opcodes read from a byte array at cursor ccur act on shared
 * tables of counters, flags, int arrays, draw objects, speech files and function bodies.
 * LoadGlobalCodeData fills the global part of those tables. SettingScriptInstance saves the
 * outgoing script's local counters and flags, then copies the next script's locals in behind the
 * globals. Each frame the Proc and Paint entry points call SettingScriptInstance and then
 * runScript from the instance's stored main or update offset, and runScript stores the cursor back
 * so the next frame resumes there. Every operand reader advances ccur, so operands must be read in
 * encoded order.
 */
package com.ellator.game.gostopjc.lib;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.ResourceManager;
import com.ellator.game.gostopjc.TouchScreen;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.CharacterManager;
import com.ellator.game.gostopjc.data.SceneSpeech;

public class ScriptEngine {
   /**
    * Active table sizes, each the global count plus the running script's local count, set by
    * SettingScriptInstance. With 10 global counters and a canvas holding 5 locals, nCntNum is 15
    * and the locals sit in mCounts[10] to mCounts[14].
    */
   public int nCntNum;
   public int nFlgNum;
   public int nObjNum;
   public int nFileNum;
   public int nArrNum;
   public int nArrObjNum;
   public int nFuncMaxNum;
   /**
    * Global counts read from the header of the global data file. They are also the offsets at
    * which SettingScriptInstance copies each script's locals into the shared tables.
    */
   public int nCntNum_Global;
   public int nFlgNum_Global;
   public int nObjNum_Global;
   public int nFileNum_Global;
   public int nArrNum_Global;
   public int nArrObjNum_Global;
   public int nFuncMaxNum_Global;
   /**
    * Resource table of the running script: a count, resource ids and a cache that getDirectDrawRes
    * fills on first use. The array references are taken from the script code object, so cached
    * entries stay with that code across swaps.
    */
   public int direct_resCount;
   public short[] direct_res_id_list;
   public myViewRes[] direct_resList;
   /**
    * Bytecode currently executed; every operand reader indexes it at ccur.
    */
   public byte[] runCode = null;
   /**
    * 255 counters shared by all scripts. Initialize puts screen metrics in counters 0 to 7, and
    * choice and popup handling keep the current selection in counter 11, with -1 meaning nothing
    * is selected yet. Index operands are read as signed bytes, so opcodes address counters 0 to
    * 127 directly.
    */
   public int[] mCounts = new int[255];
   /**
    * Flags stored as bytes; setFlgs narrows its value and getFlgs treats any nonzero byte as true.
    */
   public byte[] mFlgs = new byte[255];
   /**
    * Up to 100 int arrays, each with its own length. Global slots are allocated from the data file
    * header, and local slots receive the script code's own array references.
    */
   public int[][] mArrays = new int[100][];
   public SceneSpeech[] mFileObj = new SceneSpeech[5];
   /**
    * Draw objects addressed by slot index from opcodes. LoadObject fills slots and registers each
    * new object with the current canvas's draw-object manager.
    */
   public DrawObj[] mDrawObj = new DrawObj[100];
   /**
    * Draw-object arrays, with their lengths kept alongside. SettingScriptInstance copies both for
    * canvas locals, so index i of each describes the same array.
    */
   public byte[] mDrawObjArrayLen = new byte[10];
   public DrawObj[][] mDrawObjArray = new DrawObj[10][];
   /**
    * Function bodies and their byte lengths: globals first, then the running script's functions
    * from index nFuncMaxNum_Global on.
    */
   public short[] funcCodesLen = new short[300];
   public byte[][] funcCodes = new byte[300][];
   /**
    * Draw object targeted by attribute opcode 128/1 and counter opcode 16/-121; chosen by opcodes
    * 128/5 and 128/6.
    */
   public DrawObj curDrawObj = null;
   public SceneSpeech curFileSpeechObj;
   /**
    * Animation container that the group-176 opcodes and counter opcode 16/104 read and edit. It is
    * set by LoadAniObj, by file op 48/6 sub-code 9 and by the selection opcodes 176/7, 176/8,
    * 176/9 and 176/13.
    */
   public AniContainer curEditAniContainer;
   /**
    * Standing character read by counter opcode 16/-119 and written by 176/10. It is selected by
    * 176/11 or 176/12, or by following a part's resource in 176/9 and 176/13.
    */
   public StandingChara curStandChara;
   /**
    * Subroutine return stacks of eight entries each. Canvas scripts (script_kind 2) use the canvas
    * stack and all other kinds use the object stack, so a pending canvas call and a pending object
    * call do not overwrite each other.
    */
   public short subFuncLevel_Object;
   public int[] subFuncReturnPos_Object;
   public short subFuncLevel_Canvas;
   public int[] subFuncReturnPos_Canvas;
   /**
    * Jump target for each choice slot. Opcode 80/6 fills it, and ScriptCanvasProc reads it when
    * the player confirms a choice.
    */
   public int[] chooseScriptOutPos;
   public short scriptChooseCount;
   public int bLoading;
   /**
    * Per-draw pixel operation override: when its kind is nonzero, the direct-draw methods use it
    * instead of pixelOp.
    */
   public PixelOp opval_pixel;
   public byte[] msgString;
   public byte[] tempString;
   public String[] levelString;
   public String[] levelStrEncode;
   public byte[] load_str_byte;
   public byte[] inparamString;
   /**
    * Default pixel operation for direct drawing. Opcode 160/4 sets it, and 160/5 disables it by
    * setting its kind to 0.
    */
   public PixelOp pixelOp;
   public CallFunc callFunc;
   /**
    * Current script pointers. curScriptCode_ and curScriptInstance_ hold the pair last swapped in,
    * while the Canvas and Obj variants keep the last one of their own kind. Canvas-only opcodes
    * therefore still reach the canvas while an object script runs.
    */
   public ScriptCode_Base curScriptCodeObj;
   public ScriptCode_Canvas curScriptCodeCanvas;
   public ScriptInstance curScriptInstanceObj;
   public ScriptInstanceCanvas curScriptInstanceCanvas;
   public ScriptCode_Base curScriptCode_;
   public ScriptInstance curScriptInstance_;
   /**
    * Set while a forced speech range plays; ScriptObjectProc then drives the speech with key 16
    * until the current line reaches forceSpeechLine_End.
    */
   public boolean bForceSpeechLine;
   public int forceSpeechLine_End;
   /**
    * Checked by the runScript loop before each opcode and cleared at the start of every run.
    */
   public boolean bScriptBreak;
   public int screen_effect;
   public int screen_effect_tick;
   /**
    * Offsets and factors applied by direct drawing. opval_x and opval_y are added to positions,
    * and opval_z is the depth passed to the camera. opval_scale_x and opval_scale_y are
    * percentages that multiply script scales, and opval_rotate is added to or combined with
    * angles.
    */
   public int opval_x;
   public int opval_y;
   public int opval_z;
   public int opval_scale_x;
   public int opval_scale_y;
   public int opval_rotate;
   public int opval_keyFrame;
   /**
    * Engine run mode written by opcodes: 2 after opcode 48/2, 4 while a choice menu is open, 5 for
    * a popup. InitSceneScript resets it to 0, and the speech Proc and Paint methods treat 4
    * specially.
    */
   public int scriptRunType;
   /**
    * Frames to wait before choice input is read. Opcode 80/6 sets it to 30, and the Proc methods
    * count it down.
    */
   public int scriptRunDelay;
   /**
    * Read cursor into runCode. ccur_buf keeps the position after a scene-load opcode's operands.
    */
   public int ccur;
   public int ccur_buf;
   /**
    * Whether the speech window is active; ScriptObjectPaint draws the speech only while it is set.
    */
   public boolean bMsgFlg;
   public byte byCode;
   public byte bySubCode;
   /**
    * 1 when the current speech object is a reference into mFileObj (opcode 48/6 sub-code 8), 0
    * when it was loaded or set directly.
    */
   public int fileSpeechObjKind;
   /**
    * 1 when the running code is the main section, any other value for the update section;
    * runScript uses it to pick which instance offset receives the cursor.
    */
   public int run_end_step;
   /**
    * Container owned by LoadAniObj; it is freed before the next load replaces it.
    */
   public AniContainer load_AniContainer;
   public int popup_kind;
   public SceneSpeech load_FileSpeechobj;

   /**
    * Allocates the fixed work buffers and the host-call bridge, which receives this engine, and
    * calls ScriptObjListManage.LoadManage during construction. Script pointers end null, and
    * effect and call levels end at zero. No code or global data is loaded until Initialize.
    */
   public ScriptEngine() {
      this.subFuncReturnPos_Object = new int[8];
      this.subFuncLevel_Canvas = 0;
      this.subFuncReturnPos_Canvas = new int[8];
      this.chooseScriptOutPos = new int[8];
      this.opval_pixel = new PixelOp();
      this.msgString = new byte[200];
      this.tempString = new byte[100];
      this.levelString = new String[10];
      this.levelStrEncode = new String[10];
      this.load_str_byte = new byte[50];
      this.inparamString = new byte[100];
      this.pixelOp = new PixelOp();
      this.callFunc = new CallFunc(this);
      this.curScriptCodeObj = null;
      this.curScriptCodeCanvas = null;
      this.curScriptInstanceObj = null;
      this.curScriptInstanceCanvas = null;
      this.curScriptCode_ = null;
      this.curScriptInstance_ = null;
      this.bForceSpeechLine = false;
      this.screen_effect = 0;
      this.screen_effect_tick = 0;
      ScriptObjListManage.LoadManage();
      this.curScriptCodeObj = null;
      this.curScriptCodeCanvas = null;
      this.curScriptInstanceObj = null;
      this.curScriptInstanceCanvas = null;
      this.curScriptCode_ = null;
      this.curScriptInstance_ = null;
      this.bForceSpeechLine = false;
      this.screen_effect = 0;
      this.screen_effect_tick = 0;
      this.subFuncLevel_Object = 0;
   }

   /**
    * Replaces the speech object used by speech opcodes and by in-parameters 160 to 169, without
    * touching fileSpeechObjKind or the forced-line state.
    */
   public void SetCurFileSpeechObj(SceneSpeech curFileSpeechObj) {
      this.curFileSpeechObj = curFileSpeechObj;
   }

   public void Initialize() {
      // Counters 0 to 7 hold screen width and height, an origin of 0,0, the width and height
      // again, and the lcd_cw/lcd_ch pair. They are written before the global data loads, which
      // never touches mCounts, so scripts can read them from their first opcode.
      this.mCounts[0] = Graph.lcd_w;
      this.mCounts[1] = Graph.lcd_h;
      this.mCounts[2] = 0;
      this.mCounts[3] = 0;
      this.mCounts[4] = Graph.lcd_w;
      this.mCounts[5] = Graph.lcd_h;
      this.mCounts[6] = Graph.lcd_cw;
      this.mCounts[7] = Graph.lcd_ch;
      // The load result is not checked here. Without the file, the global counts keep their
      // previous values (zero on a new engine), and the scene reset below still runs.
      this.LoadGlobalCodeData();
      this.InitSceneScript();
   }

   /**
    * Resets the cursor, both call stacks, the choice count, the message and break flags and all
    * draw offsets before a scene's scripts run. Counters, flags and loaded objects are left as
    * they are.
    */
   public void InitSceneScript() {
      this.scriptRunType = 0;
      this.ccur = 0;
      this.subFuncLevel_Canvas = 0;
      this.subFuncLevel_Object = 0;
      this.scriptChooseCount = 0;
      this.bMsgFlg = false;
      this.bScriptBreak = false;
      this.opval_x = 0;
      this.opval_y = 0;
      // Scales are percentages: draw code computes opval_scale_x * scale / 100, so 100 leaves
      // script scales unchanged.
      this.opval_scale_x = 100;
      this.opval_scale_y = 100;
      this.opval_rotate = 0;
      this.opval_keyFrame = 0;
      this.opval_pixel.kind = 0;
      this.opval_pixel.value = 0;
      // The colour long equals 0xFF000000, the same top byte that SetColor ORs in for opcode
      // 160/6.
      this.opval_pixel.color = -16777216L;
   }

   /**
    * Parses the global script file. Bytes 0 to 5 give the counter, flag, object, file, array and
    * object-array counts, and bytes 6 and 7 give the function count. Then follow one length byte
    * per int array, one per draw-object array, and for each function a two-byte length and its
    * body. Returns false only when the file cannot be loaded. The data must fit the fixed table
    * sizes: 100 arrays, 10 object arrays and 300 functions.
    */
   public boolean LoadGlobalCodeData() {
      byte[] data = ClbLoader.Load_FileData_byName(ClbUtil.DirectoryCombine_FullPath("data/f_global_scr.dat"));
      if (data == null) {
         return false;
      } else {
         this.nCntNum_Global = data[0];
         this.nFlgNum_Global = data[1];
         this.nObjNum_Global = data[2];
         this.nFileNum_Global = data[3];
         this.nArrNum_Global = data[4];
         this.nArrObjNum_Global = data[5];
         this.nFuncMaxNum_Global = ClbUtil.readShort(data, 6);
         int pos = 8;
         int index;
         if (this.nArrNum_Global > 0) {
            // Each pass consumes one length byte. With two arrays whose length bytes are 4 and 8
            // at positions 8 and 9, mArrays[0] becomes int[4] and mArrays[1] becomes int[8], and
            // parsing continues at position 10. Length bytes are signed, so lengths must stay
            // within 0 to 127.
            for(index = 0; index < this.nArrNum_Global; ++pos) {
               this.mArrays[index] = new int[data[pos]];
               ++index;
            }
         }

         if (this.nArrObjNum_Global > 0) {
            for(index = 0; index < this.nArrObjNum_Global; ++pos) {
               this.mDrawObjArray[index] = new DrawObj[data[pos]];
               ++index;
            }
         }

         if (this.nFuncMaxNum_Global > 0) {
            for(index = 0; index < this.nFuncMaxNum_Global; ++index) {
               // Each function is a length word followed by that many bytes. A length of 5 read at
               // position 12 copies bytes 14 to 18, and the next function starts at 19.
               this.funcCodesLen[index] = ClbUtil.readShort(data, pos);
               pos += 2;
               System.arraycopy(data, pos, this.funcCodes[index] = new byte[this.funcCodesLen[index]], 0, this.funcCodesLen[index]);
               pos += this.funcCodesLen[index];
            }
         }

         return true;
      }
   }

   /**
    * Swaps the given instance in as the running one. If it shares a script id with the current
    * instance, only the instance and code pointer are set and false is returned; otherwise the outgoing
    * script's counters and flags are saved, the new script's locals are copied in behind the
    * globals, and true is returned.
    */
   public boolean SettingScriptInstance(ScriptInstance instance, int runStep) {
      ScriptCode_Base code = instance.scriptCode;
      // Instances of one script share its code and locals, so only the running instance and its
      // resume position change here.
      if (this.curScriptInstance_ != null && this.curScriptInstance_.scriptCode != null && this.curScriptInstance_.scriptCode.id == code.id) {
         this.curScriptInstance_ = instance;
         if (code.script_kind == 2) {
            this.curScriptInstanceCanvas = (ScriptInstanceCanvas)instance;
         } else {
            this.curScriptInstanceObj = instance;
         }

         // The same id means the same code array, so runCode can point at the already current code
         // without saving or reloading any locals.
         this.runCode = this.curScriptCode_.scriptCode;
         // runStep 1 resumes the main section at codeOffset_main, 2 resumes the update section at
         // codeOffset_update, and any other value starts at byte 0.
         if (runStep == 1) {
            this.ccur = instance.codeOffset_main;
         } else if (runStep == 2) {
            this.ccur = instance.codeOffset_update;
         } else {
            this.ccur = 0;
         }

         return false;
      } else {
         ScriptCode_Base prevCode = this.curScriptCode_;
         this.curScriptInstance_ = instance;
         this.curScriptCode_ = code;
         // Only object scripts (kind 1) and canvas scripts (kind 2) hold local counters and flags,
         // so leaving a kind-0 script saves nothing.
         if (prevCode != null && prevCode.script_kind == 1) {
            ScriptCode_Obj objCode = (ScriptCode_Obj)prevCode;
            if (objCode.nCntNum > 0) {
               // Saves the outgoing script's local counters from just past the globals back into
               // its own storage before they are overwritten below. The save uses the counts of
               // the outgoing code object.
               System.arraycopy(this.mCounts, this.nCntNum_Global, objCode.mCounts, 0, objCode.nCntNum);
            }

            if (objCode.nFlgNum > 0) {
               System.arraycopy(this.mFlgs, this.nFlgNum_Global, objCode.mFlgs, 0, objCode.nFlgNum);
            }
         } else if (prevCode != null && prevCode.script_kind == 2) {
            ScriptCode_Canvas canvasCode = (ScriptCode_Canvas)prevCode;
            if (canvasCode.nCntNum > 0) {
               System.arraycopy(this.mCounts, this.nCntNum_Global, canvasCode.mCounts, 0, canvasCode.nCntNum);
            }

            if (canvasCode.nFlgNum > 0) {
               System.arraycopy(this.mFlgs, this.nFlgNum_Global, canvasCode.mFlgs, 0, canvasCode.nFlgNum);
            }
         }

         this.runCode = code.scriptCode;
         if (runStep == 1) {
            this.ccur = instance.codeOffset_main;
         } else if (runStep == 2) {
            this.ccur = instance.codeOffset_update;
         } else {
            this.ccur = 0;
         }

         // The new locals are copied in only after the save above. In the opposite order, the
         // incoming script's values would be stored into the outgoing code object.
         if (code.script_kind == 2) {
            this.curScriptInstanceCanvas = (ScriptInstanceCanvas)this.curScriptInstance_;
            this.curScriptCodeCanvas = (ScriptCode_Canvas)code;
            // With 10 global counters and 5 canvas counters, nCntNum is 15 and canvas counter 0
            // lands in mCounts[10].
            this.nCntNum = this.nCntNum_Global + this.curScriptCodeCanvas.nCntNum;
            this.nFlgNum = this.nFlgNum_Global + this.curScriptCodeCanvas.nFlgNum;
            this.nObjNum = this.nObjNum_Global + this.curScriptCodeCanvas.nObjNum;
            this.nFileNum = this.nFileNum_Global + this.curScriptCodeCanvas.nFileNum;
            this.nArrNum = this.nArrNum_Global + this.curScriptCodeCanvas.nArrNum;
            this.nArrObjNum = this.nArrObjNum_Global + this.curScriptCodeCanvas.nArrObjNum;
            this.nFuncMaxNum = this.nFuncMaxNum_Global + this.curScriptCodeCanvas.nFuncMaxNum;
            if (this.curScriptCodeCanvas.nCntNum > 0) {
               System.arraycopy(this.curScriptCodeCanvas.mCounts, 0, this.mCounts, this.nCntNum_Global, this.curScriptCodeCanvas.nCntNum);
            }

            if (this.curScriptCodeCanvas.nFlgNum > 0) {
               System.arraycopy(this.curScriptCodeCanvas.mFlgs, 0, this.mFlgs, this.nFlgNum_Global, this.curScriptCodeCanvas.nFlgNum);
            }

            if (this.curScriptCodeCanvas.nObjNum > 0) {
               // System.arraycopy copies element references here, so the shared slots and the
               // canvas's own arrays point at the same draw objects, speech files and arrays.
               System.arraycopy(this.curScriptCodeCanvas.mDrawObj, 0, this.mDrawObj, this.nObjNum_Global, this.curScriptCodeCanvas.nObjNum);
            }

            if (this.curScriptCodeCanvas.nFileNum > 0) {
               System.arraycopy(this.curScriptCodeCanvas.mFileObj, 0, this.mFileObj, this.nFileNum_Global, this.curScriptCodeCanvas.nFileNum);
            }

            if (this.curScriptCodeCanvas.nArrNum > 0) {
               System.arraycopy(this.curScriptCodeCanvas.mArrays, 0, this.mArrays, this.nArrNum_Global, this.curScriptCodeCanvas.nArrNum);
            }

            if (this.curScriptCodeCanvas.nArrObjNum > 0) {
               System.arraycopy(this.curScriptCodeCanvas.mDrawObjArrayLen, 0, this.mDrawObjArrayLen, this.nArrObjNum_Global, this.curScriptCodeCanvas.nArrObjNum);
               System.arraycopy(this.curScriptCodeCanvas.mDrawObjArray, 0, this.mDrawObjArray, this.nArrObjNum_Global, this.curScriptCodeCanvas.nArrObjNum);
            }

            if (this.curScriptCodeCanvas.nFuncMaxNum > 0) {
               System.arraycopy(this.curScriptCodeCanvas.funcCodesLen, 0, this.funcCodesLen, this.nFuncMaxNum_Global, this.curScriptCodeCanvas.nFuncMaxNum);
               System.arraycopy(this.curScriptCodeCanvas.funcCodes, 0, this.funcCodes, this.nFuncMaxNum_Global, this.curScriptCodeCanvas.nFuncMaxNum);
            }

            // The resource table arrays are taken by reference, so resources cached by
            // getDirectDrawRes stay in the canvas code's own lists.
            this.direct_resCount = this.curScriptCodeCanvas.resCount;
            this.direct_res_id_list = this.curScriptCodeCanvas.res_id_List;
            this.direct_resList = this.curScriptCodeCanvas.resLists;
         } else {
            this.curScriptInstanceObj = instance;
            this.curScriptCodeObj = code;
            // Kind-0 scripts carry no locals: the counter, flag and function counts fall back to
            // the globals, and only the resource table changes.
            if (code.script_kind == 0) {
               this.nCntNum = this.nCntNum_Global;
               this.nFlgNum = this.nFlgNum_Global;
               this.nFuncMaxNum = this.nFuncMaxNum_Global;
               this.direct_resCount = this.curScriptCodeObj.resCount;
               this.direct_res_id_list = this.curScriptCodeObj.res_id_List;
               this.direct_resList = this.curScriptCodeObj.resLists;
            } else {
               // Object scripts bring only counters, flags and functions. nObjNum, nFileNum,
               // nArrNum and nArrObjNum are not assigned on this path and keep their previous
               // values.
               ScriptCode_Obj objCode = (ScriptCode_Obj)code;
               this.nCntNum = this.nCntNum_Global + objCode.nCntNum;
               this.nFlgNum = this.nFlgNum_Global + objCode.nFlgNum;
               this.nFuncMaxNum = this.nFuncMaxNum_Global + objCode.nFuncMaxNum;
               if (objCode.nCntNum > 0) {
                  System.arraycopy(objCode.mCounts, 0, this.mCounts, this.nCntNum_Global, objCode.nCntNum);
               }

               if (objCode.nFlgNum > 0) {
                  System.arraycopy(objCode.mFlgs, 0, this.mFlgs, this.nFlgNum_Global, objCode.nFlgNum);
               }

               if (objCode.nFuncMaxNum > 0) {
                  System.arraycopy(objCode.funcCodesLen, 0, this.funcCodesLen, this.nFuncMaxNum_Global, objCode.nFuncMaxNum);
                  System.arraycopy(objCode.funcCodes, 0, this.funcCodes, this.nFuncMaxNum_Global, objCode.nFuncMaxNum);
               }

               this.direct_resCount = objCode.resCount;
               this.direct_res_id_list = objCode.res_id_List;
               this.direct_resList = objCode.resLists;
            }
         }

         return true;
      }
   }

   /**
    * The flag and counter accessors index the shared tables directly. setFlgs narrows to a byte,
    * so 256 is stored as 0, and a stored 200 reads back from getFlgsNum as -56.
    */
   public void setFlgs(int index, int value) {
      this.mFlgs[index] = (byte)value;
   }

   public boolean getFlgs(int index) {
      return this.mFlgs[index] != 0;
   }

   public int getFlgsNum(int index) {
      return this.mFlgs[index];
   }

   public void setCounter(int index, int value) {
      this.mCounts[index] = value;
   }

   public int getCounter(int index) {
      return this.mCounts[index];
   }

   /**
    * Reads a size-prefixed literal. Prefix 1 gives one unsigned byte, prefix 2 an unsigned
    * little-endian 16-bit value, and any other prefix a 32-bit little-endian value. Bytes 0x02
    * 0x34 0x12 yield 0x1234 = 4660 and advance ccur by 3.
    */
   public int getConstNum() {
      byte size = this.runCode[this.ccur++];
      if (size == 1) {
         return this.runCode[this.ccur++] & 255;
      } else if (size == 2) {
         int low = this.runCode[this.ccur++] & 255;
         return (this.runCode[this.ccur++] & 255) << 8 | low;
      } else {
         int value = this.runCode[this.ccur++] & 255;
         value |= (this.runCode[this.ccur++] & 255) << 8;
         value |= (this.runCode[this.ccur++] & 255) << 16;
         return (this.runCode[this.ccur++] & 255) << 24 | value;
      }
   }

   public void setArrays(int arrayIndex, int element, int value) {
      this.mArrays[arrayIndex][element] = value;
   }

   public int getArrays(int arrayIndex, int element) {
      return this.mArrays[arrayIndex][element];
   }

   public int[] getArrayFront(int arrayIndex) {
      return this.mArrays[arrayIndex];
   }

   public DrawObj getDrawObj(int index) {
      return this.mDrawObj[index];
   }

   public DrawObj getDrawObjArrays(int arrayIndex, int element) {
      return this.mDrawObjArray[arrayIndex][element];
   }

   /**
    * The index readers return the next code byte sign-extended, so byte values 128 to 255 become
    * negative indexes.
    */
   public int FLGS_INDEX() {
      return this.runCode[this.ccur++];
   }

   public int COUNTS_INDEX() {
      return this.runCode[this.ccur++];
   }

   public int DRAWOBJ_INDEX() {
      return this.runCode[this.ccur++];
   }

   /**
    * Assembles byteCount bytes as an unsigned little-endian value; the shifted parts never
    * overlap, so addition acts as OR. With byteCount 2 and bytes 0x10 0x01, the result is 16 + 256
    * = 272. A byteCount of 0 reads nothing and returns 0.
    */
   public int getValue(int byteCount) {
      int index = 0;
      int value = 0;

      while(index != byteCount) {
         value += (this.runCode[this.ccur++] & 255) << (index << 3);
         ++index;
      }

      return value;
   }

   /**
    * Reads two bytes little-endian and narrows them to short, so 0xFF 0xFF gives -1 and any value
    * from 32768 to 65535 comes back negative.
    */
   public short getShortValue() {
      int low = this.runCode[this.ccur++] & 255;
      return (short)((this.runCode[this.ccur++] & 255) << 8 | low);
   }

   /**
    * Reads four bytes little-endian into an int; bytes 0x01 0x00 0x00 0x80 give 0x80000001, a
    * negative number.
    */
   public int getIntValue() {
      int value = this.runCode[this.ccur++] & 255;
      value |= (this.runCode[this.ccur++] & 255) << 8;
      value |= (this.runCode[this.ccur++] & 255) << 16;
      return (this.runCode[this.ccur++] & 255) << 24 | value;
   }

   /**
    * Decodes one tagged int operand whose tag the caller has already read: 0 is a counter by index
    * byte, 1 a signed literal byte, 2 a signed short, 4 a 32-bit value, 5 a flag's byte value and
    * 14 an in-parameter. Tag 3 and unknown tags consume nothing and give 0. Tag 1 with byte 0xFE
    * gives -2. The other getFactor readers share the tag numbering: 6 is an int array, 7 to 11 a
    * draw object, 12 a speech file and 13 a draw-object array.
    */
   public int getFactorIntNext(int type) {
      int value = 0;
      switch(type) {
      case 0:
         value = this.getCounter(this.runCode[this.ccur++]);
         break;
      case 1:
         value = this.runCode[this.ccur++];
         break;
      case 2:
         value = this.getShortValue();
         break;
      case 3:
      default:
         break;
      case 4:
         value = this.getIntValue();
         break;
      case 5:
         value = this.getFlgsNum(this.runCode[this.ccur++]);
         break;
      case 14:
         value = this.getInParam();
      }

      return value;
   }

   /**
    * Tags 7 to 11 all read one slot byte into mDrawObj; any other tag consumes nothing and returns
    * null.
    */
   public DrawObj getFactorDrawObjNext(int type) {
      DrawObj obj = null;
      switch(type) {
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
         obj = this.mDrawObj[this.runCode[this.ccur++]];
         break;
      default:
         break;
      }

      return obj;
   }

   /**
    * Reads an array slot byte only for tag 6; any other tag consumes nothing and returns null.
    */
   public int[] getFactorIntArrNext(int type) {
      int[] array = null;
      switch(type) {
      case 6:
         array = this.mArrays[this.runCode[this.ccur++]];
         break;
      default:
         break;
      }

      return array;
   }

   /**
    * Reads a speech slot byte only for tag 12; any other tag gives null without consuming
    * anything.
    */
   public SceneSpeech getFactorFileObjNext(int type) {
      SceneSpeech speech = null;
      if (type == 12) {
         speech = this.mFileObj[this.runCode[this.ccur++]];
      }

      return speech;
   }

   public DrawObj[] getFactorDrawObjArrNext(int type) {
      DrawObj[] objs = null;
      if (type == 13) {
         objs = this.mDrawObjArray[this.runCode[this.ccur++]];
      }

      return objs;
   }

   /**
    * Returns the running script's resource at index, creating and caching it on the first request.
    * Indexes at or past direct_resCount give null. Callers cast the result to myImage for image
    * draws and to AniContainer for animation draws, so the resource kind must match the opcode.
    */
   public myViewRes getDirectDrawRes(int index) {
      if (index >= this.direct_resCount) {
         return null;
      } else {
         if (this.direct_resList[index] == null) {
            this.direct_resList[index] = ClbLoader.CreateMyViewResource(this.direct_res_id_list[index], ResourceManager.imgResHashTable);
         }

         return this.direct_resList[index];
      }
   }

   public void StartSpeech() {
      this.curFileSpeechObj.StartSpeech();
   }

   /**
    * Ends the speech and clears the forced-line and message state, so ScriptObjectProc stops
    * driving the speech and ScriptObjectPaint stops drawing it.
    */
   public void EndSpeech() {
      this.curFileSpeechObj.EndSpeech(true);
      this.forceSpeechLine_End = 0;
      this.bForceSpeechLine = false;
      this.bMsgFlg = false;
   }

   /**
    * Jumps the speech to line and arms forced play up to endLine. Nothing happens when no speech
    * is set, when the line is past the end or already current, or when SetLine fails. endLine is
    * clamped to the last line: with 10 lines, an endLine of 25 becomes 9. On success the done flag
    * and speech state are reset, so the new line plays from its start.
    */
   public void ForceSpeechLine(int line, int endLine) {
      if (this.curFileSpeechObj != null && line < this.curFileSpeechObj.line_total && line != this.curFileSpeechObj.line_cur) {
         if (endLine >= this.curFileSpeechObj.line_total) {
            endLine = this.curFileSpeechObj.line_total - 1;
         }

         if (this.curFileSpeechObj.SetLine(line)) {
            this.forceSpeechLine_End = endLine;
            this.bForceSpeechLine = true;
            this.bMsgFlg = true;
            this.curFileSpeechObj.bSpeechDone = false;
            this.curFileSpeechObj.speechState = 0;
         }
      }

   }

   /**
    * Reads one selector byte and returns a host or engine value. Selectors 0 to 2 give sound
    * volume, refresh index and vibration, 16 and 17 a key test, 18 whether any key is down, and 33
    * to 35 run type and wait time. 48 gives an indirect tagged operand, and 160 to 169 give fields
    * of the current speech object. Unknown selectors return 0 after consuming only the selector
    * byte.
    */
   public int getInParam() {
      int param = this.runCode[this.ccur++] & 255;
      int value;
      switch(param) {
      case 0:
         value = Applet.soundVolume;
         break;
      case 1:
         value = Applet.refreshIndex;
         break;
      case 2:
         value = ClbSound.getVibration();
         break;
      case 16:
      case 17:
         int key = this.runCode[this.ccur++] & 255;
         // Key code 255 returns the raw key input instead of a 0/1 test result.
         if (key == 255) {
            return Applet.keyInput;
         }

         if (Applet.KeyPressCheck(key)) {
            value = 1;
         } else {
            value = 0;
         }
         break;
      case 18:
         if (Applet.keyInput != 0) {
            value = 1;
         } else {
            value = 0;
         }
         break;
      case 33:
         value = this.scriptRunType;
         break;
      case 34:
         // Selectors 34 and 35 read the current canvas instance, so one must be set.
         value = this.curScriptInstanceCanvas.scriptRunType;
         break;
      case 35:
         value = this.curScriptInstanceCanvas.scriptWaitTime;
         break;
      case 48:
         // Selector 48 reads a tag and decodes it with getFactorIntNext. Tag 14 there calls back
         // into this method, so in-parameters can nest.
         value = this.getFactorIntNext(this.runCode[this.ccur++] & 255);
         break;
      // Selectors 160 to 169 read curFileSpeechObj, so a speech object must be set before scripts
      // query them.
      case 160:
         if (this.curFileSpeechObj.bSpeechDone) {
            value = 1;
         } else {
            value = 0;
         }
         break;
      case 161:
         value = this.curFileSpeechObj.line_cur;
         break;
      case 162:
         value = this.curFileSpeechObj.line_total;
         break;
      case 163:
         value = this.curFileSpeechObj.line_tick;
         break;
      case 164:
         value = this.curFileSpeechObj.speechWordPos;
         break;
      case 165:
         value = this.curFileSpeechObj.speechWordLen;
         break;
      case 166:
         value = this.curFileSpeechObj.speechState;
         break;
      case 167:
         value = this.curFileSpeechObj.speechState_tick;
         break;
      case 168:
         value = this.curFileSpeechObj.curSpeechChara;
         break;
      case 169:
         value = this.curFileSpeechObj.speechCharaFace;
         break;
      default:
         value = 0;
      }

      return value;
   }

   /**
    * Reads a selector byte, a tag and the tagged value, then writes the value to the selected host
    * setting. The value is decoded even for selectors with no case, which keeps the cursor
    * aligned.
    */
   public void setInParam() {
      int param = this.runCode[this.ccur++] & 255;
      int type = this.runCode[this.ccur++] & 255;
      int value = this.getFactorIntNext(type);
      switch(param) {
      case 0:
         Applet.soundVolume = value;
         break;
      case 1:
         Applet.refreshIndex = value;
         break;
      case 2:
         ClbSound.setVibration(value);
         break;
      case 16:
      case 17:
         // Key value 255 clears both key inputs; any other value is posted as event 100 carrying
         // the key code.
         if (value == 255) {
            Applet.keyInput = 255;
            Applet.keyInput_ctrl = 255;
         } else {
            Applet.postSendEvent(100, value, 0, 0, 0, null);
         }
      }

   }

   /**
    * Bit 0x02 of the first byte selects the array form. Otherwise one slot byte addresses
    * mDrawObj; the array form reads an unsigned array byte and a short element. The attribute
    * number is a tagged operand. An element of 0x0003 addresses element 3, while 0x8003 takes its
    * index from counter 3.
    */
   public int getScriptDrawObjAttr() {
      int arrayFlag = this.runCode[this.ccur++] & 2;
      int index;
      short element;
      if (arrayFlag == 0) {
         index = this.DRAWOBJ_INDEX();
         element = 0;
      } else {
         index = this.runCode[this.ccur++] & 255;
         element = this.getShortValue();
      }

      int attr = this.getFactorIntNext(this.runCode[this.ccur++]);
      if (arrayFlag == 0) {
         return this.getDrawObjAttr(this.mDrawObj[index], attr);
      } else if ((element & 32768) == 0) {
         return this.getDrawObjAttr(this.mDrawObjArray[index][element], attr);
      } else {
         // the high bit marks an element index held in a counter
         int counter = this.getCounter(element & 32767);
         return this.getDrawObjAttr(this.mDrawObjArray[index][counter], attr);
      }
   }

   /**
    * Uses the same addressing as getScriptDrawObjAttr, but the caller chooses the array form
    * through isArray instead of a flag byte. The attribute and the value are each a tagged
    * operand, read in that order.
    */
   public void setScriptDrawObjAttr(boolean isArray) {
      int index;
      short element;
      if (!isArray) {
         index = this.DRAWOBJ_INDEX();
         element = 0;
      } else {
         index = this.runCode[this.ccur++];
         element = this.getShortValue();
      }

      int attr = this.getFactorIntNext(this.runCode[this.ccur++]);
      int value = this.getFactorIntNext(this.runCode[this.ccur++]);
      if (!isArray) {
         this.setDrawObjAttr(this.mDrawObj[index], attr, value);
      } else if ((element & 32768) == 0) {
         this.setDrawObjAttr(this.mDrawObjArray[index][element], attr, value);
      } else {
         int counter = this.getCounter(element & 32767);
         this.setDrawObjAttr(this.mDrawObjArray[index][counter], attr, value);
      }

   }

   /**
    * Attributes 0 to 4 and 7 to 10 are common to every draw object; all others are resolved by
    * objKind, where kinds 0 to 4 are cast to DrawObj_Obj, _Cha, _Img, _Txt and _Eff. One number
    * can therefore mean different fields: attribute 19 is a character's face index, an image's
    * palette and a text's font size. A combination that a kind does not have returns 0.
    */
   public int getDrawObjAttr(DrawObj obj, int attr) {
      int value = 0;
      switch(attr) {
      case 0:
         value = obj.x;
         break;
      case 1:
         value = obj.y;
         break;
      case 2:
         value = obj.z;
         break;
      case 3:
         value = obj.scale_x;
         break;
      case 4:
         value = obj.scale_y;
         break;
      case 5:
      case 6:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
      default:
         switch(obj.objKind) {
         case 0:
            DrawObj_Obj objObj = (DrawObj_Obj)obj;
            if (attr == 5) {
               value = objObj.flip;
            } else if (attr == 42) {
               value = objObj.wrapIndex;
            }
            break;
         case 1:
            DrawObj_Cha cha = (DrawObj_Cha)obj;
            if (attr == 5) {
               value = cha.flip;
            } else if (attr == 42) {
               value = cha.motion_index;
            } else if (attr == 13) {
               value = cha.accesory_index;
            } else if (attr == 14) {
               value = cha.effect_index;
            } else if (attr == 19) {
               value = cha.face_index;
            } else if (attr == 20) {
               value = cha.cloth_index;
            }
            break;
         case 2:
            DrawObj_Img img = (DrawObj_Img)obj;
            if (attr == 5) {
               value = img.flip;
            } else if (attr == 11) {
               value = img.anc_x;
            } else if (attr == 12) {
               value = img.anc_y;
            } else if (attr == 15) {
               value = img.perspect_h;
            } else if (attr == 16) {
               value = img.perspect_v;
            } else if (attr == 18) {
               value = img.imgIndex;
            } else if (attr == 19) {
               value = img.palIdnex;
            } else if (attr == 20) {
               value = img.alphaIndex;
            } else if (attr == 21) {
               value = img.clip_x;
            } else if (attr == 22) {
               value = img.clip_y;
            } else if (attr == 23) {
               value = img.clip_width;
            } else if (attr == 24) {
               value = img.clip_height;
            }
            break;
         case 3:
            DrawObj_Txt txt = (DrawObj_Txt)obj;
            if (attr == 19) {
               value = txt.font_size;
            } else if (attr == 20) {
               value = txt.font_style;
            } else if (attr == 21) {
               value = txt.clip_x;
            } else if (attr == 22) {
               value = txt.clip_y;
            } else if (attr == 23) {
               value = txt.clip_width;
            } else if (attr == 24) {
               value = txt.clip_height;
            }
            break;
         case 4:
            DrawObj_Eff eff = (DrawObj_Eff)obj;
            if (attr == 5) {
               value = eff.flip;
            }
         }
         break;
      case 7:
         value = obj.visible;
         break;
      case 8:
         value = obj.pixel_kind;
         break;
      case 9:
         value = obj.pixel_value;
         break;
      case 10:
         value = obj.pixel_color;
      }

      return value;
   }

   /**
    * Mirrors getDrawObjAttr with the same numbering and narrows values to the field type. An x of
    * 40000 is stored as the short -25536, and flips and indexes keep only their low byte, while
    * pixel_color takes the full int. A combination that a kind lacks leaves the object unchanged.
    */
   public void setDrawObjAttr(DrawObj obj, int attr, int value) {
      switch(attr) {
      case 0:
         obj.x = (short)value;
         break;
      case 1:
         obj.y = (short)value;
         break;
      case 2:
         obj.z = (short)value;
         break;
      case 3:
         obj.scale_x = (short)value;
         break;
      case 4:
         obj.scale_y = (short)value;
         break;
      case 5:
      case 6:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
      default:
         switch(obj.objKind) {
         case 0:
            DrawObj_Obj objObj = (DrawObj_Obj)obj;
            if (attr == 5) {
               objObj.flip = (byte)value;
            } else if (attr == 42) {
               objObj.wrapIndex = (byte)value;
            }
            break;
         case 1:
            DrawObj_Cha cha = (DrawObj_Cha)obj;
            if (attr == 5) {
               cha.flip = (byte)value;
            } else if (attr == 42) {
               cha.motion_index = (byte)value;
            } else if (attr == 13) {
               cha.accesory_index = (byte)value;
            } else if (attr == 14) {
               cha.effect_index = (byte)value;
            } else if (attr == 19) {
               cha.face_index = (byte)value;
            } else if (attr == 20) {
               cha.cloth_index = (byte)value;
            }
            break;
         case 2:
            DrawObj_Img img = (DrawObj_Img)obj;
            if (attr == 5) {
               img.flip = (byte)value;
            } else if (attr == 11) {
               img.anc_x = (short)value;
            } else if (attr == 12) {
               img.anc_y = (short)value;
            } else if (attr == 15) {
               img.perspect_h = (short)value;
            } else if (attr == 16) {
               img.perspect_v = (short)value;
            } else if (attr == 18) {
               img.imgIndex = (short)value;
            } else if (attr == 19) {
               img.palIdnex = (byte)value;
            } else if (attr == 20) {
               img.alphaIndex = (byte)value;
            } else if (attr == 21) {
               img.clip_x = (short)value;
            } else if (attr == 22) {
               img.clip_y = (short)value;
            } else if (attr == 23) {
               img.clip_width = (short)value;
            } else if (attr == 24) {
               img.clip_height = (short)value;
            }
            break;
         case 3:
            DrawObj_Txt txt = (DrawObj_Txt)obj;
            if (attr == 19) {
               txt.font_size = (byte)value;
            } else if (attr == 20) {
               txt.font_style = (byte)value;
            } else if (attr == 21) {
               txt.clip_x = (short)value;
            } else if (attr == 22) {
               txt.clip_y = (short)value;
            } else if (attr == 23) {
               txt.clip_width = (short)value;
            } else if (attr == 24) {
               txt.clip_height = (short)value;
            }
            break;
         case 4:
            DrawObj_Eff eff = (DrawObj_Eff)obj;
            if (attr == 5) {
               eff.flip = (byte)value;
            }
         }
         break;
      case 7:
         obj.visible = (byte)value;
         break;
      case 8:
         obj.pixel_kind = (byte)value;
         break;
      case 9:
         obj.pixel_value = (byte)value;
         break;
      case 10:
         obj.pixel_color = value;
      }

   }

   /**
    * Copies an inline string into buffer and returns its new length. The first byte is the text
    * length L, and the loop consumes exactly the L bytes after it. In append mode, writing starts
    * at ClbUtil.strlen(buffer). The length byte is signed, so a text holds at most 127 bytes.
    */
   public int setScriptString(byte[] buffer, boolean append) {
      int length = 0;
      if (append) {
         length = ClbUtil.strlen(buffer);
      }

      int start = this.ccur++;
      int end = start + this.runCode[start];

      while(this.ccur <= end) {
         int pos = this.ccur++;
         byte ch = this.runCode[pos];
         // A % followed by d takes the next two bytes as a little-endian counter index and writes
         // that counter's value as digits; ccur += 3 steps over the d and both index bytes. With
         // bytes '%', 'd', 0x05, 0x00, the value of counter 5 is appended.
         if (ch == 37) {
            byte format = this.runCode[pos + 1];
            if (format == 100) {
               int low = this.runCode[pos + 2] & 255;
               length += ClbUtil.AddNumberToString(buffer, length, this.getCounter((this.runCode[pos + 3] & 255) << 8 | low));
               this.ccur += 3;
               continue;
            }

            if (format == 115) {
               int low = this.runCode[pos + 2] & 255;
               this.getCounter((this.runCode[pos + 3] & 255) << 8 | low);
               this.ccur += 3;
               continue;
            }

            if (format == 112) {
               this.getInParamString(this.inparamString);
            }
         }

         // Ordinary bytes are copied as they are, and so is a % that is not followed by d or s.
         buffer[length] = ch;
         ++length;
      }

      return length;
   }

   /**
    * Consumes the one-byte operand of opcode group 64 and applies nothing else.
    */
   public void setScriptEffect() {
      byte effect = this.runCode[this.ccur++];
   }

   /**
    * Posts a screen change to sceneId through Applet and returns true.
    */
   public boolean LoadScene(int sceneId, int param) {
      Applet.postScreenChange(sceneId, 0, 1, 0);
      return true;
   }

   /**
    * Frees the previously loaded container, then loads aniId. On success the new container also
    * becomes the edit target of the group-176 opcodes. Returns false when loading fails, leaving
    * load_AniContainer null.
    */
   public boolean LoadAniObj(int aniId) {
      if (this.load_AniContainer != null) {
         ClbLoader.DeleteAniContainer(this.load_AniContainer, ResourceManager.imgResHashTable);
         this.load_AniContainer = null;
      }

      this.load_AniContainer = ClbLoader.CreateAniContainer(aniId, ResourceManager.imgResHashTable);
      if (this.load_AniContainer == null) {
         return false;
      } else {
         this.curEditAniContainer = this.load_AniContainer;
         return true;
      }
   }

   public boolean SetFileSpeechObj(SceneSpeech speech) {
      return this.SetFileSpeechObj(speech, 0, speech.line_total);
   }

   /**
    * Makes speech current and forces lines startLine to endLine. When the previous speech was a
    * slot reference (kind 1), the edit container is released first. ForceSpeechLine ignores a line
    * that is already current, so a speech whose line_cur equals startLine is set but not armed.
    */
   public boolean SetFileSpeechObj(SceneSpeech speech, int startLine, int endLine) {
      this.load_FileSpeechobj = null;
      this.curFileSpeechObj = null;
      if (this.fileSpeechObjKind == 1 && this.curEditAniContainer != null) {
         cons.SAFE_DELETE_ANICONTAINER(this.curEditAniContainer);
         this.curEditAniContainer = null;
      }

      this.load_FileSpeechobj = speech;
      this.curFileSpeechObj = this.load_FileSpeechobj;
      this.fileSpeechObjKind = 0;
      this.ForceSpeechLine(startLine, endLine);
      return true;
   }

   public boolean LoadObject() {
      // Reads the kind byte, the slot and the resource id, then builds the object. Load kinds
      // differ from objKind: kind 0 makes an image (objKind 2), 1 an object animation (objKind 0),
      // 2 a character (objKind 1), 3 a text and 4 an effect. An occupied slot is freed before
      // reuse. Kinds 0, 1, 2 and 4 instead return false when the slot already holds the same
      // resource.
      byte kind = this.runCode[this.ccur++];
      int index = this.DRAWOBJ_INDEX();
      short resId = this.getShortValue();
      switch(kind) {
      case 0:
         if (this.mDrawObj[index] != null) {
            if (this.mDrawObj[index].objKind != 2) {
               this.mDrawObj[index].FreeData(ResourceManager.imgResHashTable);
               this.mDrawObj[index] = null;
            } else {
               // When the slot already holds this image resource, nothing is reloaded and false is
               // returned.
               if (((DrawObj_Img)this.mDrawObj[index]).myImg.id == resId) {
                  return false;
               }

               this.mDrawObj[index].FreeData(ResourceManager.imgResHashTable);
               this.mDrawObj[index] = null;
            }
         }

         myImage image = ClbLoader.CreateImage(resId, 0, 0, ResourceManager.imgResHashTable);
         if (image == null) {
            return false;
         }

         this.mDrawObj[index] = new DrawObj_Img(image);
         // The placement operands follow in fixed order, each tagged: x, y, z, anchor x, anchor y
         // and visibility. Values are narrowed to short or byte.
         this.mDrawObj[index].x = (short)this.getFactorIntNext(this.runCode[this.ccur++]);
         this.mDrawObj[index].y = (short)this.getFactorIntNext(this.runCode[this.ccur++]);
         this.mDrawObj[index].z = (short)this.getFactorIntNext(this.runCode[this.ccur++]);
         ((DrawObj_Img)this.mDrawObj[index]).anc_x = (short)this.getFactorIntNext(this.runCode[this.ccur++]);
         ((DrawObj_Img)this.mDrawObj[index]).anc_y = (short)this.getFactorIntNext(this.runCode[this.ccur++]);
         this.mDrawObj[index].visible = (byte)this.getFactorIntNext(this.runCode[this.ccur++]);
         break;
      case 1:
         if (this.mDrawObj[index] != null) {
            if (this.mDrawObj[index].objKind != 0) {
               this.mDrawObj[index].FreeData(ResourceManager.imgResHashTable);
               this.mDrawObj[index] = null;
            } else {
               if (((DrawObj_Obj)this.mDrawObj[index]).aniContainer.id == resId) {
                  return false;
               }

               this.mDrawObj[index].FreeData(ResourceManager.imgResHashTable);
               this.mDrawObj[index] = null;
            }
         }

         AniContainer objContainer = ClbLoader.CreateAniContainer(resId, ResourceManager.imgResHashTable);
         if (objContainer == null) {
            return false;
         }

         this.mDrawObj[index] = new DrawObj_Obj(objContainer);
         this.mDrawObj[index].x = (short)this.getFactorIntNext(this.runCode[this.ccur++]);
         this.mDrawObj[index].y = (short)this.getFactorIntNext(this.runCode[this.ccur++]);
         this.mDrawObj[index].z = (short)this.getFactorIntNext(this.runCode[this.ccur++]);
         this.mDrawObj[index].visible = (byte)this.getFactorIntNext(this.runCode[this.ccur++]);
         break;
      case 2:
         // The character id operand is read before the slot check, because a character counts as
         // unchanged only when both this id and the standing character's resource id match.
         int characterId = this.getFactorIntNext(this.runCode[this.ccur++]);
         if (this.mDrawObj[index] != null) {
            if (this.mDrawObj[index].objKind != 1) {
               this.mDrawObj[index].FreeData(ResourceManager.imgResHashTable);
               this.mDrawObj[index] = null;
            } else {
               if (((DrawObj_Cha)this.mDrawObj[index]).character_id == characterId && ((DrawObj_Cha)this.mDrawObj[index]).getChara() != null && ((DrawObj_Cha)this.mDrawObj[index]).getChara().id == resId) {
                  return false;
               }

               this.mDrawObj[index].FreeData(ResourceManager.imgResHashTable);
               this.mDrawObj[index] = null;
            }
         }

         // The draw object holds only the character id. The standing character is created from
         // resId and registered with CharacterManager under that id, and no position operands are
         // read for this kind.
         this.mDrawObj[index] = new DrawObj_Cha(characterId);
         CharacterManager.SetSC(characterId, ClbLoader.CreateStandingCharacter(resId, ResourceManager.imgResHashTable));
         break;
      case 3:
         if (this.mDrawObj[index] != null && this.mDrawObj[index].objKind != kind) {
            this.mDrawObj[index].FreeData(ResourceManager.imgResHashTable);
            this.mDrawObj[index] = null;
         }

         // The text is a line of register file resId, chosen by a tagged line operand; a null line
         // returns false. The next tagged operand goes to the DrawObj_Txt constructor before the
         // placement operands.
         String text = ClbLoader.LoadStringLine_RegFile(resId, this.getFactorIntNext(this.runCode[this.ccur++]));
         if (text == null) {
            return false;
         }

         this.mDrawObj[index] = new DrawObj_Txt(text, this.getFactorIntNext(this.runCode[this.ccur++]));
         this.mDrawObj[index].x = (short)this.getFactorIntNext(this.runCode[this.ccur++]);
         this.mDrawObj[index].y = (short)this.getFactorIntNext(this.runCode[this.ccur++]);
         this.mDrawObj[index].z = (short)this.getFactorIntNext(this.runCode[this.ccur++]);
         ((DrawObj_Txt)this.mDrawObj[index]).anc_x = (short)this.getFactorIntNext(this.runCode[this.ccur++]);
         ((DrawObj_Txt)this.mDrawObj[index]).anc_y = (short)this.getFactorIntNext(this.runCode[this.ccur++]);
         this.mDrawObj[index].visible = (byte)this.getFactorIntNext(this.runCode[this.ccur++]);
         break;
      case 4:
         if (this.mDrawObj[index] != null) {
            if (this.mDrawObj[index].objKind != kind) {
               this.mDrawObj[index].FreeData(ResourceManager.imgResHashTable);
               this.mDrawObj[index] = null;
            } else {
               if (((DrawObj_Eff)this.mDrawObj[index]).aniContainer.id == resId) {
                  return false;
               }

               this.mDrawObj[index].FreeData(ResourceManager.imgResHashTable);
               this.mDrawObj[index] = null;
            }
         }

         AniContainer effContainer = ClbLoader.CreateAniContainer(resId, ResourceManager.imgResHashTable);
         if (effContainer == null) {
            return false;
         }

         this.mDrawObj[index] = new DrawObj_Eff(effContainer);
         this.mDrawObj[index].x = (short)this.getFactorIntNext(this.runCode[this.ccur++]);
         this.mDrawObj[index].y = (short)this.getFactorIntNext(this.runCode[this.ccur++]);
         this.mDrawObj[index].z = (short)this.getFactorIntNext(this.runCode[this.ccur++]);
         // Effects read no visibility operand and always start visible.
         this.mDrawObj[index].visible = 1;
      }

      // Every successful load registers the object with the current canvas's draw-object manager,
      // so curScriptInstanceCanvas must be set even when an object script runs this opcode.
      this.curScriptInstanceCanvas.drawobjManager.Add(this.mDrawObj[index]);
      return true;
   }

   /**
    * Decodes the operands of image draw kinds 0 to 8 and 100 to 108 and draws through Graph. Each
    * kind shares its layout with its counterpart 100 higher, which differs only in how DrawDirect
    * obtained the image. Positions get opval_x and opval_y added. When the current speech has a
    * camera, position and scale are first projected through CameraFrustum_xyz at depth opval_z.
    * The plainer Graph call is used whenever the final scale and rotation allow it.
    */
   public void DrawDirectImage(myImage image, int drawKind) {
      int depth = this.opval_z;
      PixelOp op = new PixelOp();
      // A copy of the pixel operation is taken for this draw; the opval_pixel override wins
      // whenever its kind is nonzero.
      if (this.opval_pixel.kind != 0) {
         op.kind = this.opval_pixel.kind;
         op.value = this.opval_pixel.value;
         op.color = this.opval_pixel.color;
      } else {
         op.kind = this.pixelOp.kind;
         op.value = this.pixelOp.value;
         op.color = this.pixelOp.color;
      }

      int rotate = this.opval_rotate;
      switch(drawKind) {
      // Kinds 0 and 100 take x, y, image, palette, alpha, anchor x, anchor y and flip. Without a
      // camera the scale stays at 100, so with opval_rotate 0 the plain DrawImage is used.
      case 0:
      case 100: {
         int x = this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_x;
         int y = this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_y;
         int imgIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int palIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int alphaIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int ancX = this.getFactorIntNext(this.runCode[this.ccur++]);
         int ancY = this.getFactorIntNext(this.runCode[this.ccur++]);
         int flip = this.getFactorIntNext(this.runCode[this.ccur++]);
         int scaleX;
         int scaleY;
         // The camera receives 100 percent sizes and returns the projected position and scale in
         // its last_frustum fields, which replace the local values.
         if (this.curFileSpeechObj != null && this.curFileSpeechObj.cameraView != null) {
            this.curFileSpeechObj.cameraView.CameraFrustum_xyz(x, y, 100, 100, depth, depth);
            x = this.curFileSpeechObj.cameraView.last_frustum_x;
            y = this.curFileSpeechObj.cameraView.last_frustum_y;
            scaleX = this.curFileSpeechObj.cameraView.last_frustum_scale_x;
            scaleY = this.curFileSpeechObj.cameraView.last_frustum_scale_y;
         } else {
            scaleX = 100;
            scaleY = 100;
         }

         // Any projected scale other than 100, or any rotation, switches to the rotate-zoom call.
         if (scaleX == 100 && scaleY == 100 && rotate == 0) {
            Graph.DrawImage(image, x, y, imgIndex, palIndex, alphaIndex, ancX, ancY, flip, op);
         } else {
            Graph.DrawImageRotateZoom(image, x, y, imgIndex, palIndex, alphaIndex, scaleX, scaleY, ancX, ancY, rotate, flip, 0, op);
         }
         break;
      }
      // Kinds 1 and 101 add a clip rectangle of x, y, width and height after the alpha operand,
      // and draw only that part.
      case 1:
      case 101: {
         int x = this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_x;
         int y = this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_y;
         int imgIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int palIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int alphaIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int clipX = this.getFactorIntNext(this.runCode[this.ccur++]);
         int clipY = this.getFactorIntNext(this.runCode[this.ccur++]);
         int clipW = this.getFactorIntNext(this.runCode[this.ccur++]);
         int clipH = this.getFactorIntNext(this.runCode[this.ccur++]);
         int ancX = this.getFactorIntNext(this.runCode[this.ccur++]);
         int ancY = this.getFactorIntNext(this.runCode[this.ccur++]);
         int flip = this.getFactorIntNext(this.runCode[this.ccur++]);
         int scaleX;
         int scaleY;
         if (this.curFileSpeechObj != null && this.curFileSpeechObj.cameraView != null) {
            this.curFileSpeechObj.cameraView.CameraFrustum_xyz(x, y, 100, 100, depth, depth);
            x = this.curFileSpeechObj.cameraView.last_frustum_x;
            y = this.curFileSpeechObj.cameraView.last_frustum_y;
            scaleX = this.curFileSpeechObj.cameraView.last_frustum_scale_x;
            scaleY = this.curFileSpeechObj.cameraView.last_frustum_scale_y;
         } else {
            scaleX = 100;
            scaleY = 100;
         }

         if (scaleX == 100 && scaleY == 100 && rotate == 0) {
            Graph.DrawImagePart(image, x, y, imgIndex, palIndex, alphaIndex, clipX, clipY, clipW, clipH, ancX, ancY, flip, op);
         } else {
            Graph.DrawImageRotateZoomPart(image, x, y, imgIndex, palIndex, alphaIndex, clipX, clipY, clipW, clipH, scaleX, scaleY, ancX, ancY, rotate, flip, 0, op);
         }
         break;
      }
      case 2:
      case 102: {
         int x = this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_x;
         int y = this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_y;
         int imgIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int palIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int alphaIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         // Script scales are percentages of the opval scale: with opval_scale_x 50 and an operand
         // of 200, scaleX is 50 * 200 / 100 = 100.
         int scaleX = this.opval_scale_x * this.getFactorIntNext(this.runCode[this.ccur++]) / 100;
         int scaleY = this.opval_scale_y * this.getFactorIntNext(this.runCode[this.ccur++]) / 100;
         int ancX = this.getFactorIntNext(this.runCode[this.ccur++]);
         int ancY = this.getFactorIntNext(this.runCode[this.ccur++]);
         int flip = this.getFactorIntNext(this.runCode[this.ccur++]);
         if (this.curFileSpeechObj != null && this.curFileSpeechObj.cameraView != null) {
            this.curFileSpeechObj.cameraView.CameraFrustum_xyz(x, y, scaleX, scaleY, depth, depth);
            x = this.curFileSpeechObj.cameraView.last_frustum_x;
            y = this.curFileSpeechObj.cameraView.last_frustum_y;
            scaleX = this.curFileSpeechObj.cameraView.last_frustum_scale_x;
            scaleY = this.curFileSpeechObj.cameraView.last_frustum_scale_y;
         }

         // Kinds 2 and 3 use the scale path even at 100 percent and switch to rotate-zoom only for
         // a nonzero rotation.
         if (rotate != 0) {
            Graph.DrawImageRotateZoom(image, x, y, imgIndex, palIndex, alphaIndex, scaleX, scaleY, ancX, ancY, rotate, flip, 0, op);
         } else {
            Graph.DrawImageScale(image, x, y, imgIndex, palIndex, alphaIndex, scaleX, scaleY, ancX, ancY, flip, 0, op);
         }
         break;
      }
      case 3:
      case 103: {
         int x = this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_x;
         int y = this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_y;
         int imgIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int palIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int alphaIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int clipX = this.getFactorIntNext(this.runCode[this.ccur++]);
         int clipY = this.getFactorIntNext(this.runCode[this.ccur++]);
         int clipW = this.getFactorIntNext(this.runCode[this.ccur++]);
         int clipH = this.getFactorIntNext(this.runCode[this.ccur++]);
         int scaleX = this.opval_scale_x * this.getFactorIntNext(this.runCode[this.ccur++]) / 100;
         int scaleY = this.opval_scale_y * this.getFactorIntNext(this.runCode[this.ccur++]) / 100;
         int ancX = this.getFactorIntNext(this.runCode[this.ccur++]);
         int ancY = this.getFactorIntNext(this.runCode[this.ccur++]);
         int flip = this.getFactorIntNext(this.runCode[this.ccur++]);
         if (this.curFileSpeechObj != null && this.curFileSpeechObj.cameraView != null) {
            this.curFileSpeechObj.cameraView.CameraFrustum_xyz(x, y, scaleX, scaleY, depth, depth);
            x = this.curFileSpeechObj.cameraView.last_frustum_x;
            y = this.curFileSpeechObj.cameraView.last_frustum_y;
            scaleX = this.curFileSpeechObj.cameraView.last_frustum_scale_x;
            scaleY = this.curFileSpeechObj.cameraView.last_frustum_scale_y;
         }

         if (rotate != 0) {
            Graph.DrawImageRotateZoomPart(image, x, y, imgIndex, palIndex, alphaIndex, clipX, clipY, clipW, clipH, scaleX, scaleY, ancX, ancY, rotate, flip, 0, op);
         } else {
            Graph.DrawImageScalePart(image, x, y, imgIndex, palIndex, alphaIndex, clipX, clipY, clipW, clipH, scaleX, scaleY, ancX, ancY, flip, 0, op);
         }
         break;
      }
      case 4:
      case 104: {
         int x = this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_x;
         int y = this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_y;
         int imgIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int palIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int alphaIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int ancX = this.getFactorIntNext(this.runCode[this.ccur++]);
         int ancY = this.getFactorIntNext(this.runCode[this.ccur++]);
         // Kinds 4 and 5 take their angle as the operand plus opval_rotate, and draw plain
         // rotation unless the camera changed the scale.
         int angle = this.opval_rotate + this.getFactorIntNext(this.runCode[this.ccur++]);
         int flip = this.getFactorIntNext(this.runCode[this.ccur++]);
         int scaleX;
         int scaleY;
         if (this.curFileSpeechObj != null && this.curFileSpeechObj.cameraView != null) {
            this.curFileSpeechObj.cameraView.CameraFrustum_xyz(x, y, 100, 100, depth, depth);
            x = this.curFileSpeechObj.cameraView.last_frustum_x;
            y = this.curFileSpeechObj.cameraView.last_frustum_y;
            scaleX = this.curFileSpeechObj.cameraView.last_frustum_scale_x;
            scaleY = this.curFileSpeechObj.cameraView.last_frustum_scale_y;
         } else {
            scaleX = 100;
            scaleY = 100;
         }

         if (scaleX == 100 && scaleY == 100) {
            Graph.DrawImageRotate(image, x, y, imgIndex, palIndex, alphaIndex, ancX, ancY, angle, flip, 0, op);
         } else {
            Graph.DrawImageRotateZoom(image, x, y, imgIndex, palIndex, alphaIndex, scaleX, scaleY, ancX, ancY, angle, flip, 0, op);
         }
         break;
      }
      case 5:
      case 105: {
         int x = this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_x;
         int y = this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_y;
         int imgIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int palIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int alphaIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int clipX = this.getFactorIntNext(this.runCode[this.ccur++]);
         int clipY = this.getFactorIntNext(this.runCode[this.ccur++]);
         int clipW = this.getFactorIntNext(this.runCode[this.ccur++]);
         int clipH = this.getFactorIntNext(this.runCode[this.ccur++]);
         int ancX = this.getFactorIntNext(this.runCode[this.ccur++]);
         int ancY = this.getFactorIntNext(this.runCode[this.ccur++]);
         int angle = this.opval_rotate + this.getFactorIntNext(this.runCode[this.ccur++]);
         int flip = this.getFactorIntNext(this.runCode[this.ccur++]);
         int scaleX;
         int scaleY;
         if (this.curFileSpeechObj != null && this.curFileSpeechObj.cameraView != null) {
            this.curFileSpeechObj.cameraView.CameraFrustum_xyz(x, y, 100, 100, depth, depth);
            x = this.curFileSpeechObj.cameraView.last_frustum_x;
            y = this.curFileSpeechObj.cameraView.last_frustum_y;
            scaleX = this.curFileSpeechObj.cameraView.last_frustum_scale_x;
            scaleY = this.curFileSpeechObj.cameraView.last_frustum_scale_y;
         } else {
            scaleX = 100;
            scaleY = 100;
         }

         if (scaleX == 100 && scaleY == 100) {
            Graph.DrawImageRotatePart(image, x, y, imgIndex, palIndex, alphaIndex, clipX, clipY, clipW, clipH, ancX, ancY, angle, flip, 0, op);
         } else {
            Graph.DrawImageRotateZoomPart(image, x, y, imgIndex, palIndex, alphaIndex, clipX, clipY, clipW, clipH, scaleX, scaleY, ancX, ancY, angle, flip, 0, op);
         }
         break;
      }
      // Kinds 6 and 7 take both scale and angle operands and always draw through the rotate-zoom
      // calls.
      case 6:
      case 106: {
         int x = this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_x;
         int y = this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_y;
         int imgIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int palIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int alphaIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int scaleX = this.opval_scale_x * this.getFactorIntNext(this.runCode[this.ccur++]) / 100;
         int scaleY = this.opval_scale_y * this.getFactorIntNext(this.runCode[this.ccur++]) / 100;
         int ancX = this.getFactorIntNext(this.runCode[this.ccur++]);
         int ancY = this.getFactorIntNext(this.runCode[this.ccur++]);
         int angle = this.opval_rotate + this.getFactorIntNext(this.runCode[this.ccur++]);
         int flip = this.getFactorIntNext(this.runCode[this.ccur++]);
         if (this.curFileSpeechObj != null && this.curFileSpeechObj.cameraView != null) {
            this.curFileSpeechObj.cameraView.CameraFrustum_xyz(x, y, scaleX, scaleY, depth, depth);
            x = this.curFileSpeechObj.cameraView.last_frustum_x;
            y = this.curFileSpeechObj.cameraView.last_frustum_y;
            scaleX = this.curFileSpeechObj.cameraView.last_frustum_scale_x;
            scaleY = this.curFileSpeechObj.cameraView.last_frustum_scale_y;
         }

         Graph.DrawImageRotateZoom(image, x, y, imgIndex, palIndex, alphaIndex, scaleX, scaleY, ancX, ancY, angle, flip, 0, op);
         break;
      }
      case 7:
      case 107: {
         int x = this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_x;
         int y = this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_y;
         int imgIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int palIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int alphaIndex = this.getFactorIntNext(this.runCode[this.ccur++]);
         int clipX = this.getFactorIntNext(this.runCode[this.ccur++]);
         int clipY = this.getFactorIntNext(this.runCode[this.ccur++]);
         int clipW = this.getFactorIntNext(this.runCode[this.ccur++]);
         int clipH = this.getFactorIntNext(this.runCode[this.ccur++]);
         int scaleX = this.opval_scale_x * this.getFactorIntNext(this.runCode[this.ccur++]) / 100;
         int scaleY = this.opval_scale_y * this.getFactorIntNext(this.runCode[this.ccur++]) / 100;
         int ancX = this.getFactorIntNext(this.runCode[this.ccur++]);
         int ancY = this.getFactorIntNext(this.runCode[this.ccur++]);
         int angle = this.opval_rotate + this.getFactorIntNext(this.runCode[this.ccur++]);
         int flip = this.getFactorIntNext(this.runCode[this.ccur++]);
         if (this.curFileSpeechObj != null && this.curFileSpeechObj.cameraView != null) {
            this.curFileSpeechObj.cameraView.CameraFrustum_xyz(x, y, scaleX, scaleY, depth, depth);
            x = this.curFileSpeechObj.cameraView.last_frustum_x;
            y = this.curFileSpeechObj.cameraView.last_frustum_y;
            scaleX = this.curFileSpeechObj.cameraView.last_frustum_scale_x;
            scaleY = this.curFileSpeechObj.cameraView.last_frustum_scale_y;
         }

         Graph.DrawImageRotateZoomPart(image, x, y, imgIndex, palIndex, alphaIndex, clipX, clipY, clipW, clipH, scaleX, scaleY, ancX, ancY, angle, flip, 0, op);
         break;
      }
      // Kinds 8 and 108 draw a number with a digit count and a spacing, and a nonzero last operand
      // turns on zero fill. The camera only moves the position; its scale is not applied.
      case 8:
      case 108: {
         int x = this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_x;
         int y = this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_y;
         int number = this.getFactorIntNext(this.runCode[this.ccur++]);
         int digitCount = this.getFactorIntNext(this.runCode[this.ccur++]);
         int spacing = this.getFactorIntNext(this.runCode[this.ccur++]);
         int ancX = this.getFactorIntNext(this.runCode[this.ccur++]);
         int ancY = this.getFactorIntNext(this.runCode[this.ccur++]);
         boolean zeroFill = this.getFactorIntNext(this.runCode[this.ccur++]) != 0;
         if (this.curFileSpeechObj != null && this.curFileSpeechObj.cameraView != null) {
            this.curFileSpeechObj.cameraView.CameraFrustum_xyz(x, y, 100, 100, depth, depth);
            x = this.curFileSpeechObj.cameraView.last_frustum_x;
            y = this.curFileSpeechObj.cameraView.last_frustum_y;
         }

         Graph.DrawNum(image, x, y, number, digitCount, spacing, ancX, ancY, zeroFill);
         break;
      }
      default:
         break;
      }

   }

   /**
    * Advances the container one update, then decodes ten tagged operands. They are x, y and z
    * offset by opval, two scale percentages, rotation and flip, then three trailing operands that
    * are decoded only to keep the cursor aligned. The rotation is combined with opval_rotate
    * through cons.ROTATE_RESULT, and the paint result is returned.
    */
   public int DrawDirectAni(AniContainer container) {
      AniContainer.Update(container);
      int x = this.opval_x + this.getFactorIntNext(this.runCode[this.ccur++]);
      int y = this.opval_y + this.getFactorIntNext(this.runCode[this.ccur++]);
      int z = this.opval_z + this.getFactorIntNext(this.runCode[this.ccur++]);
      int scaleX = this.opval_scale_x * this.getFactorIntNext(this.runCode[this.ccur++]) / 100;
      int scaleY = this.opval_scale_y * this.getFactorIntNext(this.runCode[this.ccur++]) / 100;
      int rotate = this.getFactorIntNext(this.runCode[this.ccur++]);
      int flip = this.getFactorIntNext(this.runCode[this.ccur++]);
      this.getFactorIntNext(this.runCode[this.ccur++]);
      this.getFactorIntNext(this.runCode[this.ccur++]);
      this.getFactorIntNext(this.runCode[this.ccur++]);
      int kind;
      int value;
      long color;
      if (this.opval_pixel.kind != 0) {
         kind = this.opval_pixel.kind;
         value = this.opval_pixel.value;
         color = this.opval_pixel.color;
      } else {
         kind = this.pixelOp.kind;
         value = this.pixelOp.value;
         color = this.pixelOp.color;
      }

      int resultRotate = cons.ROTATE_RESULT(rotate, this.opval_rotate);
      if (this.curFileSpeechObj != null && this.curFileSpeechObj.cameraView != null) {
         this.curFileSpeechObj.cameraView.CameraFrustum_xyz(x, y, scaleX, scaleY, z, z);
         x = this.curFileSpeechObj.cameraView.last_frustum_x;
         y = this.curFileSpeechObj.cameraView.last_frustum_y;
         scaleX = this.curFileSpeechObj.cameraView.last_frustum_scale_x;
         scaleY = this.curFileSpeechObj.cameraView.last_frustum_scale_y;
      }

      return KeyAniManager.Paint_OP_Container_Ani(container, container.tick, x, y, z, scaleX, scaleY, resultRotate, flip, kind, value, color);
   }

   /**
    * Handles draw kinds 9 to 99: 9 is an animation from the resource table, 10 to 15 are
    * rectangles and lines, 16 is a string, and 17 and 18 paint a draw object at a given point.
    * Kinds without a case consume only the kind byte. Returns the animation paint result for kind
    * 9 and 0 otherwise.
    */
   public int DrawDirectEtc(int drawKind) {
      PixelOp op = new PixelOp();
      if (this.opval_pixel.kind != 0) {
         op.kind = this.opval_pixel.kind;
         op.value = this.opval_pixel.value;
         op.color = this.opval_pixel.color;
      } else {
         op.kind = this.pixelOp.kind;
         op.value = this.pixelOp.value;
         op.color = this.pixelOp.color;
      }

      switch(drawKind) {
      case 9: {
         AniContainer container = (AniContainer)this.getDirectDrawRes(this.runCode[this.ccur++]);
         if (container == null) {
            return 0;
         }

         return this.DrawDirectAni(container);
      }
      case 10:
         // Java evaluates arguments left to right, so the tagged operands are consumed in
         // parameter order: x and y offset by opval, then the four remaining values passed
         // unchanged.
         Graph.FillRect(this.opval_x + this.getFactorIntNext(this.runCode[this.ccur++]), this.opval_y + this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]));
         break;
      case 11: {
         int x = this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_x;
         Graph.FillRect_Ex(x, this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_y, this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]), op);
         break;
      }
      case 12:
         Graph.DrawRect(this.opval_x + this.getFactorIntNext(this.runCode[this.ccur++]), this.opval_y + this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]));
         break;
      case 13: {
         int x = this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_x;
         Graph.DrawRect_Ex(x, this.getFactorIntNext(this.runCode[this.ccur++]) + this.opval_y, this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]), op);
         break;
      }
      case 14:
         Graph.DrawLine(this.opval_x + this.getFactorIntNext(this.runCode[this.ccur++]), this.opval_y + this.getFactorIntNext(this.runCode[this.ccur++]), this.opval_x + this.getFactorIntNext(this.runCode[this.ccur++]), this.opval_y + this.getFactorIntNext(this.runCode[this.ccur++]));
         break;
      case 15:
         Graph.DrawLine_Ex(this.opval_x + this.getFactorIntNext(this.runCode[this.ccur++]), this.opval_y + this.getFactorIntNext(this.runCode[this.ccur++]), this.opval_x + this.getFactorIntNext(this.runCode[this.ccur++]), this.opval_y + this.getFactorIntNext(this.runCode[this.ccur++]));
         break;
      case 16: {
         // The string operand comes first and is built into load_str_byte, followed by x, y and
         // two more tagged operands. An encoding failure draws an empty string.
         int length = this.setScriptString(this.load_str_byte, false);
         String text = "";

         try {
            text = new String(this.load_str_byte, 0, length, cons.encodingChar);
         } catch (Exception e) {
            text = "";
         }

         ClbTextData.DrawString_Simple(text, this.opval_x + this.getFactorIntNext(this.runCode[this.ccur++] & 255), this.opval_y + this.getFactorIntNext(this.runCode[this.ccur++] & 255), this.getFactorIntNext(this.runCode[this.ccur++] & 255), this.getFactorIntNext(this.runCode[this.ccur++] & 255));
         break;
      }
      case 17: {
         int index = this.DRAWOBJ_INDEX();
         int x = this.getFactorIntNext(this.runCode[this.ccur++]);
         int y = this.getFactorIntNext(this.runCode[this.ccur++]);
         // Draw objects are painted at the raw x and y; kinds 17 and 18 do not apply the opval
         // offsets.
         this.mDrawObj[index].paint_xy(x, y, op);
         break;
      }
      case 18: {
         byte arrayIndex = this.runCode[this.ccur++];
         byte element = this.runCode[this.ccur++];
         int x = this.getFactorIntNext(this.runCode[this.ccur++]);
         int y = this.getFactorIntNext(this.runCode[this.ccur++]);
         this.mDrawObjArray[arrayIndex][element].paint_xy(x, y, op);
         break;
      }
      default:
         break;
      }

      return 0;
   }

   /**
    * Dispatches opcode 160/0 on its kind byte. Kinds below 9 take the image from the resource
    * table by index byte. Kinds 100 to 108 load the image by a tagged resource id and use the
    * layout of the kind 100 lower, and 109 draws an animation by id. Kinds 9 to 99 go to
    * DrawDirectEtc, and kinds from 110 up consume only the kind byte.
    */
   public int DrawDirect() {
      byte drawKind = this.runCode[this.ccur++];
      if (drawKind < 9) {
         myImage image = (myImage)this.getDirectDrawRes(this.runCode[this.ccur++]);
         if (image == null) {
            return 0;
         }

         this.DrawDirectImage(image, drawKind);
         return 0;
      } else if (drawKind >= 100) {
         if (drawKind < 109) {
            myImage image = (myImage)ClbLoader.CheckLoad_MyViewResourceById(this.getFactorIntNext(this.runCode[this.ccur++]), ResourceManager.imgResHashTable);
            if (image == null) {
               return 0;
            }

            this.DrawDirectImage(image, drawKind);
         } else if (drawKind == 109) {
            AniContainer container = (AniContainer)ClbLoader.CheckLoad_MyViewResourceById(this.getFactorIntNext(this.runCode[this.ccur++]), ResourceManager.imgResHashTable);
            if (container == null) {
               return 0;
            }

            return this.DrawDirectAni(container);
         }

         return 0;
      } else {
         return this.DrawDirectEtc(drawKind);
      }
   }

   // a true condition skips the following 3-byte jump
   public void scriptIFProc(int condition) {
      // The high nibble of the condition byte selects the operands, and the low three bits select
      // the comparison. Kinds 0, 16 and 32 test flags: a flag is set, two flags agree, or a flag
      // and a constant agree on being nonzero. Kinds 48 to 112 pair counters, constants and
      // in-parameters; condition 0x32, for example, compares a counter with a constant using
      // less-than. The 3 skipped bytes match opcode 80/0: one opcode byte and a two-byte target.
      int compareKind = condition & 240;
      if (compareKind < 48) {
         switch(compareKind) {
         case 0:
         case 1:
            if (this.getFlgs(this.FLGS_INDEX())) {
               this.ccur += 3;
            }
            break;
         case 16:
            if (this.getFlgs(this.FLGS_INDEX()) == this.getFlgs(this.FLGS_INDEX())) {
               this.ccur += 3;
            }
            break;
         case 32:
            if ((this.getFlgsNum(this.FLGS_INDEX()) != 0) == (this.getConstNum() != 0)) {
               this.ccur += 3;
            }
         }
      } else {
         int left;
         int right;
         switch(compareKind) {
         case 48:
            left = this.getCounter(this.COUNTS_INDEX());
            right = this.getConstNum();
            break;
         case 64:
            left = this.getCounter(this.COUNTS_INDEX());
            right = this.getCounter(this.COUNTS_INDEX());
            break;
         case 80:
            left = this.getInParam();
            right = this.getConstNum();
            break;
         case 96:
            left = this.getInParam();
            right = this.getCounter(this.COUNTS_INDEX());
            break;
         case 112:
            left = this.getInParam();
            right = this.getInParam();
            break;
         // Unknown kinds read no operands and compare 0 with 0, so comparisons 0, 3 and 5 skip,
         // the others do not, and low bits 6 and 7 never skip.
         default:
            left = 0;
            right = 0;
         }

         switch(condition & 7) {
         case 0:
            if (left == right) {
               this.ccur += 3;
            }
            break;
         case 1:
            if (left != right) {
               this.ccur += 3;
            }
            break;
         case 2:
            if (left < right) {
               this.ccur += 3;
            }
            break;
         case 3:
            if (left <= right) {
               this.ccur += 3;
            }
            break;
         case 4:
            if (left > right) {
               this.ccur += 3;
            }
            break;
         case 5:
            if (left >= right) {
               this.ccur += 3;
            }
         }
      }

   }

   /**
    * Runs one frame of a speech script's main section. In choice mode (run type 4) the script
    * pauses and only the input delay counts down; otherwise scriptWaitTime frames are skipped
    * before main runs. A wait of 3 skips three frames and runs on the fourth. Returns -1 once the
    * cursor has reached the code length, else 0. A null instance or a negative main position
    * returns 0.
    */
   public int ScriptFileSpeechProc(ScriptInstance instance) {
      if (instance == null) {
         return 0;
      } else if (instance.scriptCode.codeMainPos < 0) {
         return 0;
      } else {
         int delay;
         if (this.scriptRunType == 4) {
            delay = this.scriptRunDelay;
            if (delay > 0) {
               this.scriptRunDelay = delay - 1;
            }
         } else if (instance.scriptWaitTime <= 0) {
            ++instance.tick;
            this.SettingScriptInstance(instance, 1);
            this.runScript(this.curScriptCode_.scriptCode, this.curScriptInstance_.codeOffset_main, 1);
         } else {
            instance.scriptWaitTime += -1;
         }

         byte result;
         if (this.ccur >= instance.scriptCode.scriptCodeLen) {
            result = -1;
         } else {
            result = 0;
         }

         return result;
      }
   }

   /**
    * In choice mode the update code does not run. Instead, for each choice the shared
    * Applet.gPixelOp is set: kind 7 and then kind 0 for the choice matching counter 11, and kind 1
    * with value 180 for the rest. Otherwise the update section runs when its position is above 0,
    * so update code at offset 0 never runs.
    */
   public void ScriptFileSpeechPaint(ScriptInstance instance) {
      if (instance != null) {
         if (this.scriptRunType == 4) {

            for(int index = 0; index < Applet.script.scriptChooseCount; ++index) {
               if (index == this.getCounter(11)) {
                  PixelOp.set(Applet.gPixelOp, 7, 128, -16777216L);
                  PixelOp.set(Applet.gPixelOp, 0, 0, -16777216L);
               } else {
                  PixelOp.set(Applet.gPixelOp, 1, 180, -16777216L);
               }
            }

         } else {
            if (instance.scriptCode.codeUpdatePos > 0) {
               this.SettingScriptInstance(instance, 2);
               this.runScript(this.curScriptCode_.scriptCode, this.curScriptInstance_.codeOffset_update, 2);
            }

         }
      }
   }

   /**
    * Runs the update section, then draws the speech if the message flag is set, so the speech is
    * drawn after anything the update code drew.
    */
   public void ScriptObjectPaint(ScriptInstance instance) {
      if (instance != null) {
         if (instance.scriptCode.codeUpdatePos > 0) {
            this.SettingScriptInstance(instance, 2);
            this.runScript(this.curScriptCode_.scriptCode, this.curScriptInstance_.codeOffset_update, 2);
         }

         if (this.bMsgFlg) {
            this.curFileSpeechObj.Draw();
         }

      }
   }

   /**
    * Runs the main section after any wait. While a forced speech range is active, it then drives
    * the speech from key 16. The first press finishes the current line's text, later presses
    * advance lines until forceSpeechLine_End, and a press on the last line ends forcing; Run
    * returning below 0 also ends it. Keys are reset after each handled input, so one press acts
    * once.
    */
   public void ScriptObjectProc(ScriptInstance instance) {
      if (instance != null) {
         if (instance.scriptCode.codeMainPos <= 0) {
            return;
         }

         if (instance.scriptWaitTime <= 0) {
            ++instance.tick;
            this.SettingScriptInstance(instance, 1);
            this.runScript(this.curScriptCode_.scriptCode, this.curScriptInstance_.codeOffset_main, 1);
         } else {
            instance.scriptWaitTime += -1;
         }

         if (this.bMsgFlg) {
            if (this.bForceSpeechLine) {
               // Each forced frame lowers the edit container's tick by one, and both exit paths
               // add one back, so the container must exist while lines are forced.
               --this.curEditAniContainer.tick;
               if (Applet.keyInput != 0) {
                  if (Applet.KeyPressCheck(16)) {
                     if (!this.curFileSpeechObj.bSpeechDone) {
                        this.curFileSpeechObj.SkipSpeechDone();
                     } else if (this.curFileSpeechObj.line_cur < this.forceSpeechLine_End) {
                        this.curFileSpeechObj.IncreaseLine();
                     } else {
                        ++this.curEditAniContainer.tick;
                        this.bForceSpeechLine = false;
                     }
                  }

                  Applet.KeyPressReset();
               }

               if (this.curFileSpeechObj.Run() < 0) {
                  ++this.curEditAniContainer.tick;
                  this.bForceSpeechLine = false;
               }
            }

         }
      }
   }

   /**
    * Managed draw objects are painted first and the update code runs after them, so direct drawing
    * from the update section appears on top.
    */
   public void ScriptCanvasPaint(ScriptInstanceCanvas canvas) {
      if (canvas != null) {
         canvas.drawobjManager.paint();
         if (canvas.scriptCode.codeUpdatePos > 0) {
            this.SettingScriptInstance(canvas, 2);
            this.runScript(this.curScriptCode_.scriptCode, this.curScriptInstance_.codeOffset_update, 2);
         }

      }
   }

   /**
    * Steps the canvas by its own run type. Type 1 runs main after any wait, 2 waits for the
    * key_respond key and then resumes, and 3 leaves the script paused. Type 4 handles a choice
    * menu and 5 a two-option popup. The draw-object manager updates at the end, except while the
    * choice delay returns early.
    */
   public void ScriptCanvasProc(ScriptInstanceCanvas canvas) {
      if (canvas != null) {
         if (canvas.scriptCode.codeMainPos <= 0) {
            return;
         }

         this.SceneProc();
         switch(canvas.scriptRunType) {
         case 1:
            if (canvas.scriptWaitTime <= 0) {
               this.ScriptCanvasUpdate(canvas);
            } else {
               canvas.scriptWaitTime += -1;
            }
            break;
         case 2:
            if (Applet.KeyPressCheck(canvas.key_respond)) {
               canvas.scriptRunType = 1;
            }
            break;
         case 3:
         default:
            break;
         case 4:
            if (this.scriptRunDelay > 0) {
               --this.scriptRunDelay;
               return;
            }

            // Confirming needs counter 11 at 0 or above, and the menu opens with -1, so the player
            // must move the selection first. Storing the target in codeOffset_main makes the next
            // update resume at the chosen branch.
            if (Applet.KeyPressCheck_Ctrl(16) && this.getCounter(11) >= 0) {
               this.ccur = canvas.codeOffset_main = this.chooseScriptOutPos[this.getCounter(11)];
               canvas.scriptRunType = 1;
               break;
            }

            if (Applet.KeyPressCheck_Ctrl(12)) {
               // Keys 12 and 13 step the selection with wrap-around. With 3 choices, key 12 from 0
               // gives (0 + 3 - 1) % 3 = 2. From the initial -1, key 13 gives 0 and key 12 gives
               // (-1 + 2) % 3 = 1.
               this.setCounter(11, (this.getCounter(11) + this.scriptChooseCount - 1) % this.scriptChooseCount);
            } else if (Applet.KeyPressCheck_Ctrl(13)) {
               this.setCounter(11, (this.getCounter(11) + 1) % this.scriptChooseCount);
            }
            break;
         case 5:
            if (Applet.KeyPressCheck_Ctrl(16) && this.getCounter(11) >= 0) {
               this.ccur = canvas.codeOffset_main = this.chooseScriptOutPos[this.getCounter(11)];
               canvas.scriptRunType = 1;
            } else if (Applet.KeyPressCheck_Ctrl(14) || Applet.KeyPressCheck_Ctrl(15)) {
               // The popup toggles between two options: from -1 the first press selects 0, the
               // next 1, then 0 again.
               this.setCounter(11, (this.getCounter(11) + 1) % 2);
            }
         }

         canvas.drawobjManager.Update();
      }
   }

   /**
    * Advances the tick counters, handles pending run states and runs main. In state 2, once
    * runState_tick passes 3, it hands over to Applet.updateChangeScreen and skips the script. In
    * state 1 it returns to state 0 at the same point and resets touch on the active canvas.
    */
   public void ScriptCanvasUpdate(ScriptInstanceCanvas canvas) {
      ++canvas.tick;
      ++canvas.runState_tick;
      if (canvas.scriptRunState == 2) {
         if (canvas.runState_tick > 3) {
            Applet.updateChangeScreen();
            return;
         }
      } else if (canvas.scriptRunState == 1 && canvas.runState_tick > 3) {
         canvas.scriptRunState = 0;
         ClbCanvas activeCanvas = Applet.getActiveCanvasPtr();
         if (activeCanvas != null) {
            activeCanvas.TouchSetting(0, 0);
         }
      }

      if (canvas.scriptCode.codeMainPos > 0) {
         this.SettingScriptInstance(canvas, 1);
         this.runScript(this.curScriptCode_.scriptCode, this.curScriptInstance_.codeOffset_main, 1);
      }

   }

   /**
    * Executes from ccur until an opcode stops the loop or bScriptBreak is set. The high nibble of
    * each opcode byte selects the group and usually the low nibble the operation, written here as
    * group/sub, so byte 81 is 80/1. The loop has no end-of-code check, so code must reach a
    * stopping opcode. On exit the cursor becomes the main or update offset: after opcode 48/4 with
    * 10, the instance waits ten frames and resumes after the operand.
    */
   public void runScript(byte[] runCode, int ccur, int run_end_step) {
      // A start position past the code returns at once, leaving the cursor and the offsets
      // untouched.
      if (ccur >= runCode.length) {
         return;
      }

      this.runCode = runCode;
      this.ccur = ccur;
      this.run_end_step = run_end_step;
      this.bScriptBreak = false;
      boolean running = true;
      // last operand decoded; LoadScene falls back to it when no scene source is given
      int operand = 0;

      while(running && !this.bScriptBreak) {
         byte code = this.runCode[this.ccur++];
         this.byCode = code;
         switch(code & 240) {
         // Flag ops read the destination index first: 0 sets, 1 clears, 2 copies another flag, 3
         // stores its negation, 4 stores whether a counter is nonzero and 5 whether it is zero.
         case 0:
            switch(code & 15) {
            case 0:
               this.setFlgs(this.FLGS_INDEX(), 1);
               break;
            case 1:
               this.setFlgs(this.FLGS_INDEX(), 0);
               break;
            case 2:
               this.setFlgs(this.FLGS_INDEX(), this.getFlgsNum(this.FLGS_INDEX()));
               break;
            case 3:
               this.setFlgs(this.FLGS_INDEX(), this.getFlgsNum(this.FLGS_INDEX()) == 0 ? 1 : 0);
               break;
            case 4:
               this.setFlgs(this.FLGS_INDEX(), this.getCounter(this.COUNTS_INDEX()) == 0 ? 0 : 1);
               break;
            case 5:
               this.setFlgs(this.FLGS_INDEX(), this.getCounter(this.COUNTS_INDEX()) == 0 ? 1 : 0);
            }
            break;
         // Counter ops read a signed sub byte, destination counter first. Sub-codes 0 to 6 assign,
         // 16 to 22 combine with a constant, 32 to 38 with another counter, and 48 to 54 store
         // counter-op-constant. 64 to 70 store constant-op-counter, 80 to 86 counter-op-counter,
         // 96 to 102 constant-op-constant, and 112 to 118 combine with an in-parameter. Each block
         // runs add, subtract, multiply, divide, remainder, AND, OR; a zero divisor throws
         // ArithmeticException.
         case 16: {
            byte sub = this.runCode[this.ccur++];
            int value;
            switch(sub) {
            // Sub-codes from -128 up read system values: random numbers with two-byte bounds, a
            // stored record value, speech line positions, the host return value and a draw-object
            // attribute.
            case -128:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, ClbUtil.Rand_2(this.getValue(2), this.getValue(2)));
               break;
            case -127:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, ClbUtil.Rand(this.getValue(2)));
               break;
            case -126:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, ClbUtil.Rand(this.getCounter(this.COUNTS_INDEX())));
               break;
            case -125:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, ClbRms.readValue(this.runCode[this.ccur++]));
               break;
            case -124: {
               operand = this.COUNTS_INDEX();
               byte fileIndex = this.runCode[this.ccur++];
               this.setCounter(operand, this.mFileObj[fileIndex].line_cur);
               break;
            }
            case -123:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.curFileSpeechObj.line_cur);
               break;
            case -122:
               operand = this.COUNTS_INDEX();
               // The host return value is parsed as a decimal int; a non-numeric value throws
               // NumberFormatException.
               this.setCounter(operand, Integer.parseInt((String)this.callFunc.g_HostRet));
               break;
            case -121: {
               operand = this.COUNTS_INDEX();
               byte attr = this.runCode[this.ccur++];
               this.setCounter(operand, this.getDrawObjAttr(this.curDrawObj, attr));
               break;
            }
            // Reads an attribute of a standing-character part. The packed byte holds a three-bit
            // and a five-bit index: 0x45 gives (0x45 & 0xE0) >> 5 = 2 and 0x45 & 0x1F = 5. A part
            // index of 255 takes the wrap-list entry itself, and attribute 51 reads the
            // character's tick instead.
            case -119: {
               int target = this.COUNTS_INDEX();
               byte wrapIndex = this.runCode[this.ccur++];
               byte packedIndex = this.runCode[this.ccur++];
               byte partIndex = this.runCode[this.ccur++];
               byte attr = this.runCode[this.ccur++];
               if (attr == 51) {
                  value = this.curStandChara.tick;
               } else {
                  AniKeyObj_Base partObj;
                  if ((partIndex & 255) != 255) {
                     partObj = StandingChara.getPartObj_byIndex(this.curStandChara, wrapIndex, (packedIndex & 224) >> 5, packedIndex & 31, partIndex);
                  } else {
                     partObj = this.curStandChara.wrapList[wrapIndex][(packedIndex & 224) >> 5][packedIndex & 31];
                  }

                  value = KeyAniManager.getValue_KeyValueAttr(partObj, partObj.obj_tick, attr);
               }

               this.setCounter(target, value);
               operand = wrapIndex;
               break;
            }
            // Reads an animation attribute of the edit container. The top two bits of objSelect
            // select the target: 0 the root object, 64 a wrapList_mid2 entry, 128 a part by index,
            // each with the low six bits as index, so 0x85 selects part list 5. Attribute 51 reads
            // the container's tick.
            case 104: {
               int target = this.COUNTS_INDEX();
               byte objSelect = this.runCode[this.ccur++];
               byte partIndex = this.runCode[this.ccur++];
               byte attr = this.runCode[this.ccur++];
               if (attr == 51) {
                  value = this.curEditAniContainer.tick;
               } else {
                  int selectKind = objSelect & 192;
                  AniKeyObj_Base aniObj;
                  if (selectKind == 0) {
                     aniObj = this.curEditAniContainer.aniObj;
                  } else if (selectKind == 64) {
                     aniObj = this.curEditAniContainer.wrapList_mid2[objSelect & 63];
                  } else if (selectKind == 128) {
                     aniObj = AniContainer.getPartObj_byIndex(this.curEditAniContainer, objSelect & 63, partIndex);
                  } else {
                     aniObj = null;
                  }

                  value = KeyAniManager.getValue_KeyValueAttr(aniObj, aniObj.obj_tick, attr);
               }

               this.setCounter(target, value);
               operand = objSelect;
               break;
            }
            case 0:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getCounter(operand) + 1);
               break;
            case 1:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getCounter(operand) - 1);
               break;
            case 2:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getConstNum());
               break;
            case 3:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getCounter(this.COUNTS_INDEX()));
               break;
            case 4:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getInParam());
               break;
            case 5: {
               operand = this.COUNTS_INDEX();
               byte arrayIndex = this.runCode[this.ccur++];
               byte element = this.runCode[this.ccur++];
               this.setCounter(operand, this.mArrays[arrayIndex][element]);
               break;
            }
            case 6: {
               operand = this.COUNTS_INDEX();
               byte arrayIndex = this.runCode[this.ccur++];
               // Element indexes come either from a literal byte or, as here, from a counter.
               int counter = this.getCounter(this.COUNTS_INDEX());
               this.setCounter(operand, this.mArrays[arrayIndex][counter]);
               break;
            }
            case 16:
               operand = this.COUNTS_INDEX();
               value = this.getConstNum();
               this.setCounter(operand, this.getCounter(operand) + value);
               break;
            case 17:
               operand = this.COUNTS_INDEX();
               value = this.getConstNum();
               this.setCounter(operand, this.getCounter(operand) - value);
               break;
            case 18:
               operand = this.COUNTS_INDEX();
               value = this.getConstNum();
               this.setCounter(operand, this.getCounter(operand) * value);
               break;
            case 19:
               operand = this.COUNTS_INDEX();
               value = this.getConstNum();
               this.setCounter(operand, this.getCounter(operand) / value);
               break;
            case 20:
               operand = this.COUNTS_INDEX();
               value = this.getConstNum();
               this.setCounter(operand, this.getCounter(operand) % value);
               break;
            case 21:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getConstNum() & this.getCounter(operand));
               break;
            case 22:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getConstNum() | this.getCounter(operand));
               break;
            case 32:
               operand = this.COUNTS_INDEX();
               value = this.COUNTS_INDEX();
               this.setCounter(operand, this.getCounter(operand) + this.getCounter(value));
               break;
            case 33:
               operand = this.COUNTS_INDEX();
               value = this.COUNTS_INDEX();
               this.setCounter(operand, this.getCounter(operand) - this.getCounter(value));
               break;
            case 34:
               operand = this.COUNTS_INDEX();
               value = this.COUNTS_INDEX();
               this.setCounter(operand, this.getCounter(operand) * this.getCounter(value));
               break;
            case 35:
               operand = this.COUNTS_INDEX();
               value = this.COUNTS_INDEX();
               this.setCounter(operand, this.getCounter(operand) / this.getCounter(value));
               break;
            case 36:
               operand = this.COUNTS_INDEX();
               value = this.COUNTS_INDEX();
               this.setCounter(operand, this.getCounter(operand) % this.getCounter(value));
               break;
            case 37:
               operand = this.COUNTS_INDEX();
               value = this.COUNTS_INDEX();
               this.setCounter(operand, this.getCounter(operand) & this.getCounter(value));
               break;
            case 38:
               operand = this.COUNTS_INDEX();
               value = this.COUNTS_INDEX();
               this.setCounter(operand, this.getCounter(operand) | this.getCounter(value));
               break;
            case 48: {
               operand = this.COUNTS_INDEX();
               int source = this.COUNTS_INDEX();
               value = this.getConstNum();
               this.setCounter(operand, this.getCounter(source) + value);
               break;
            }
            case 49: {
               operand = this.COUNTS_INDEX();
               int source = this.COUNTS_INDEX();
               value = this.getConstNum();
               this.setCounter(operand, this.getCounter(source) - value);
               break;
            }
            case 50: {
               operand = this.COUNTS_INDEX();
               int source = this.COUNTS_INDEX();
               value = this.getConstNum();
               this.setCounter(operand, this.getCounter(source) * value);
               break;
            }
            case 51: {
               operand = this.COUNTS_INDEX();
               int source = this.COUNTS_INDEX();
               value = this.getConstNum();
               this.setCounter(operand, this.getCounter(source) / value);
               break;
            }
            case 52: {
               operand = this.COUNTS_INDEX();
               int source = this.COUNTS_INDEX();
               value = this.getConstNum();
               this.setCounter(operand, this.getCounter(source) % value);
               break;
            }
            case 53: {
               operand = this.COUNTS_INDEX();
               int source = this.COUNTS_INDEX();
               value = this.getConstNum();
               this.setCounter(operand, this.getCounter(source) & value);
               break;
            }
            case 54: {
               operand = this.COUNTS_INDEX();
               int source = this.COUNTS_INDEX();
               value = this.getConstNum();
               this.setCounter(operand, this.getCounter(source) | value);
               break;
            }
            // Constant-first forms read the constant before the counter index: sub-code 65 with
            // constant 10 stores 10 minus the counter.
            case 64:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getConstNum() + this.getCounter(this.COUNTS_INDEX()));
               break;
            case 65:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getConstNum() - this.getCounter(this.COUNTS_INDEX()));
               break;
            case 66:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getConstNum() * this.getCounter(this.COUNTS_INDEX()));
               break;
            case 67:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getConstNum() / this.getCounter(this.COUNTS_INDEX()));
               break;
            case 68:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getConstNum() % this.getCounter(this.COUNTS_INDEX()));
               break;
            case 69:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getConstNum() & this.getCounter(this.COUNTS_INDEX()));
               break;
            case 70:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getConstNum() | this.getCounter(this.COUNTS_INDEX()));
               break;
            case 80: {
               operand = this.COUNTS_INDEX();
               int source = this.COUNTS_INDEX();
               value = this.COUNTS_INDEX();
               this.setCounter(operand, this.getCounter(source) + this.getCounter(value));
               break;
            }
            case 81: {
               operand = this.COUNTS_INDEX();
               int source = this.COUNTS_INDEX();
               value = this.COUNTS_INDEX();
               this.setCounter(operand, this.getCounter(source) - this.getCounter(value));
               break;
            }
            case 82: {
               operand = this.COUNTS_INDEX();
               int source = this.COUNTS_INDEX();
               value = this.COUNTS_INDEX();
               this.setCounter(operand, this.getCounter(source) * this.getCounter(value));
               break;
            }
            case 83: {
               operand = this.COUNTS_INDEX();
               int source = this.COUNTS_INDEX();
               value = this.COUNTS_INDEX();
               this.setCounter(operand, this.getCounter(source) / this.getCounter(value));
               break;
            }
            case 84: {
               operand = this.COUNTS_INDEX();
               int source = this.COUNTS_INDEX();
               value = this.COUNTS_INDEX();
               this.setCounter(operand, this.getCounter(source) % this.getCounter(value));
               break;
            }
            case 85: {
               operand = this.COUNTS_INDEX();
               int source = this.COUNTS_INDEX();
               value = this.COUNTS_INDEX();
               this.setCounter(operand, this.getCounter(source) & this.getCounter(value));
               break;
            }
            case 86: {
               operand = this.COUNTS_INDEX();
               int source = this.COUNTS_INDEX();
               value = this.COUNTS_INDEX();
               this.setCounter(operand, this.getCounter(source) | this.getCounter(value));
               break;
            }
            case 96:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getConstNum() + this.getConstNum());
               break;
            case 97:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getConstNum() - this.getConstNum());
               break;
            case 98:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getConstNum() * this.getConstNum());
               break;
            case 99:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getConstNum() / this.getConstNum());
               break;
            case 100:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getConstNum() % this.getConstNum());
               break;
            case 101:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getConstNum() & this.getConstNum());
               break;
            case 102:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getConstNum() | this.getConstNum());
               break;
            case 112:
               operand = this.COUNTS_INDEX();
               value = this.getInParam();
               this.setCounter(operand, this.getCounter(operand) + value);
               break;
            case 113:
               operand = this.COUNTS_INDEX();
               value = this.getInParam();
               this.setCounter(operand, this.getCounter(operand) - value);
               break;
            case 114:
               operand = this.COUNTS_INDEX();
               value = this.getInParam();
               this.setCounter(operand, this.getCounter(operand) * value);
               break;
            case 115:
               operand = this.COUNTS_INDEX();
               value = this.getInParam();
               this.setCounter(operand, this.getCounter(operand) / value);
               break;
            case 116:
               operand = this.COUNTS_INDEX();
               value = this.getInParam();
               this.setCounter(operand, this.getCounter(operand) % value);
               break;
            case 117:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getInParam() & this.getCounter(operand));
               break;
            case 118:
               operand = this.COUNTS_INDEX();
               this.setCounter(operand, this.getInParam() | this.getCounter(operand));
               break;
            default:
               break;
            }
            break;
         }
         // Array ops read the array operand first, then the element. Sub-codes 0 to 38 take a
         // literal element byte, and 48 to 86 take the element from a counter. The value blocks
         // assign from a constant, counter or in-parameter, then combine with a constant or with a
         // counter in the same operator order as the counter ops.
         case 32: {
            byte sub = this.runCode[this.ccur++];
            int element;
            int counter;
            int value;
            switch(sub) {
            case 0:
               operand = this.runCode[this.ccur++];
               element = this.runCode[this.ccur++];
               this.setArrays(operand, element, this.getConstNum());
               break;
            case 1:
               operand = this.runCode[this.ccur++];
               element = this.runCode[this.ccur++];
               this.setArrays(operand, element, this.getCounter(this.COUNTS_INDEX()));
               break;
            case 2:
               operand = this.runCode[this.ccur++];
               element = this.runCode[this.ccur++];
               this.setArrays(operand, element, this.getInParam());
               break;
            case 16:
               operand = this.runCode[this.ccur++];
               element = this.runCode[this.ccur++];
               value = this.getConstNum();
               this.setArrays(operand, element, this.getArrays(operand, element) + value);
               break;
            case 17:
               operand = this.runCode[this.ccur++];
               element = this.runCode[this.ccur++];
               value = this.getConstNum();
               this.setArrays(operand, element, this.getArrays(operand, element) - value);
               break;
            case 18:
               operand = this.runCode[this.ccur++];
               element = this.runCode[this.ccur++];
               value = this.getConstNum();
               this.setArrays(operand, element, this.getArrays(operand, element) * value);
               break;
            case 19:
               operand = this.runCode[this.ccur++];
               element = this.runCode[this.ccur++];
               value = this.getConstNum();
               this.setArrays(operand, element, this.getArrays(operand, element) / value);
               break;
            case 20:
               operand = this.runCode[this.ccur++];
               element = this.runCode[this.ccur++];
               value = this.getConstNum();
               this.setArrays(operand, element, this.getArrays(operand, element) % value);
               break;
            case 21:
               operand = this.runCode[this.ccur++];
               element = this.runCode[this.ccur++];
               this.setArrays(operand, element, this.getConstNum() & this.getArrays(operand, element));
               break;
            case 22:
               operand = this.runCode[this.ccur++];
               element = this.runCode[this.ccur++];
               this.setArrays(operand, element, this.getConstNum() | this.getArrays(operand, element));
               break;
            case 32:
               operand = this.runCode[this.ccur++];
               element = this.runCode[this.ccur++];
               value = this.getCounter(this.COUNTS_INDEX());
               this.setArrays(operand, element, this.getArrays(operand, element) + value);
               break;
            case 33:
               operand = this.runCode[this.ccur++];
               element = this.runCode[this.ccur++];
               value = this.getCounter(this.COUNTS_INDEX());
               this.setArrays(operand, element, this.getArrays(operand, element) - value);
               break;
            case 34:
               operand = this.runCode[this.ccur++];
               element = this.runCode[this.ccur++];
               value = this.getCounter(this.COUNTS_INDEX());
               this.setArrays(operand, element, this.getArrays(operand, element) * value);
               break;
            case 35:
               operand = this.runCode[this.ccur++];
               element = this.runCode[this.ccur++];
               value = this.getCounter(this.COUNTS_INDEX());
               this.setArrays(operand, element, this.getArrays(operand, element) / value);
               break;
            case 36:
               operand = this.runCode[this.ccur++];
               element = this.runCode[this.ccur++];
               value = this.getCounter(this.COUNTS_INDEX());
               this.setArrays(operand, element, this.getArrays(operand, element) % value);
               break;
            case 37:
               operand = this.runCode[this.ccur++];
               element = this.runCode[this.ccur++];
               this.setArrays(operand, element, this.getCounter(this.COUNTS_INDEX()) & this.getArrays(operand, element));
               break;
            case 38:
               operand = this.runCode[this.ccur++];
               element = this.runCode[this.ccur++];
               this.setArrays(operand, element, this.getCounter(this.COUNTS_INDEX()) | this.getArrays(operand, element));
               break;
            case 48:
               operand = this.runCode[this.ccur++];
               this.setArrays(operand, this.getCounter(this.COUNTS_INDEX()), this.getConstNum());
               break;
            case 49:
               operand = this.runCode[this.ccur++];
               this.setArrays(operand, this.getCounter(this.COUNTS_INDEX()), this.getCounter(this.COUNTS_INDEX()));
               break;
            case 50:
               operand = this.runCode[this.ccur++];
               this.setArrays(operand, this.getCounter(this.COUNTS_INDEX()), this.getInParam());
               break;
            case 64:
               operand = this.runCode[this.ccur++];
               counter = this.getCounter(this.COUNTS_INDEX());
               value = this.getConstNum();
               this.setArrays(operand, counter, this.getArrays(operand, counter) + value);
               break;
            case 65:
               operand = this.runCode[this.ccur++];
               counter = this.getCounter(this.COUNTS_INDEX());
               value = this.getConstNum();
               this.setArrays(operand, counter, this.getArrays(operand, counter) - value);
               break;
            case 66:
               operand = this.runCode[this.ccur++];
               counter = this.getCounter(this.COUNTS_INDEX());
               value = this.getConstNum();
               this.setArrays(operand, counter, this.getArrays(operand, counter) * value);
               break;
            case 67:
               operand = this.runCode[this.ccur++];
               counter = this.getCounter(this.COUNTS_INDEX());
               value = this.getConstNum();
               this.setArrays(operand, counter, this.getArrays(operand, counter) / value);
               break;
            case 68:
               operand = this.runCode[this.ccur++];
               counter = this.getCounter(this.COUNTS_INDEX());
               value = this.getConstNum();
               this.setArrays(operand, counter, this.getArrays(operand, counter) % value);
               break;
            case 69:
               operand = this.runCode[this.ccur++];
               counter = this.getCounter(this.COUNTS_INDEX());
               this.setArrays(operand, counter, this.getConstNum() & this.getArrays(operand, counter));
               break;
            case 70:
               operand = this.runCode[this.ccur++];
               counter = this.getCounter(this.COUNTS_INDEX());
               this.setArrays(operand, counter, this.getConstNum() | this.getArrays(operand, counter));
               break;
            case 80:
               operand = this.runCode[this.ccur++];
               counter = this.getCounter(this.COUNTS_INDEX());
               value = this.getCounter(this.COUNTS_INDEX());
               this.setArrays(operand, counter, this.getArrays(operand, counter) + value);
               break;
            case 81:
               operand = this.runCode[this.ccur++];
               counter = this.getCounter(this.COUNTS_INDEX());
               value = this.getCounter(this.COUNTS_INDEX());
               this.setArrays(operand, counter, this.getArrays(operand, counter) - value);
               break;
            case 82:
               operand = this.runCode[this.ccur++];
               counter = this.getCounter(this.COUNTS_INDEX());
               value = this.getCounter(this.COUNTS_INDEX());
               this.setArrays(operand, counter, this.getArrays(operand, counter) * value);
               break;
            case 83:
               operand = this.runCode[this.ccur++];
               counter = this.getCounter(this.COUNTS_INDEX());
               value = this.getCounter(this.COUNTS_INDEX());
               this.setArrays(operand, counter, this.getArrays(operand, counter) / value);
               break;
            case 84:
               operand = this.runCode[this.ccur++];
               counter = this.getCounter(this.COUNTS_INDEX());
               value = this.getCounter(this.COUNTS_INDEX());
               this.setArrays(operand, counter, this.getArrays(operand, counter) % value);
               break;
            case 85:
               operand = this.runCode[this.ccur++];
               counter = this.getCounter(this.COUNTS_INDEX());
               this.setArrays(operand, counter, this.getCounter(this.COUNTS_INDEX()) & this.getArrays(operand, counter));
               break;
            case 86:
               operand = this.runCode[this.ccur++];
               counter = this.getCounter(this.COUNTS_INDEX());
               this.setArrays(operand, counter, this.getCounter(this.COUNTS_INDEX()) | this.getArrays(operand, counter));
               break;
            default:
               break;
            }
            break;
         }
         case 48:
            switch(code & 15) {
            // Sound: bit 0x08 of the flags byte goes to SetSound as a boolean, and the low two
            // bits go as its last argument.
            case 0: {
               byte soundFlags = this.runCode[this.ccur++];
               byte soundId = this.runCode[this.ccur++];
               Sound.SetSound(soundId, 0, (soundFlags & 8) != 0, soundFlags & 3);
               operand = soundFlags;
               break;
            }
            case 1:
               Applet.camera_x = this.getFactorIntNext(this.runCode[this.ccur++]);
               Applet.camera_y = this.getFactorIntNext(this.runCode[this.ccur++]);
               break;
            // Stops the run, hides the message and sets run type 2.
            case 2:
               this.bMsgFlg = false;
               this.scriptRunType = 2;
               running = false;
               break;
            case 3:
               operand = this.getShortValue();
               ClbSound.VibrationSet(operand, this.getShortValue());
               break;
            // Stores the next short as the running instance's wait and stops; the Proc methods
            // count it down before main runs again.
            case 4:
               this.curScriptInstance_.scriptWaitTime = this.getShortValue();
               running = false;
               break;
            // Host events: 100 to 102 post events with tagged arguments, and 103, 105, 107 and 108
            // post bare events. 106 closes the applet, 110 goes back a screen, and 111 and 112
            // push or change to a script screen with four tagged arguments. Other codes read
            // nothing further.
            case 5:
               switch(this.runCode[this.ccur++]) {
               case 100:
                  operand = this.getFactorIntNext(this.runCode[this.ccur++]);
                  Applet.postSendEvent(100, operand, 0, 0, 0, null);
                  break;
               case 101:
                  operand = this.getFactorIntNext(this.runCode[this.ccur++]);
                  Applet.postSendEvent(101, operand, 0, 0, 0, null);
                  break;
               case 102:
                  operand = this.getFactorIntNext(this.runCode[this.ccur++]);
                  Applet.postSendEvent(102, operand, this.getFactorIntNext(this.runCode[this.ccur++]), 0, 0, null);
                  break;
               case 103:
                  Applet.postSendEvent(103, 0, 0, 0, 0, null);
                  break;
               case 105:
                  Applet.postSendEvent(105, 0, 0, 0, 0, null);
                  break;
               case 106:
                  Applet.postCloseApplet();
                  break;
               case 107:
                  Applet.postSendEvent(107, 0, 0, 0, 0, null);
                  break;
               case 108:
                  Applet.postSendEvent(108, 0, 0, 0, 0, null);
                  break;
               case 110:
                  Applet.postScreenBack();
                  break;
               case 111:
                  operand = this.getFactorIntNext(this.runCode[this.ccur++]);
                  Applet.postScriptScreenPush(operand, this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]));
                  break;
               case 112:
                  operand = this.getFactorIntNext(this.runCode[this.ccur++]);
                  Applet.postScriptScreenChange(operand, this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]));
                  break;
               default:
                  break;
               }
               break;
            // Record and file operations. 0 and 1 open a record store by a name built from an
            // inline string, passing false and true as the second argument, 2 closes it and 3
            // writes a counter into a slot. 4 to 8 load, free or select speech files, and 9 and 10
            // create or delete the edit container.
            case 6: {
               byte fileOp = this.runCode[this.ccur++];
               String name = "";
               switch(fileOp) {
               case 0: {
                  operand = this.setScriptString(this.load_str_byte, false);
                  int storeIndex = this.getFactorIntNext(this.runCode[this.ccur++]);

                  try {
                     name = new String(this.load_str_byte, 0, operand, cons.encodingChar);
                  } catch (Exception e) {
                     name = "";
                  }

                  ClbRms.open(name, false, storeIndex);
                  break;
               }
               case 1: {
                  operand = this.setScriptString(this.load_str_byte, false);
                  int storeIndex = this.getFactorIntNext(this.runCode[this.ccur++]);

                  try {
                     name = new String(this.load_str_byte, 0, operand, cons.encodingChar);
                  } catch (Exception e) {
                     name = "";
                  }

                  ClbRms.open(name, true, storeIndex);
                  break;
               }
               case 2:
                  ClbRms.close();
                  break;
               case 3: {
                  operand = this.COUNTS_INDEX();
                  byte slot = this.runCode[this.ccur++];
                  ClbRms.writeValue(this.getCounter(operand), slot);
                  break;
               }
               // The slot's old speech is freed first; a failed load leaves the slot null.
               case 4: {
                  byte fileIndex = this.runCode[this.ccur++];
                  int speechId = this.getFactorIntNext(this.runCode[this.ccur++]);
                  if (this.mFileObj[fileIndex] != null) {
                     this.mFileObj[fileIndex].Free(true);
                     this.mFileObj[fileIndex] = null;
                  }

                  this.mFileObj[fileIndex] = new SceneSpeech();
                  if (!this.mFileObj[fileIndex].LoadBinary(speechId)) {
                     this.mFileObj[fileIndex] = null;
                  }

                  operand = fileIndex;
                  break;
               }
               // The current speech object is freed and reused rather than replaced; a failed load
               // sets it to null.
               case 5: {
                  int speechId = this.getFactorIntNext(this.runCode[this.ccur++]);
                  if (this.curFileSpeechObj != null) {
                     this.curFileSpeechObj.Free(true);
                  } else {
                     this.curFileSpeechObj = new SceneSpeech();
                  }

                  if (!this.curFileSpeechObj.LoadBinary(speechId)) {
                     this.curFileSpeechObj = null;
                  }

                  this.fileSpeechObjKind = 0;
                  break;
               }
               case 6:
                  operand = this.runCode[this.ccur++];
                  this.mFileObj[operand].Free(true);
                  this.mFileObj[operand] = null;
                  break;
               case 7:
                  this.curFileSpeechObj.Free(true);
                  break;
               // Points the current speech at a slot and marks it as a reference, so
               // SetFileSpeechObj later releases the edit container.
               case 8:
                  operand = this.runCode[this.ccur++];
                  this.curFileSpeechObj = this.mFileObj[operand];
                  this.fileSpeechObjKind = 1;
                  break;
               case 9:
                  this.curEditAniContainer = ClbLoader.CreateAniContainer(this.getFactorIntNext(this.runCode[this.ccur++]), ResourceManager.imgResHashTable);
                  break;
               case 10:
                  cons.SAFE_DELETE_ANICONTAINER(this.curEditAniContainer);
                  this.curEditAniContainer = null;
                  break;
               default:
                  break;
               }
               break;
            }
            // Host call: a function id, a parameter count, then that many tagged values into the
            // host parameter list. Counter op 16/-122 reads the result afterwards.
            case 7: {
               byte funcId = this.runCode[this.ccur++];
               byte paramCount = this.runCode[this.ccur++];

               for(int index = 0; index < paramCount; ++index) {
                  this.callFunc.g_HostParamList[index] = this.getFactorIntNext(this.runCode[this.ccur++]);
               }

               this.callFunc.HostFunc(funcId);
               operand = funcId;
               break;
            }
            default:
               break;
            }
            break;
         case 64:
            this.setScriptEffect();
            break;
         // Flow opcodes; jump targets are absolute positions in the current code.
         case 80:
            switch(code & 15) {
            case 0:
               this.ccur = this.getShortValue();
               break;
            // The return address is the position after the two-byte target: a call read at ccur 20
            // pushes 22, and sub-code 8 resumes there. Each stack holds 8 entries.
            case 1:
               if (this.curScriptCode_.script_kind == 2) {
                  this.subFuncReturnPos_Canvas[this.subFuncLevel_Canvas++] = this.ccur + 2;
               } else {
                  this.subFuncReturnPos_Object[this.subFuncLevel_Object++] = this.ccur + 2;
               }

               this.ccur = this.getShortValue();
               break;
            // Multi-way branch on counter 11. Each entry is a compare byte and a two-byte target,
            // and the entry count is the low nibble, which is 2 for this sub-code; a two-byte
            // default target follows. With counter 11 at 1 and entries (0, A) and (1, B), control
            // goes to B.
            case 2: {
               operand = code & 15;
               int choice;
               for(choice = 0; choice < operand; ++choice) {
                  if (this.getCounter(11) == this.runCode[this.ccur++]) {
                     this.ccur = this.getShortValue();
                     break;
                  }

                  this.ccur += 2;
               }

               if (choice == operand) {
                  this.ccur = this.getShortValue();
               }
               break;
            }
            // Sub-codes 3 and 4 stop the run and keep the cursor for the next frame.
            case 3:
            case 4:
               running = false;
               break;
            // Sends the instance to the start of its update section. Because ccur is set too, the
            // exit store writes that position into the offset of the step that ran.
            case 5:
               this.ccur = this.curScriptInstance_.codeOffset_update = this.curScriptCode_.codeUpdatePos;
               running = false;
               break;
            // Opens a choice menu. Each entry skips one byte, reads a tagged slot, file id and
            // line, and skips one more byte. It then loads that line as the slot's text and reads
            // the slot's jump target. Counter 11 is set to -1, input waits 30 frames, keys are
            // reset and the run stops.
            case 6:
               this.scriptChooseCount = (short)this.runCode[this.ccur++];

               for(int choice = 0; choice < this.scriptChooseCount; ++choice) {
                  ++this.ccur;
                  int slot = this.getFactorIntNext(this.runCode[this.ccur++]);
                  int fileId = this.getFactorIntNext(this.runCode[this.ccur++]);
                  int line = this.getFactorIntNext(this.runCode[this.ccur++]);
                  ++this.ccur;
                  this.levelStrEncode[slot] = ClbLoader.LoadStringLine_RegFile(fileId, line);
                  this.chooseScriptOutPos[slot] = this.getShortValue();
               }

               this.setCounter(11, -1);
               this.scriptRunType = 4;
               this.scriptRunDelay = 30;
               TouchScreen.SetSysScreen(1000, this.scriptChooseCount, 0);
               Applet.KeyPressReset();
               running = false;
               break;
            case 7: {
               byte source = this.runCode[this.ccur++];
               // Source 0 reads a counter, 1 a short and 2 an in-parameter.
               if (source == 0) {
                  operand = this.getCounter(this.COUNTS_INDEX());
               } else if (source == 1) {
                  operand = this.getShortValue();
               } else if (source == 2) {
                  operand = this.getInParam();
               }

               byte sceneParam = this.runCode[this.ccur++];
               // The cursor after the operands is kept in ccur_buf before the scene change is
               // posted and the run stops.
               this.ccur_buf = this.ccur;
               this.LoadScene(operand, sceneParam);
               running = false;
               break;
            }
            // Pops the return address from the stack that belongs to the running script's kind.
            case 8:
               if (this.curScriptCode_.script_kind == 2) {
                  --this.subFuncLevel_Canvas;
                  this.ccur = this.subFuncReturnPos_Canvas[this.subFuncLevel_Canvas];
               } else {
                  --this.subFuncLevel_Object;
                  this.ccur = this.subFuncReturnPos_Object[this.subFuncLevel_Object];
               }
               break;
            // Opens a popup from a kind byte and a string id. The selection is reset to -1, the
            // run type is set to 5 and the run stops.
            case 9: {
               operand = this.runCode[this.ccur++];
               byte stringId = this.runCode[this.ccur++];
               this.popup_kind = operand;
               ClbLoader.LoadPopupString(this.tempString, stringId);
               this.setCounter(11, -1);
               this.scriptRunType = 5;
               running = false;
               break;
            }
            // Returns without storing the cursor, so the stored offset is unchanged and the next
            // frame starts where this run began.
            case 10:
               return;
            default:
               break;
            }
            break;
         // Speech opcodes. 0 stores a sub-code byte, 1 and 2 hide or show and start the speech,
         // and 3 builds msgString, appending while a message shows. 4 and 5 set a line and window
         // type on a slot or on the current speech, and 6 and 7 step lines. 8 shows and starts the
         // speech, pauses the canvas with run type 3 and stops.
         case 96:
            switch(code & 15) {
            case 0:
               this.bySubCode = this.runCode[this.ccur++];
               break;
            case 1:
               this.bMsgFlg = false;
               break;
            case 2:
               this.bMsgFlg = true;
               this.StartSpeech();
               break;
            case 3:
               this.setScriptString(this.msgString, this.bMsgFlg);
               break;
            // Selecting a slot here makes it current without changing fileSpeechObjKind.
            case 4: {
               byte fileIndex = this.runCode[this.ccur++];
               int line = this.getFactorIntNext(this.runCode[this.ccur++]);
               byte windowType = this.runCode[this.ccur++];
               this.curFileSpeechObj = this.mFileObj[fileIndex];
               this.curFileSpeechObj.SetLine(line);
               this.curFileSpeechObj.windowType = windowType;
               operand = fileIndex;
               break;
            }
            case 5: {
               int line = this.getFactorIntNext(this.runCode[this.ccur++]);
               byte windowType = this.runCode[this.ccur++];
               this.curFileSpeechObj.SetLine(line);
               this.curFileSpeechObj.windowType = windowType;
               break;
            }
            case 6:
               this.curFileSpeechObj.IncreaseLine();
               break;
            case 7:
               this.curFileSpeechObj.decLine();
               break;
            case 8:
               this.bMsgFlg = true;
               this.curScriptInstanceCanvas.scriptRunType = 3;
               this.curFileSpeechObj.StartSpeech();
               running = false;
               break;
            default:
               break;
            }
            break;
         // 112/0 decodes an in-parameter and discards it; 112/1 writes one.
         case 112:
            switch(code & 15) {
            case 0:
               this.getInParam();
               break;
            case 1:
               this.setInParam();
            }
            break;
         // Draw-object ops. 1 sets an attribute of curDrawObj from an untagged attribute byte and
         // a tagged value, and 2 loads an object. 3 and 4 remove a slot or an array element from
         // the canvas manager and clear it, skipping empty ones. 5 and 6 select curDrawObj.
         case 128:
            switch(code & 15) {
            case 1: {
               byte attr = this.runCode[this.ccur++];
               int value = this.getFactorIntNext(this.runCode[this.ccur++]);
               this.setDrawObjAttr(this.curDrawObj, attr, value);
               operand = attr;
               break;
            }
            case 2:
               this.LoadObject();
               break;
            case 3:
               operand = this.DRAWOBJ_INDEX();
               if (this.mDrawObj[operand] == null) {
                  break;
               }

               this.curScriptInstanceCanvas.drawobjManager.Delete(this.mDrawObj[operand]);
               this.mDrawObj[operand] = null;
               break;
            case 4: {
               byte arrayIndex = this.runCode[this.ccur++];
               byte element = this.runCode[this.ccur++];
               if (this.mDrawObjArray[arrayIndex][element] == null) {
                  break;
               }

               this.curScriptInstanceCanvas.drawobjManager.Delete(this.mDrawObjArray[arrayIndex][element]);
               this.mDrawObjArray[arrayIndex][element] = null;
               operand = arrayIndex;
               break;
            }
            case 5:
               operand = this.runCode[this.ccur++];
               this.curDrawObj = this.mDrawObj[operand];
               break;
            case 6: {
               byte arrayIndex = this.runCode[this.ccur++];
               byte element = this.runCode[this.ccur++];
               this.curDrawObj = this.mDrawObjArray[arrayIndex][element];
               operand = arrayIndex;
               break;
            }
            default:
               break;
            }
            break;
         case 144:
            this.scriptIFProc(this.runCode[this.ccur++]);
            break;
         // Drawing state: 0 draws directly, 1 to 3 add, remove or clear managed objects, and 4 and
         // 5 set or disable the default pixel op. 6 sets the colour, and 7 and 8 set or reset the
         // clip.
         case 160:
            switch(code & 15) {
            case 0:
               this.DrawDirect();
               break;
            case 1:
               operand = this.DRAWOBJ_INDEX();
               this.curScriptInstanceCanvas.drawobjManager.Add(this.mDrawObj[operand]);
               break;
            case 2:
               operand = this.DRAWOBJ_INDEX();
               this.curScriptInstanceCanvas.drawobjManager.Delete(this.mDrawObj[operand]);
               break;
            case 3:
               this.curScriptInstanceCanvas.drawobjManager.DeleteAll();
               break;
            case 4:
               this.pixelOp.kind = this.getFactorIntNext(this.runCode[this.ccur++]);
               this.pixelOp.value = this.getFactorIntNext(this.runCode[this.ccur++]);
               this.pixelOp.color = this.getFactorIntNext(this.runCode[this.ccur++]);
               break;
            case 5:
               this.pixelOp.kind = 0;
               break;
            case 6:
               operand = this.getIntValue();
               // The top byte is forced to 0xFF: operand 0x00FF00 becomes 0xFF00FF00.
               Graph.SetColor(0xff000000 | operand);
               break;
            case 7:
               operand = this.getFactorIntNext(this.runCode[this.ccur++]);
               Graph.SetClip(operand, this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]), this.getFactorIntNext(this.runCode[this.ccur++]));
               break;
            case 8:
               Graph.ResetClip();
               break;
            default:
               break;
            }
            break;
         // Animation editing on curEditAniContainer and curStandChara. objSelect uses the same
         // top-two-bit selection as counter op 16/104, and attribute 51 again stands for the tick.
         case 176:
            switch(code & 15) {
            case 1: {
               byte objSelect = this.runCode[this.ccur++];
               byte partIndex = this.runCode[this.ccur++];
               byte attr = this.runCode[this.ccur++];
               int value = this.getFactorIntNext(this.runCode[this.ccur++]);
               if (attr == 51) {
                  this.curEditAniContainer.tick = value;
               } else {
                  int selectKind = objSelect & 192;
                  KeyAniManager.setValue_KeyValueAttr(selectKind == 0 ? this.curEditAniContainer.aniObj : (selectKind == 64 ? this.curEditAniContainer.wrapList_mid2[objSelect & 63] : (selectKind == 128 ? AniContainer.getPartObj_byIndex(this.curEditAniContainer, objSelect & 63, partIndex) : null)), attr, value);
               }

               operand = objSelect;
               break;
            }
            case 2:
               this.curEditAniContainer.run_state = 1;
               break;
            case 3:
               this.curEditAniContainer.run_state = 0;
               break;
            // Links a list pack at the container's tick plus a signed tick offset.
            case 4: {
               byte objSelect = this.runCode[this.ccur++];
               byte partIndex = this.runCode[this.ccur++];
               short packIndex = this.getShortValue();
               short tickOffset = this.getShortValue();
               short linkParam = this.getShortValue();
               int selectKind = objSelect & 192;
               AniKeyObj_Base.AniLink_ListPack(selectKind == 0 ? this.curEditAniContainer.aniObj : (selectKind == 64 ? this.curEditAniContainer.wrapList_mid2[objSelect & 63] : (selectKind == 128 ? AniContainer.getPartObj_byIndex(this.curEditAniContainer, objSelect & 63, partIndex) : null)), AniListPackManage.aniPackList[packIndex], this.curEditAniContainer.tick + tickOffset, linkParam, 0);
               operand = objSelect;
               break;
            }
            // Java evaluates arguments left to right, so the two trailing shorts are read after
            // the list index and link kind bytes.
            case 5: {
               byte objSelect = this.runCode[this.ccur++];
               byte partIndex = this.runCode[this.ccur++];
               short packIndex = this.getShortValue();
               byte listIndex = this.runCode[this.ccur++];
               byte linkKind = this.runCode[this.ccur++];
               int selectKind = objSelect & 192;
               AniKeyObj_Base.AniLink_AniList(selectKind == 0 ? this.curEditAniContainer.aniObj : (selectKind == 64 ? this.curEditAniContainer.wrapList_mid2[objSelect & 63] : (selectKind == 128 ? AniContainer.getPartObj_byIndex(this.curEditAniContainer, objSelect & 63, partIndex) : null)), AniListPackManage.aniPackList[packIndex].aniList[listIndex], linkKind, this.getShortValue(), this.getShortValue(), 0);
               operand = objSelect;
               break;
            }
            case 6: {
               byte objSelect = this.runCode[this.ccur++];
               byte partIndex = this.runCode[this.ccur++];
               byte linkKind = this.runCode[this.ccur++];
               short linkParam = this.getShortValue();
               int selectKind = objSelect & 192;
               AniKeyObj_Base.AniUnLink(selectKind == 0 ? this.curEditAniContainer.aniObj : (selectKind == 64 ? this.curEditAniContainer.wrapList_mid2[objSelect & 63] : (selectKind == 128 ? AniContainer.getPartObj_byIndex(this.curEditAniContainer, objSelect & 63, partIndex) : null)), linkKind, linkParam);
               operand = objSelect;
               break;
            }
            // Selects the container of an object-animation or effect slot; other kinds leave the
            // edit target unchanged.
            case 7:
               operand = this.runCode[this.ccur++];
               if (this.mDrawObj[operand].objKind == 0) {
                  this.curEditAniContainer = ((DrawObj_Obj)this.mDrawObj[operand]).aniContainer;
               } else if (this.mDrawObj[operand].objKind == 4) {
                  this.curEditAniContainer = ((DrawObj_Eff)this.mDrawObj[operand]).aniContainer;
               }
               break;
            case 8: {
               byte arrayIndex = this.runCode[this.ccur++];
               byte element = this.runCode[this.ccur++];
               if (this.mDrawObjArray[arrayIndex][element].objKind == 0) {
                  this.curEditAniContainer = ((DrawObj_Obj)this.mDrawObjArray[arrayIndex][element]).aniContainer;
               } else if (this.mDrawObjArray[arrayIndex][element].objKind == 4) {
                  this.curEditAniContainer = ((DrawObj_Eff)this.mDrawObjArray[arrayIndex][element]).aniContainer;
               }

               operand = arrayIndex;
               break;
            }
            // Follows a part's resource: the part's attribute 17 indexes the container's
            // resList_mid. The resource becomes the edit container when res_kind is 1, or the
            // standing character when it is 2.
            case 9: {
               byte wrapIndex = this.runCode[this.ccur++];
               byte partIndex = this.runCode[this.ccur++];
               AniKeyObj_Base partObj = AniContainer.getPartObj_byIndex(this.curEditAniContainer, wrapIndex, partIndex);
               int resIndex = KeyAniManager.getValue_KeyValueAttr(partObj, partObj.obj_tick, 17);
               myViewRes res = this.curEditAniContainer.resList_mid[resIndex];
               if (res.res_kind == 1) {
                  this.curEditAniContainer = (AniContainer)res;
               } else if (res.res_kind == 2) {
                  this.curStandChara = (StandingChara)res;
               }

               operand = wrapIndex;
               break;
            }
            case 10: {
               byte wrapIndex = this.runCode[this.ccur++];
               byte packedIndex = this.runCode[this.ccur++];
               byte partIndex = this.runCode[this.ccur++];
               byte attr = this.runCode[this.ccur++];
               int value = this.getFactorIntNext(this.runCode[this.ccur++]);
               // Like the matching read, this tests attr against 51 to set the character's tick.
               if (attr == 51) {
                  this.curStandChara.tick = value;
               } else {
                  KeyAniManager.setValue_KeyValueAttr((partIndex & 255) != 255 ? StandingChara.getPartObj_byIndex(this.curStandChara, wrapIndex, (packedIndex & 224) >> 5, packedIndex & 31, partIndex) : this.curStandChara.wrapList[wrapIndex][(packedIndex & 224) >> 5][packedIndex & 31], attr, value);
               }

               operand = wrapIndex;
               break;
            }
            // Selects the standing character of a character slot through CharacterManager, by the
            // slot's character id.
            case 11:
               operand = this.runCode[this.ccur++];
               if (this.mDrawObj[operand].objKind == 1) {
                  this.curStandChara = CharacterManager.GetGameCharByIndex(((DrawObj_Cha)this.mDrawObj[operand]).character_id).charData;
               }
               break;
            case 12: {
               byte arrayIndex = this.runCode[this.ccur++];
               byte element = this.runCode[this.ccur++];
               this.curStandChara = CharacterManager.GetGameCharByIndex(((DrawObj_Cha)this.mDrawObjArray[arrayIndex][element]).character_id).charData;
               operand = arrayIndex;
               break;
            }
            // Works like 176/9 for a standing character: the part's attribute 17 indexes
            // resList[0].
            case 13: {
               byte wrapIndex = this.runCode[this.ccur++];
               byte packedIndex = this.runCode[this.ccur++];
               byte partIndex = this.runCode[this.ccur++];
               AniKeyObj_Base partObj = StandingChara.getPartObj_byIndex(this.curStandChara, wrapIndex, (packedIndex & 224) >> 5, packedIndex & 31, partIndex);
               int resIndex = KeyAniManager.getValue_KeyValueAttr(partObj, partObj.obj_tick, 17);
               myViewRes res = this.curStandChara.resList[0][resIndex];
               if (res.res_kind == 1) {
                  this.curEditAniContainer = (AniContainer)res;
               } else if (res.res_kind == 2) {
                  this.curStandChara = (StandingChara)res;
               }

               operand = wrapIndex;
               break;
            }
            default:
               break;
            }
            break;
         // Groups without a case consume only the opcode byte.
         default:
            break;
         }
      }

      // The cursor is saved into the offset of the section that ran, so the next Proc or Paint
      // call resumes after the stopping opcode.
      if (run_end_step == 1) {
         this.curScriptInstance_.codeOffset_main = this.ccur;
      } else {
         this.curScriptInstance_.codeOffset_update = this.ccur;
      }

   }

   /**
    * Called by ScriptCanvasProc every frame before the run-type handling; the body is empty.
    */
   public void SceneProc() {
   }

   /**
    * Returns 0 and writes nothing to buffer; setScriptString calls it for %p.
    */
   public int getInParamString(byte[] buffer) {
      return 0;
   }
}
