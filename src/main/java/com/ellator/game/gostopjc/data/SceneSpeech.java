package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.ResourceManager;
import com.ellator.game.gostopjc.lib.CameraView;
import com.ellator.game.gostopjc.lib.ClbLoader;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;
import com.ellator.game.gostopjc.lib.ScriptCode_Base;
import com.ellator.game.gostopjc.lib.ScriptCode_Obj;
import com.ellator.game.gostopjc.lib.ScriptInstance;
import com.ellator.game.gostopjc.lib.myViewRes;
import com.ellator.game.gostopjc.lib.stVector3;

public class SceneSpeech {
	public static final int CAMCMD_LIST_MAXNUM=10;
	/**	카메라 명령 종류(카메라 명령 구조체의 camCmdKind 에 사용)	*/	
	public static final int		CAMCMD_KIND_MOVING		=0;		/**<	카메라 이동 	*/
	public static final int		CAMCMD_KIND_SHAKE		=1;		/**<	회전 	*/
	public static final int		CAMCMD_KIND_DIRECT_MOVE			=2;		/**<	픽셀 효과 	*/
	
	public int[]				characterList;					/**<	이 상황에 등장하는 캐릭터 들	*/
	public int					characterCount;					/**<	이 상황에 등장하는 캐릭터 수	*/
	public byte[][]				cmd_list;						/**<	Imsg 를 통해 실행되는 Command 가 list 형태로 있음.	*/
	public int					cmd_count;						/**<	Imsg 명령 수	*/	
	public int					curSpeechChara;					/**<	현재 말하는(말하고 있는) 케릭터의 인덱스 입니다.	*/
	public int					lastValidSpeechChara;			/**<	최근 말한 마지막 케릭터의 인덱스입니다.	*/
	public int					speechCharaFace;				/**<	말하는 케릭터의 (애니)얼굴	*/
	public String				speechWord;						/**<	대사  */			
	public short				speechWordLen;					/**<	대사의 총길이 */		
	public short				speechWordPos;						/**<	실제 대사로 표시된 길이 */				
	public int 					speechState;					/**<	대사의 상태  0 - 내용 찍기 , 1- 밑에 표시 하기   , -1 처리완료 */
	public short				speechState_tick;				/**<	대사의 상태 틱  */	
	public short				speechDelay;					/**<	입력 대기 시간.  */
	public short				waitTime;						/**<	추가적인 대기 시간  */
	public int 					speechMode;						/**< 어떠한 대사 모드인가... 0 - 면접처 텍스트  , 1- 드레곤 스타일 대사 , 3-  다기능 */	
	public int					windowType;						/**< 대사창 종류 , 0-와이드 , 1 , 노말 */
	public boolean				bSpeechWindow			;		/**< SceneSpeech 에서 사용할 SpeechWindow 창의 모드값. true =SPEECH_WINDOW_WIDE , false = SPEECH_WINDOW_NORMAL */
	public int					speechDone_tick;				/**<	끝까지 읽어서 대기중인 텍스트 판정. 키입력을 기다리고 있다.  */
	public boolean				bSpeechDone;					/**<	끝까지 읽어서 대기중인 텍스트 판정. 키입력을 기다리고 있다.  */
	public ScriptInstance[]		scriptInst_list;				/**<	이 장면에서 실행시킬 script 들	*/	
	public int					scriptInst_count;				/**<	스크립트 엔진 실행수 	*/		
	
	//----------------------------------- 제품용
	public byte[]				data;							/**<	대사 raw binary data  */
	public byte[][]				elem_arr		;				/**<	생성 elemental 들 */	
	public short				elem_id_total;					/**<	생성 elemental 들 의 수 */	
	public short				line_total,
								line_cur,						/**<	현재 실행 중인 대사 라인 */	
								line_start,						/**<	전체 대사 라인 시작 */			
								line_end,						/**<	전체 대사 라인 끝. */		
								line_point,						/**<	대사 라인의 시작점 */	
								line_tick;						/**<	대사 line 실행과 관련된 시간 */	
	public short				data_length,					
								scene_id;						/**<	설명 씬 고유 아이디 */	
	//CAM View---------------------
	public CameraView			cameraView;						/**<GOSTOP Camera View*/
	public myViewRes[]			directDraw_resList;				/**<Direct_Draw_에 필요한 리소스 정보를 가집니다.*/
	public byte[][]				directDraw_data;				/**<Direct_Draw_에 필요한 데이터 정보를 가집니다.*/
	public int					cameraPixelLayer				;
	public int					script_ccur						;


	public stVector3[]			vector3_layer					;
	public stVector3[]			vector3_layer_offset			;
	public stVector3[]			vector3_character				;
	public stVector3[]			vector3_character_offset		;
	public int					tick;
	
	
	public int					byteData_count;							/**<	소팅된 결과 row 데이터 */
	public byte[][]				byteData_list;							/**<	소팅된 결과 row 데이터 */
	//-----------------------------------
	
	
	public int					camCmdCount						;	
	public byte[]				camCmdKind			=new byte[CAMCMD_LIST_MAXNUM];				/**<카메라 커맨드 종류*/
	public byte[]				camCmd_layerKind	=new byte[CAMCMD_LIST_MAXNUM];				/**<레이어 종류*/
	public short[]				camCmd_layerIndex	=new short[CAMCMD_LIST_MAXNUM];		/**<레이어 인덱스*/
	public byte[]				camCmd_workKind		=new  byte[CAMCMD_LIST_MAXNUM];		/**<작업 종류:move, add_pointer, PixelKind..etc*/
	public byte[]				camCmd_frame		=new  byte[CAMCMD_LIST_MAXNUM];		/**<작업 진행 시간 */
	public int[]				camCmd_move			=new int[CAMCMD_LIST_MAXNUM];		/**<변경 값*/

	public SceneSpeech(){initStructure();}
	public void initStructure()
	{
		characterCount=0;
		characterList=new int[10];
		cmd_list=new byte[30][] ;
		for( int i=0;i<30;i++)
			cmd_list[i]=new byte[15];			
		byteData_list=new byte[30][];

		
		directDraw_resList=new myViewRes[10];
		directDraw_data=new byte[10][];
		
		scriptInst_list=new ScriptInstance[5] ;

		cameraView=new CameraView();
		vector3_layer	=new stVector3[10];
		vector3_layer_offset	=new stVector3[10];
		for(int i=0;i<10;i++)
		{
			vector3_layer[i]=new stVector3(0,0, 1000);
			vector3_layer_offset[i]=new stVector3();
		}
		
		vector3_character	=new stVector3[10];			
		vector3_character_offset	=new stVector3[10];			
		for(int i=0;i<10;i++)
		{
			vector3_character[i]=new stVector3(0,0, 500);
			vector3_character_offset[i]=new stVector3();
		}					
	}
	/**
	 @relates	SceneSpeech
	 @brief		SceneSpeech 구조체를 초기화함.<br>
	 @remark		SceneSpeech 구조체를 초기화함.<br>  
	 */	
	public void init()
	{
		bSpeechDone=false;	
		cmd_count=0;		
		speechState=0;		
		waitTime=0;		
		speechDelay=0;		
		line_cur=-1;		
		characterCount=0;		
		speechMode=0;		
		scriptInst_count=0;		
		line_tick=0;	
		speechState_tick=0;	
		speechDone_tick=0;		
		tick=0;		
		cameraPixelLayer=10;	
		CamInit();		
	}
	/////////////////////////////////////////////////////////////////////////////	
	//-------------------------------------------------------	캠 연출 부분
	/////////////////////////////////////////////////////////////////////////////	
	public void CamInit()
	{
		cameraView.init();
		camCmdCount=0;	
		cameraView.visible= 0;
		cameraView.x=Graph.lcd_cw;
		cameraView.y=Graph.lcd_ch;
		cameraView.z= 0;
		cameraView.move_z= 0;
		cameraView.move_y= 0;
		cameraView.move_x= 0;
		for(int i=0;i<10;i++)
		{
			vector3_layer[i].init(0,0, 1000);
			vector3_layer_offset[i].init();
		}

		for(int i=0;i<10;i++)
		{
			vector3_character[i].init(0,0, 500);
			vector3_character_offset[i].init();
		}		
	}
	
	/**
	@relates	SceneSpeech
	@brief		camCmd_list 를 추가한다.<br>
	@remark		camCmd_list 를 추가한다.<br>  
	*/	
	public void AddCamCmd(int kind ,int layerKind,int layerIndex	,int workKind ,
		int frame,int move	)
	{
		// Once the ten slots are full, further commands are dropped silently, not queued.
		if( camCmdCount>= CAMCMD_LIST_MAXNUM)		//한계 치
			return;
		camCmdKind[camCmdCount]=(byte)kind;
		camCmd_layerKind[camCmdCount]=(byte)layerKind;
		camCmd_layerIndex[camCmdCount]=(short)layerIndex;
		camCmd_workKind[camCmdCount]=(byte)workKind;
		// The frame count is stored as a byte, so values above 127 wrap to negative and the
		// command is removed on its first update without running.
		camCmd_frame[camCmdCount]=(byte)frame;
		camCmd_move[camCmdCount]=move;		
		camCmdCount++;		
	}
	/**
	@relates	SceneSpeech
	@brief		camCmd_list 를 체크하여 카메라 
	@remark		camCmd_list 를 체크하여 카메라 
	*/
	public void UpdateCamCmd()
	{
		int layerIndex;
		// Each command runs once per call and its frame counts down. One added with frame n runs
		// n+1 times (n down to 0) and is removed on the call after it reaches -1.
		for(int i=0;i<camCmdCount;i++)
		{
			if( camCmd_frame[i]<0) //한계 치
			{
				// Removal swaps the last command into slot i. That keeps the list packed but does
				// not keep the order of commands.
				camCmdCount--;
				camCmdKind[i]= camCmdKind[ camCmdCount];
				camCmd_layerKind[i]= camCmd_layerKind[ camCmdCount];
				camCmd_layerIndex[i]= camCmd_layerIndex[ camCmdCount];
				camCmd_workKind[i]= camCmd_workKind[ camCmdCount];
				camCmd_frame[i]= camCmd_frame[ camCmdCount];
				camCmd_move[i]= camCmd_move[ camCmdCount];
				// Step back so the command just moved into slot i is checked on this same pass.
				i--;
				continue;
			}			
			camCmd_frame[i]-=1;
			switch( camCmdKind[i])
			{
			///////////////////////////////////////////////////////////////////
			case CAMCMD_KIND_DIRECT_MOVE:
				// For direct moves, the layer-kind field carries the pixel kind and the
				// layer-index field carries the pixel amount.
				cameraView.pixel_kind=camCmd_layerKind[i] ;				//	레이어 위치 
				switch(camCmd_workKind[i])
				{
				case 0:
					cameraView.pixel_value+=camCmd_layerIndex[i];
					break;
					case	1:			//* 진동
						// Vibration alternates between the amount and 0 on odd and even frames. It
						// is forced to 0 on the final frame so the effect ends at rest.
						if(camCmd_frame[i]%2==1 )
							cameraView.move_pixelVal=camCmd_layerIndex[i];
						else
							cameraView.move_pixelVal=0;
						if(camCmd_frame[i]==0 )
							cameraView.move_pixelVal=0;
						break;  						
					case	2:		//*위치로
						cameraView.pixel_value =camCmd_layerIndex[i];	
						break;  
				}					
				// The move value is taken as an RGB colour and always made fully opaque by setting
				// the top alpha byte.
				cameraView.pixel_color  =0xff000000| camCmd_move[i];		
				break;
				///////////////////////////////////////////////////////////////////
			case CAMCMD_KIND_SHAKE:						//여기에서는 회전값을 다루기로...
				// Only layer kind 0 rotates the camera. Other layer kinds make a shake command do
				// nothing but count down.
				if( camCmd_layerKind[i]==0)
				{
					// The ones digit of the work kind picks the operation: 0 adds, 1 vibrates, 2
					// sets. Rotation ignores the tens digit.
					switch(camCmd_workKind[i]%10)
					{
					case	0:
						cameraView.rotate+=camCmd_move[i];
						break;
					case	1:			//* 진동
						// The sign flips each frame, so the rotation jitters between +move and
						// -move around its base value.
						cameraView.move_rotate=camCmd_frame[i]%2==0?camCmd_move[i]:-camCmd_move[i];
						break;  
					case	2:		//*위치로
						cameraView.rotate =camCmd_move[i];
						break;  
					}
				}					
				break;
				///////////////////////////////////////////////////////////////////
			case CAMCMD_KIND_MOVING:	
				switch( camCmd_layerKind[i])
				{
				default:
					break;
					///////////////////////////////////////////////////////////////////
					// 카메라가 평행이동 한다는 의미.					
				case	0:
					// The ones digit picks the operation (0 add, 1 vibrate, 2 set) and the tens
					// digit picks the axis (0 x, 1 y, 2 z). For example, work kind 21 vibrates
					// along z and 12 sets y.
					switch(camCmd_workKind[i]%10)
					{
					case	0:
						switch(camCmd_workKind[i]/10)
						{
						case	0:
							cameraView.x+=camCmd_move[i];
							break;
						case	1:
							cameraView.y+=camCmd_move[i];
							break;
						case	2:
							cameraView.z+=camCmd_move[i];
							break;
						}
						break;
					case	1:			//* 진동
						switch(camCmd_workKind[i]/10)
						{
						case	0:
							// Vibration writes the move_* offset fields, not the base position, so
							// the camera returns to its base once the offset is cleared.
							cameraView.move_x=camCmd_frame[i]%2==0?camCmd_move[i]:-camCmd_move[i];
							break;
						case	1:
							cameraView.move_y=camCmd_frame[i]%2==0?camCmd_move[i]:-camCmd_move[i];
							break;
						case	2:
							cameraView.move_z=camCmd_frame[i]%2==0?camCmd_move[i]:-camCmd_move[i];
							break;
						}
						break;  
					case	2:		//*위치로
						switch(camCmd_workKind[i]/10)
						{
						case	0:
							cameraView.x=camCmd_move[i];
							break;
						case	1:
							cameraView.y=camCmd_move[i];
							break;
						case	2:
							cameraView.z=camCmd_move[i];
							break;
						}
						break;  
					}
					break;
					///////////////////////////////////////////////////////////////////
					// 레이어는 명령에 저장된 레이어 인덱스로 선택된다.
				case	1:
					layerIndex=camCmd_layerIndex[i];
					switch(camCmd_workKind[i]%10)
					{
					case	0:
						switch(camCmd_workKind[i]/10)
						{
						case	0:
							// The stored layer index picks the layer, so a command moved by a
							// swap removal keeps acting on the same layer.
							vector3_layer[layerIndex].x+=camCmd_move[i];
							break;
						case	1:
							vector3_layer[layerIndex].y+=camCmd_move[i];
							break;
						case	2:
							vector3_layer[layerIndex].z+=camCmd_move[i];
							break;
						}
						break;
					case	1:			//* 진동
						switch(camCmd_workKind[i]/10)
						{
						case	0:
							vector3_layer_offset[layerIndex].x			=camCmd_frame[i]%2==0?camCmd_move[i] :-camCmd_move[i];
							break;
						case	1:
							vector3_layer_offset[layerIndex].y			=camCmd_frame[i]%2==0?camCmd_move[i] :-camCmd_move[i];
							break;
						case	2:
							vector3_layer_offset[layerIndex].z			=camCmd_frame[i]%2==0?camCmd_move[i] :-camCmd_move[i];
							break;
						}
						break;  
					case	2:		//*위치로
						switch(camCmd_workKind[i]/10)
						{
						case	0:
							vector3_layer[layerIndex].x=camCmd_move[i];
							break;
						case	1:
							vector3_layer[layerIndex].y=camCmd_move[i];
							break;
						case	2:
							vector3_layer[layerIndex].z=camCmd_move[i];
							break;
						}
						break;  
					}
					break;
					///////////////////////////////////////////////////////////////////
					// 케릭터를 이동
				case	2:
					// The layer index here is a character kind. It is turned into that character's
					// position in characterList, and kinds not in the scene are skipped.
					layerIndex= CheckCharaListIndex(camCmd_layerIndex[i]);
					if( layerIndex<0) break;
					switch(camCmd_workKind[i]%10)
					{
					case	0:
						switch(camCmd_workKind[i]/10)
						{
						case	0:
							vector3_character[layerIndex].x+=camCmd_move[i];
							break;
						case	1:
							vector3_character[layerIndex].y+=camCmd_move[i];
							break;
						case	2:
							vector3_character[layerIndex].z+=camCmd_move[i];
							break;
						}
						break;
					case	1:			//* 진동
						switch(camCmd_workKind[i]/10)
						{
						case	0:
							vector3_character_offset[layerIndex].x			=camCmd_frame[i]%2==0?camCmd_move[i] :-camCmd_move[i];
							break;
						case	1:
							vector3_character_offset[layerIndex].y			=camCmd_frame[i]%2==0?camCmd_move[i] :-camCmd_move[i];
							break;
						case	2:
							vector3_character_offset[layerIndex].z			=camCmd_frame[i]%2==0?camCmd_move[i] :-camCmd_move[i];
							break;
						}
						break;  
					case	2:		//*위치로
						switch(camCmd_workKind[i]/10)
						{
						case	0:
							vector3_character[layerIndex].x=camCmd_move[i];
							break;
						case	1:
							vector3_character[layerIndex].y=camCmd_move[i];
							break;
						case	2:
							vector3_character[layerIndex].z=camCmd_move[i];
							break;
						}
						break;  
					}						
					break;
				}					
				break;
			}

		}				
		
	}			
			
	
///////////////////////////////////////////////////////////////////////////
//  추가적으로 등록된 케릭터들이 존재하는지 검사합니다.
///////////////////////////////////////////////////////////////////////////
	public boolean  CheckAddChara(int chara_kind)
	{
		// Duplicates are rejected, so each character kind appears once and its list position stays
		// stable for the vector3_character lookups.
		for(int i=0;i< characterCount;i++)
		{
			if( characterList[i]==chara_kind)
				return false;
		}
		// The kind is narrowed to a byte before storing, so only kinds in -128..127 are kept
		// unchanged.
		characterList[characterCount]= (byte)chara_kind;
		characterCount++;
		return true;
	}	
	public boolean CheckCharaAdded(int chara_kind)
	{
		for(int i=0;i<characterCount;i++)
		{
			if(characterList[i]== chara_kind)
				return true;
		}
		return false;
	}
	/**
	 * Returns -1 when the kind is not in the scene. Callers use that to skip the command.
	 */
	public int  CheckCharaListIndex(int chara_kind)
	{
		for(int i=0;i<characterCount;i++)
		{
			if(characterList[i]== chara_kind)
				return i;
		}
		return -1;
	}		
	
	
	/**
	@relates	SceneSpeech
	@brief		SceneSpeech 를 종료함.<br>
	@param		bExit_or_FreeData 데이터를 모두 해제하냐(true) , Explain 만 할당 해제하냐
	@remark		SceneSpeech 를 종료함.<br> 
	*/
	public void EndSpeech(boolean bExit_or_FreeData)	
	{
		// Each character's data is released and then reinitialised before the scene itself is
		// reset.
		for(int i=0;i<characterCount;i++)
		{
			def.FreeCharData(characterList[i]);	
			def.InitCharData(characterList[i]);
		}	
		if( bExit_or_FreeData)
			Free(true);
		init();		
		// This must come after init(), which sets speechMode back to 0. It leaves -1 to mark the
		// scene as ended.
		speechMode=-1;	
	}
///////////////////////////////////////////////////////////////////////////
// 대사 케릭터를 다시 idle 로 초기화 해줍니다.
///////////////////////////////////////////////////////////////////////////
	public void InitSpeechChar()	
	{
		for(int i=0;i<characterCount;i++)
			CharacterManager.character[characterList[i]].InitSpeechLine();
	}

///////////////////////////////////////////////////////////////////////////
//자손 클성에서 override 되어서 setting 되는 정보들로 Speech 를 start 시키는 함수.
///////////////////////////////////////////////////////////////////////////
	public boolean StartSpeech()
	{
		// Line numbers run 0..line_total-1. After IncreaseLine passes the last line, line_cur
		// equals line_total and this returns false.
		if( line_cur<line_total)										
			return true;	
		return false;
	}
	/**
	@relates	SceneSpeech
	@brief		현재 설명 화면을 콘트롤한다.. 특별한 경우 이 함수는 자손 클래스에서 override 될 수 도 있다.<br>
	@return		기본 구현은 tick 을 증가시키고 0 을 돌려준다.
	*/
	public int Run()
	{
			tick++;
		return 0;
	}
	/**
	@relates	SceneSpeech
	@brief		해당 장면의 게임 스크립트를 동작시켜줍니다.<br>
	@param		scriptData 실행할 스크립트 데이터
	 */
	public void DrawDirect(byte[]	scriptData)
	{
		Applet.script.runScript( scriptData, 0 ,1);		
	}
	/**
	@relates	SceneSpeech
	@brief		resource 중 Binary 정보를 로드해서 세팅..<br>
	@remark		resource 중 Binary 정보를 로드해서 세팅..<br>
	 */
	public boolean LoadBinary(int recourceID)
	{
		byte[] dt= ClbLoader.LoadData_RegFile(recourceID);	
		if(dt==null)
		{
			line_total=0;
			return false;
		}
		return LoadBinary(dt);
	}
	/**
	@relates	SceneSpeech
	@brief		byte buffer[] 로 부터 읽어서 used Buffer 에 설정함.<br>
	 */
	public boolean LoadBinary(byte[] buff)
	{
		if(buff!=null)		//file 인경우
			SetBinary(buff);
		return true;
	}	
	/**
	@relates	SceneSpeech
	@brief		byte data[] 를 세팅..<br>
	@remark		byte data[] 를 세팅..<br>
	 */
	public boolean SetBinary(byte[] buff)	
	{
		int buf_pos;
		short len;
		// Free runs before initStructure because Free nulls the arrays that initStructure
		// recreates. Free also returns early if cmd_list is already null.
		Free(true);		
		initStructure();
		buf_pos=0;		
		// Layout: the length short counts the line-total short plus the text block. The text block
		// is therefore len-2 bytes, followed by one byte giving the element count.
		len=ClbUtil.readShort(buff, buf_pos);	buf_pos+=2;			//len
		line_total = ClbUtil.readShort(buff, buf_pos);	buf_pos+=2;		//line total	
		// The text block starts with a table of 2-byte offsets, one per line. Each line record is:
		// character byte, face byte, length byte, then the text bytes.
		data =new byte[len-2];										//text data
		System.arraycopy(buff, buf_pos , data , 0, data.length);		
		buf_pos+= data.length;
		data_length=(short)data.length;
		
		// A single byte read this way is signed, so counts above 127 come out negative and are
		// treated as no elements.
		elem_id_total = (short)buff[buf_pos++];						// 생성 엘리멘트 수설정 0 이면.. 없는거임.
		if( elem_id_total > 0)				//생성된 엘리멘트가 있다.
		{
			elem_arr = new byte[ elem_id_total][];
			for(int i=0;i< elem_id_total ;i++)
			{
				// Each element on disk is a 2-byte index, a 1-byte kind, a 2-byte length and then
				// the payload. In memory it is rebuilt as index(2), kind(1), payload.
				short elem_index=ClbUtil.readShort(buff, buf_pos);	buf_pos+=2;			//index
				short elem_kind= buff[buf_pos++];
				short elem_len=ClbUtil.readShort(buff, buf_pos);	buf_pos+=2;			//len
				elem_arr[i]=new byte[3+elem_len];
				ClbUtil.writeShort_Sign(elem_index,elem_arr[i],0);
				elem_arr[i][2]=(byte)elem_kind;
				System.arraycopy(buff, buf_pos , elem_arr[i] ,3, elem_len);		
				buf_pos+=elem_len;
			}			
		}
		// init() runs last so line_cur is -1 and no line is selected until SetLine is called.
		init();
		return true;
	}
	/**
	@relates	SceneSpeech
	@brief		해당 장면을 free 시킨다.<br>
	@param		freeChar false 면 케릭터 데이터는 그대로 유지
	@remark		해당 장면을 free 시킨다.<br>
	 */	
	public void Free(boolean freeChar)
	{
		if( cmd_list==null) return;
		data=null;
		elem_arr=null;
		cmd_list=null;
		byteData_list=null;
		////////////////////////////////////////
		myViewRes vRes;
		// This walks CAMCMD_LIST_MAXNUM slots, which matches the 10-slot directDraw arrays made in
		// initStructure.
		for(int i=0;i<CAMCMD_LIST_MAXNUM;i++)
		{
			vRes= directDraw_resList[i];
			if(vRes !=null)
			{
				ClbLoader.DeleteMyViewResource( vRes,ResourceManager.imgResHashTable);
				directDraw_resList[i]=null;				
			}
			if( directDraw_data[i]!=null )
				directDraw_data[i]=null;							
		}
		directDraw_resList=null;		
		directDraw_data =null;
		
		for(int i=0;i<5;i++)
		{
			if(scriptInst_list[i]!=null)
			{
				// Script kind 0 is released through ScriptCode_Base and every other kind through
				// ScriptCode_Obj.
				if(scriptInst_list[i].scriptCode.script_kind==0)
					ScriptCode_Base.FreeScriptCodeObj( scriptInst_list[i].scriptCode);
				else
					ScriptCode_Obj.FreeScriptCodeObj(scriptInst_list[i].scriptCode);
				scriptInst_list[i].scriptCode =null;
				scriptInst_list[i]=null;
			}
		}
		scriptInst_list=null;		

		
		if( freeChar)
		{
			def.FreeDataAllCharacter();	//데이터 다 소멸시키기
		}				
		Graph.ResetClip();	
	}		
	
/////////////////////////////////////////////////////////////////////////////
//다 읽었을때 버튼을 누르면 제일 마지막줄로 parsingTxtBuf , 그리고 다시 마지막 키를 누르면 빠져 나가게 만든다.
/////////////////////////////////////////////////////////////////////////////	
	public void SkipSpeechDone()
	{		
		// With no pages, or on the last page, the first press shows the whole text and marks it
		// finished (-1).
		if( ClbTextData.GetTotalPage()==0)
		{
			speechWordPos=speechWordLen;
			speechState=-1;			
			speechState_tick=0;
		}
		else if( ClbTextData.GetCurPage() == ClbTextData.GetTotalPage()-1 )
		{
			speechWordPos=speechWordLen;
			speechState=-1;			
			speechState_tick=0;
		}		
		else if( ClbTextData.GetCurPage() < ClbTextData.GetTotalPage()-1)
		{
			// On earlier pages the first press reveals up to the start of the next page's first
			// line. The next press turns the page.
			if( speechWordPos < ClbTextData.parsingTxt[ ClbTextData.curTextIndex][(ClbTextData.GetCurPage()+1)*ClbTextData.GetOnePageLineNum()])
				speechWordPos = ClbTextData.parsingTxt[ ClbTextData.curTextIndex][(ClbTextData.GetCurPage()+1)*ClbTextData.GetOnePageLineNum()];
			else
			{
				ClbTextData.NextPage();
			}
		}			
	}	
	/**
	@relates	SceneSpeech
	@brief		해당 장면 범위에서 전처리되어 있던 Line 에 범위를 제한한다.<br>
	@remark		해당 장면 범위에서 전처리되어 있던 Line 에 범위를 제한한다.<br>
	 */	
	public void SetLineRange(int start , int end)
	{
		// A negative start means from line 0 and a negative end means through line_total.
		if(start<0)
			line_start=0;
		else
			line_start=(short)start;

		if(end <0)
			line_end=line_total;
		else
			line_end=(short)end;
	}
	 /////////////////////////////////////////////////////////////////////////////
	/**
	@relates	SceneSpeech
	@brief		추가 라인으로 번호로 조절한다..<br>
	@param		line 선언한 대상 라인 
	@remark		추가 라인으로 번호로 조절한다..<br>
	 */
	public boolean SetLine(int line)
	{
		if(line >= line_total ||line<0)	///라인 번호 초과
		{
			return false;			
		}
		line_cur=(short)line;
		// Line n's record offset is read from the table at data[2n]. For example, line 3 reads the
		// short at byte 6.
		line_point= ClbUtil.readShort( data, line<<1);	
		StartSpeech();
		return true;
	}	
	/////////////////////////////////////////////////////////////////////////////
	/**
	@relates	SceneSpeech
	@brief		추가 라인으로 번호로 조절한다..<br>
	@remark		추가 라인으로 번호로 조절한다..<br>
	 */
	public void IncreaseLine()
	{
		// line_cur is incremented before SetLine checks the range. Stepping past the last line
		// leaves line_cur at line_total even though SetLine refuses it.
		if(line_cur<line_total)				///현재 실행 대상의 라인이 전체 라인 과 같으면.. 그대로~
			SetLine( ++line_cur);
	}	
	/////////////////////////////////////////////////////////////////////////////
	/**
	@relates	SceneSpeech
	@brief		감소 라인으로 번호로 조절한다..<br>
	@remark		감소 라인으로 번호로 조절한다..<br>
	 */
	public void decLine()
	{
		// This only runs while line_cur is above 0, so it never goes below line 0.
		if(line_cur>0)				///첫 라인이면.. 그대로~
			SetLine( --line_cur);
	}	
	/////////////////////////////////////////////////////////////////////////////
	/**
	@relates	SceneSpeech
	@brief		현재 라인의 케릭터 코드를 알아낸다.<br>
	@return		해당 케릭터 코드
	@remark		현재 라인의 케릭터 코드를 알아낸다.<br> 
	 */
	public int CurCharaByLine()	
	{
		// The character code is the first byte of the line record, read as unsigned 0..255.
		return (int ) data[line_point]&0xff;
	}
	/////////////////////////////////////////////////////////////////////////////
	/**
	@relates	SceneSpeech
	@brief		현재 라인의 케릭터 얼굴 코드를 알아낸다.<br>
	@return		해당 얼굴 코드
	@remark		현재 라인의 케릭터 얼굴 코드를 알아낸다.<br> 
	 */
	public int CurFaceByLine()	
	{
		return (int ) data[line_point+1]&0xff;
	}	
/////////////////////////////////////////////////////////////////////////////
//현재 라인의 문자열을 얻어온다.
/////////////////////////////////////////////////////////////////////////////
	public String CurStringByLine()
	{
		String rv="";
		try
		{
			// The text starts 3 bytes into the record, and the third byte gives its length in
			// bytes. Any failure leaves the result as an empty string.
			rv=new String(data, line_point+3 ,data[line_point+2]&0xff);			
		}catch(Exception e)
		{
			
		}
		return rv;
	}
	/////////////////////////////////////////////////////////////////////////////
	/**
	@relates	SceneSpeech
	@brief		현재 수행중인 라인 수를 가져온다.<br>
	@return		현재 수행중인 해당 라인 수 
	@remark		현재 수행중인 라인 수를 가져온다.<br> 
	 */
	public int CurLine()
	{
		return line_cur;
	}	
	/////////////////////////////////////////////////////////////////////////////
	/**
	@relates	SceneSpeech
	@brief		전체 라인 수를 가져온다.<br>
	@return		해당 대사에 참여하는 전체 라인 수
	@remark		전체 라인 수를 가져온다.<br> 
	 */
	public int TotalLine()
	{
		return line_total;
	}		
	public byte[] GetStartElementData(int start_element_code)
	{
		for(int i=0 ;i< elem_id_total ;i++)
		{
			// This compares only the first stored byte of the 2-byte element index with the code.
			if( elem_arr[i][0]==start_element_code)
			{
				return elem_arr[i];
			}			
		}
		return null;		
	}	
	
	/**
	@relates	SceneSpeech
	@brief		현재 기리기 명령어를 삭제한다..<br>
	@remark		현재 기리기 명령어를 삭제한다..<br>
	 */	
	public void CommandDelete(int index)
	{
		// Commands after index are shifted down one slot by copying 15 bytes each, which keeps
		// their order.
		if( index >=cmd_count-1)				////참이면.. 가장 마지막이겠네~
			cmd_count--;
		else
		{
			cmd_count--;
			while( index < cmd_count)
			{
				System.arraycopy( cmd_list[index+1] , 0, cmd_list[index],0,15 );
				index++;
			}
		}		
		// Keeps the count from going negative when deleting from an empty list.
		if( cmd_count<0)
			cmd_count=0;
	}	
	
/////////////////////////////////////////////////////////////////////////////
//추가된 스피치 커맨드 체크해서  apply 시키기..
/////////////////////////////////////////////////////////////////////////////
	public int CommandCheck()	{
		int rv=0;
		// State 0 runs commands whose trigger byte [1] is 0. A positive result stops the pass and
		// keeps the state at 0 so they are retried.
		if(speechState==0)
		{
			for(int i=0;i<cmd_count;i++)
			{
				if(cmd_list[i][1]==0)	
				{
					rv=CommandApply(cmd_list[i]);
					if( rv >0)	return 0;
					else if( rv==0) 
					{
						CommandDelete(i);
						// Step back because the next command has shifted into slot i.
						i--;
					}
					else if( rv==-1)  { EndSpeech(true); return -1;}
					else if( rv==-2)  { CommandDelete(i);  return 0;}
					else if( rv==-3)  { EndSpeech(true);  return 0;}								
				}
			}			
			// Once every trigger-0 command has finished, the state moves on to showing text.
			speechState=1;	
			speechState_tick=0;
		}
		else if( speechState>0)
		{
			for(int i=0;i<cmd_count;i++)
			{
				if(cmd_list[i][1]>0)									////기본적인 우선 순위로 인해.. 처리 되어야 할 명령중에...
				{
					// Commands with a positive trigger byte fire once the displayed text position
					// reaches that character count.
					if( speechWordPos >= cmd_list[i][1])
					{
						rv=CommandApply(cmd_list[i]);
						if( rv >0)	;
						else if( rv==0) 
						{
							CommandDelete(i);
							i--;
						}
						else if( rv==-1)  { EndSpeech(true); return -1;}
						else if( rv==-2)  { CommandDelete(i);  return 0;}
						else if( rv==-3)  { EndSpeech(true);  return 0;}
					}
				}
			}			
		}
		else 		////////////////////
		{
			// In the finished state every remaining command runs. The speech only counts as done
			// once none of them returns a positive (still running) result.
			int count=0;
			for(int i=0;i<cmd_count;i++)
			{
				rv=CommandApply(cmd_list[i]);
				if( rv >0)	count++;
				else if( rv==0) 
				{
					CommandDelete(i);
					i--;
				}
				else if( rv==-1)  { EndSpeech(true); return -1;}
				else if( rv==-2)  { CommandDelete(i);  return 0;}
				else if( rv==-3)  { EndSpeech(true);  return -1;}
			}
			if( count==0)
				bSpeechDone=true;			
		}
		return 0;
	}
	
	/**
	 * Result codes: positive means still running, 0 means finished and deleted, -1 and -3 end the
	 * speech, and -2 deletes it and stops the pass. The base version always returns 0.
	 */
	public int CommandApply(byte[] cmd)
	{
		return 0;
	}	
	/**
	@relates	SceneSpeech
	@brief		SceneSpeech 의 draw 를 수행한다.<br>
	@remark		SceneSpeech 의 draw 를 수행한다.<br>
	 */	
	public void Draw(){
	}
	
	/**
	@relates	SceneSpeech
	@brief		키입력을 콘트롤 한다..<br>
	@param		key_Flag 키 입력 
	@return		0 스킵 그대로 처리 , 1 다른 키 대입 returnValue 로 사용
	@remark		키입력을 콘트롤 한다..<br>
	 */		
	public int KeyControl(int key_Flag)
	{
		// A zero key flag means no key was pressed and returns 0. Any other flag returns 1.
		if( key_Flag==0) 
			return 0;
		return 1;
	}	
	
	public void SetScriptCommand(int commandKind ,int val1 ,int val2 ,int val3 ,int val4 ,int val5)	
	{
		
	}

}
