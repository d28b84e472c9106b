/*
 * Drives a one-line ticker that cycles through the player's record stats (streaks, best and worst
 * scores and money, win-loss tallies). In play modes 1 and 2 it sometimes shows an event notice
 * instead. ChangeState picks the entry and builds infoStr. Update advances a small per-frame
 * animation state machine: slide in, idle, slide out, then pick the next entry. Paint draws
 * infoStr with an offset and gray level taken from runState and runState_tick. Stat values are
 * read from def.defaultHeroData only when an entry is chosen, so the text stays fixed while it is
 * on screen.
 */
package com.ellator.game.gostopjc.game.gostop;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.game.GameMain;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.lib.Graph;

public class GostopInfo{
    
    /**
     * Values for cat: a normal stat entry or an event notice; Paint switches font for the latter.
     */
    public static final byte CAT_NORMAL = 0;
    public static final byte CAT_EVENT_GAME = 1;
    
    public static final byte INFO_STRAIGHT_WIN_TODAY    = 0;    //오늘 최고 연승
    public static final byte INFO_STRAIGHT_LOSE_TODAY   = 1;    //오늘 최고 연패
    public static final byte INFO_STRAIGHT_WIN_TOTAL    = 2;    //역대 최고 연승
    public static final byte INFO_STRAIGHT_LOSE_TOTAL   = 3;    //역대 최고 연패
    
    public static final byte INFO_BEST_SCORE_TODAY      = 4;    //오늘 최고 점수
    public static final byte INFO_BEST_SCORE_TOTAL      = 5;    //역대 최고 점수
    public static final byte INFO_BEST_MONEY_TODAY      = 6;    //오늘 최고 머니
    public static final byte INFO_BEST_MONEY_TOTAL      = 7;    //역대 최고 머니
    public static final byte INFO_WORST_SCORE_TODAY     = 8;    //오늘 대패한 점수
    public static final byte INFO_WORST_MONEY_TODAY     = 9;    //오늘 대패한 머니
    public static final byte INFO_WINLOSE_TODAY         = 10;   //오늘 전적
    public static final byte INFO_WINLOSE_TOTAL         = 11;   //역대 전적
    /**
     * Count of stat entries; ChangeState wraps state modulo this, and info_title is indexed by
     * state, so it must hold this many titles.
     */
    public static final byte INFO_MAXNUM                = 12;
    public final static String[] info_title = {
        "오늘최고연승",
        "오늘최고연패",
        "역대최고연승",
        "역대최고연패",
        "오늘최고점수",
        "역대최고점수",
        "오늘최고머니",
        "역대최고머니",
        "오늘대패한점수",
        "오늘대패한머니",
        "오늘전적",
        "역대전적",
    };
    
    /**
     * Index of the current entry into info_title, 0 to INFO_MAXNUM-1.
     */
    public int state;
    public short cycle_count;
    public int cat;
    /**
     * Updates since the last ChangeState; the idle phase ends once it passes 150.
     */
    public int tick;
    
    /**
     * Animation phase: 0 idle, 1 sliding in, 2 sliding out; runState_tick counts updates within
     * the phase.
     */
    public int runState;
    public int runState_tick;
    /**
     * Entry to show after the slide-out; -1 or any out-of-range value means advance to the next
     * entry that has data.
     */
    public int nextState;
    public String infoStr;
    
    
    /**
     * In the event play modes the ticker starts on the event notice, keeping the current state
     * index; otherwise it advances from the current state to the next entry with data.
     */
    public void init(){
        if (Applet.playMode == 1 || Applet.playMode == 2){
            ChangeState(CAT_EVENT_GAME, state);
        }
        else{
            ChangeState();
        }
    }
    
    public void ChangeRunState(int nextRunState){
        runState = nextRunState;
        runState_tick = 0;
    }
    
    /**
     * Starts the slide-out; Update calls ChangeState only when it finishes, so the new text
     * appears six updates later.
     */
    public void PushState(int next){
        nextState = next;
        ChangeRunState(2);
    }
    
    public void ChangeState( ){
        int curState;
        boolean lose = false;
        curState = state;
        // Any nonzero previous winner counts as a loss, which decides whether the win-streak or
        // the lose-streak entries are eligible below.
        if (GameMain.gameGostop.m_BeforeWinner != 0 ){
            lose = true;
        }
        //@ 이벤트 관련 모드에서는 가끔 이벤트 공지를 띄운다.
        if( ( Applet.playMode == 1  ||   Applet.playMode == 2 ) && cat != CAT_EVENT_GAME && ClbUtil.Rand(100)<30 )
        {
            // When Rand(100) returns under 30 and the current entry is not already the event
            // notice, the notice replaces the next stat. curState is passed along so the rotation
            // resumes from there afterwards.
            ChangeState(CAT_EVENT_GAME, curState);
             
        }  
        else
        {
            // Steps forward from the current entry, skipping entries whose data is zero.
            // INFO_BEST_MONEY_TODAY (6) has no case and reaches default, so it is always accepted
            // and the loop ends within INFO_MAXNUM steps. For example, from state 3, with today's
            // best score zero but an all-time best, it skips 4 and lands on 5.
            while ( true ){
                curState = (curState +1 )% INFO_MAXNUM;
                switch (curState){
                    case INFO_STRAIGHT_WIN_TODAY: //0
                        // Win streaks are shown only after a win, and lose streaks only after a
                        // loss.
                        if (lose ||  def.defaultHeroData.m_swin_today == 0 )
                            continue;
                        break;
                    case INFO_STRAIGHT_LOSE_TODAY: //1
                        if (!lose ||  def.defaultHeroData.m_slose_today == 0 )
                            continue;
                        break;
                    case INFO_STRAIGHT_WIN_TOTAL: //2
                        if (lose || def.defaultHeroData.m_swin == 0 )
                            continue;
                        break;
                    case INFO_STRAIGHT_LOSE_TOTAL: //3
                        if (!lose || def.defaultHeroData.m_slose == 0 )
                            continue;
                        break;
                    case INFO_BEST_SCORE_TODAY: //4
                        if (def.defaultHeroData.m_MaxMultScore_today == 0 )
                            continue;
                        break;
                    case INFO_BEST_SCORE_TOTAL: //5
                        if (def.defaultHeroData.m_MaxMultScore == 0 )
                            continue;
                        break;
                    case INFO_BEST_MONEY_TOTAL:
                        if (def.defaultHeroData.m_MaxMoney == 0 )
                            continue;
                        break;
                    case INFO_WORST_SCORE_TODAY:
                    	if (def.defaultHeroData.m_MaxScoreLose_today == 0 )
                            continue;
                        break;
                    case INFO_WORST_MONEY_TODAY:
                        if (def.defaultHeroData.m_MaxMoneyLose_today == 0 )
                            continue;
                        break;
                    case INFO_WINLOSE_TODAY:
                        // Skipped only when both tallies are zero; one win or one loss is enough.
                        if (def.defaultHeroData.m_win_today == 0 && def.defaultHeroData.m_lose_today == 0 )
                            continue;
                        break;
                    case INFO_WINLOSE_TOTAL:
                        if (def.defaultHeroData.GetWinCnt()== 0 && def.defaultHeroData.GetLoseCnt()== 0 )
                            continue;
                        break;
                    default:
                        break;
                }
                ChangeState(CAT_NORMAL, curState);
                return;
            }        
        }
        
            
        
    }
    /**
     * Enters the slide-in phase and builds infoStr as the title prefix plus the formatted value.
     * state must be a valid title index, because info_title is read before the try block.
     */
    public void ChangeState(int pCat, int nextState){
        cat = pCat;
        
        state = nextState;
        tick = 0;
        infoStr = info_title[state]+": ";
        
        ChangeRunState(1);
        
        try{
            
        if( cat == CAT_EVENT_GAME)
        {
            if( Applet.playMode ==  1)
            {
                // In mode 1 with invite data present, the text stays as just the title prefix;
                // without it, the stat for state is appended as usual.
                if( Applet.inviteData.curInviteData != null)
                    return;
            }
            else if (Applet.playMode ==  2)
            {
                // Mode 2 replaces the text with the current event line. Only a line longer than
                // two characters is used on its own; otherwise the stat text is appended after it.
                infoStr = Applet.eventRegist.ReturnStringLineCurEvent();
                if( infoStr.length()>2 )
                    return;
            }
        }    
            
            
        switch (state){
            case INFO_STRAIGHT_WIN_TODAY:
                infoStr = infoStr+ def.defaultHeroData.m_swin_today+"승"; 
                break;
            case INFO_STRAIGHT_LOSE_TODAY:
                // The value is negated for display, so a stored -3 prints as 3패.
                infoStr = infoStr+ (-def.defaultHeroData.m_slose_today)+"패"; 
                break;
            case INFO_STRAIGHT_WIN_TOTAL:
                infoStr = infoStr+ def.defaultHeroData.m_swin+"승"; 
                break;
            case INFO_STRAIGHT_LOSE_TOTAL:
                infoStr = infoStr+ (-def.defaultHeroData.m_slose)+"패"; 
                break;
            case INFO_BEST_SCORE_TODAY:
                infoStr = infoStr+ Applet.ConvertNumberDotString( def.defaultHeroData.m_MaxMultScore_today )+"점"; 
                break;
            case INFO_BEST_SCORE_TOTAL:
                infoStr = infoStr+ Applet.ConvertNumberDotString( def.defaultHeroData.m_MaxMultScore )+"점"; 
                break;
            case INFO_BEST_MONEY_TODAY:
                infoStr = infoStr+ Applet.ConvertMoneyString( def.defaultHeroData.m_MaxMoney_today, 1 ); 
                break;
            case INFO_BEST_MONEY_TOTAL:
                infoStr = infoStr+ Applet.ConvertMoneyString( def.defaultHeroData.m_MaxMoney, 1 ); 
                break;
            case INFO_WORST_SCORE_TODAY:
                infoStr = infoStr+ Applet.ConvertNumberDotString( def.defaultHeroData.m_MaxScoreLose_today )+"점"; 
                break;
            case INFO_WORST_MONEY_TODAY:
                infoStr = infoStr+ Applet.ConvertMoneyString( def.defaultHeroData.m_MaxMoneyLose_today, 1 ); 
                break;
            case INFO_WINLOSE_TODAY:{
                int cnt = def.defaultHeroData.m_win_today+def.defaultHeroData.m_lose_today;
                // Win rate uses integer division: 3 wins and 1 loss gives 300/4 = 75%, while 2
                // wins and 1 loss truncates to 66%. The cnt check avoids dividing by zero.
                if( cnt>0 )
                    infoStr = infoStr+ String.format( "%d승%d패(승률%d%%)", def.defaultHeroData.m_win_today, def.defaultHeroData.m_lose_today, (def.defaultHeroData.m_win_today*100)/cnt );
                else
                    infoStr = infoStr+ String.format( "%d승%d패", def.defaultHeroData.m_win_today, def.defaultHeroData.m_lose_today ); 
                }break;
            case INFO_WINLOSE_TOTAL:{
                int cnt = def.defaultHeroData.GetWinCnt()+def.defaultHeroData.GetLoseCnt();
                if( cnt>0 )
                    infoStr = infoStr+ String.format( "%d승%d패(승률%d%%)", def.defaultHeroData.GetWinCnt(), def.defaultHeroData.GetLoseCnt(), (def.defaultHeroData.GetWinCnt()*100)/cnt );
                else
                    infoStr = infoStr+ String.format( "%d승%d패", def.defaultHeroData.GetWinCnt(), def.defaultHeroData.GetLoseCnt() ); 
                }break;
        }
        }catch( Exception e ){
        }
        
    }
    
    /**
     * Called once per frame. Slide-in and slide-out each last until runState_tick exceeds 5. Idle
     * lasts until tick, counted since ChangeState and including the slide-in, exceeds 150; then
     * the slide-out begins, and its end triggers the next ChangeState.
     */
    public void Update(){
        tick++;
        runState_tick++;
        if( runState == 1 )
        {
            //인 on 액션
            if( runState_tick > 5 )
            {
                runState = 0;   //idle상태로..
            }
        }
        else if( runState == 2)
        {
            //아웃 off 액션
            if( runState_tick > 5 )
            {
                // The -1 from the idle timeout falls to ChangeState(), which picks the next
                // eligible entry or, in event modes, sometimes the notice.
                if ( nextState >=0 && nextState <INFO_MAXNUM)
                    ChangeState( CAT_NORMAL, nextState );
                else    //-1은 다음것으로 연출한다.
                    ChangeState();
            }
        }
        else    //runState 0: idle
        {
            if( tick>150)
            {
                PushState(-1);  //자기자신으로 off 시킨다.
            }
        }
    }
    
    public void Paint( int px, int py)
    {
        long color = -1;
        int margin_y = 0;
        int idx_y = 0;
        idx_y = py-6;
        // Clips to a 30-pixel band starting 6 pixels above py, so text offset outside it during
        // the slides is hidden.
        Graph.SetClip(0, idx_y, Graph.lcd_w, 30, 0, 1);
        if ( runState == 1 )    //인액션
        {
            //runState_tick = 0~5 까지 이동함.
            margin_y = -(5-runState_tick)*5;    //margin_y는 -25~0까지 변한다.
            // Gray level is packed into each RGB channel with full alpha: at runState_tick 3 the
            // offset is -10 and each channel is 120.
            color = 0xff000000|((runState_tick*40)<<16|(runState_tick*40)<<8|(runState_tick*40)<<0);     //색도 0~200으로 변한다.
        }
        else if ( runState == 2 )    //아웃액션
        {
            //runState_tick = 0~5 까지 이동함.
            margin_y = (runState_tick)*5;    //margin_y는 0~25까지 변한다.
            // Mirror of the slide-in: at runState_tick 2 the text sits 10 pixels down and each
            // channel is 120.
            color = 0xff000000|((40*(5-runState_tick))<<16|(40*(5-runState_tick))<<8|(40*(5-runState_tick))<<0);     //색상을 200~0으로
        }
        else
        {
            // Idle text is drawn opaque white at its rest position.
            color = 0xffffffff;
        }
        if (cat == CAT_EVENT_GAME)
        {
            Graph.SetColor(color);
            // Event notices use font 1; font 3 is restored afterwards so later text drawing is
            // unaffected.
            ClbTextData.SetFont(1);
            Graph.DRAWSTRING(px, py+margin_y, 0, 1, infoStr );
            ClbTextData.SetFont(3);
        }   
        else
        {
            Graph.SetColor(color);
            Graph.DRAWSTRING(px, py+margin_y, 0, 1, infoStr );
        }   
        Graph.ResetClip();
        
    }
}
