package com.ellator.game.gostopjc.data;

public class GameScript
{
	public static final int STORYMODE_SCRIPT			= 0;
	public static final int INFINITYMODE_SCRIPT			= 1;
	/**
	 * Story, infinity and all-in modes are distinct values for scriptMode.
	 */
	public static final int STORYMODE_SCRIPT_HERO_ALLIN	= 10;

	public static final int STORYMODE_STEP_1	= 0;
	public static final int STORYMODE_STEP_END	= 1;

	public static final int SCENE_PROLOGUE = 20;			//프롤로그씬
	public static final int SCENE_EPILOGUE = 21;			//에필로그씬
	//현재진행중인 스크립트의 모드값.
	public int	scriptMode;

	public int 			scene_id;		//현재 진행중인 씬의 아이디.
	public int 			line_start;		//현재 스크립트의 STR String번호중 시작줄
	public int 			line_end;		//현재 스크립트의 STR String번호중 끝줄
	public int 			scene_kind;		//STORYSCENE_KIND
	public int 			scene_clip_x,scene_clip_y;			//씬 클립시작 좌표
	public int 			scene_clip_width,scene_clip_height;	//씬 클립 가로 세로 크기
	
	public int 			char_face,char_dir;					//캐릭터 얼굴과 방향
	public int 			char_motion;
	public int 			char_kind;
	public int			char_draw_kind;
	public int  		script_kind;//종류
	public int			script_param;
	public int			script_param2;
	public int			script_param3;
	public String 		speechStr;			//씬에서 읽어야할 문자열 데이터.
	public String 		str_data;			
	public int			tick;

	public void init()
	{
		scriptMode  = STORYMODE_SCRIPT;
	}
	/**
	 * Resets to story mode and clears the string data; always returns true.
	 */
	public boolean Free()
	{
		scriptMode = STORYMODE_SCRIPT;
		str_data = "";
		return true;
	}
	public int Run()
	{
		tick++;
		
		return 0;		
	}
	public boolean Set(int _scriptMode,int _scene_id,int _script_kind,int _script_param)
	{
		return true;
	}
	public void Draw(){}
	public void SetTouchSetScene()	{}
	
	public boolean KeyProcess(int key)
	{
		if(key==0)		return false;
		
		// Key input is ignored for the first 5 ticks so a held key does not skip a scene at once.
		if(tick<5)					return false;
		return true;
	}

}
