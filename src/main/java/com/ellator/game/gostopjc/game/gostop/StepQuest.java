/*
 * Tracks a ten-stage ladder of step quests, three per stage, whose kinds, goals and reward triples
 * come from the static tables indexed by stage and slot. After each game, CheckQuestScore adds
 * progress to unfinished quests and marks a quest 1 when it reaches its goal. ApplyQuestSuccess
 * pays quests at 1 and moves them to 2, and UpgradeNextStep advances the stage once all three are
 * at 2, which resets the quests. The stage and every quest value are held ciphered with
 * Applet.cipherKey and read or written only through the Get/Set helpers; SaveData and LoadData
 * move the ciphered ints unchanged.
 */
package com.ellator.game.gostopjc.game.gostop;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.data.M_Compensation;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.game.GameMain;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.ClbUtil;

public class StepQuest
{
    /**
     * Quest kind for each [stage][slot]; CheckQuestScore switches on it, and def.QUEST_NAME and
     * def.QUEST_MISSION are indexed by it.
     */
    public static byte[][] stepQuest_kind =
    {
        { 0, 1, 5 },
        { 2, 3, 7 },
        { 4, 5, 6 },
        { 2, 0, 7 },
        { 1, 4, 6 },
        { 3, 5, 7 },
        { 4, 1, 6 },
        { 0, 2, 5 },
        { 3, 7, 6 },
        { 5, 6, 7 },
    };
    /**
     * Target count for each [stage][slot]. For kind 6 this is a sum of scores rather than a number
     * of games, so stage 2 slot 2 needs 50000 points in total.
     */
    public static int[][] stepQuest_goal =
    {
        { 10, 10, 8 },
        { 15, 15, 50 },
        { 20, 15, 50000 },
        { 30, 30, 100 },
        { 40, 40, 500000 },
        { 50, 40, 150 },
        { 60, 60, 3000000 },
        { 80, 80, 70 },
        { 120, 350, 30000000 },
        { 200, 200000000, 500 },
    };
    /**
     * Reward values per stage, three per slot: slot i uses entries i*3 to i*3+2, passed in that
     * order to tempCompensation.Set.
     */
    public static short[][] stepQuest_comp = {
        { 4, 0, 1, 4, 0, 1, 4, 0, 1 },
        { 4, 0, 1, 4, 0, 1, 4, 0, 1 },
        { 4, 0, 2, 4, 0, 2, 4, 0, 2 },
        { 4, 0, 2, 4, 0, 2, 4, 0, 2 },
        { 4, 0, 2, 4, 0, 2, 4, 0, 2 },
        { 4, 0, 3, 4, 0, 3, 4, 0, 3 },
        { 4, 0, 3, 4, 0, 3, 4, 0, 3 },
        { 4, 0, 3, 4, 0, 3, 4, 0, 3 },
        { 4, 0, 4, 4, 0, 4, 4, 0, 4 },
        { 4, 0, 5, 4, 0, 5, 4, 0, 5 },
    };
    public QuestElemet[] quest;
    /**
     * Ciphered stage number, 0 to 9 when set through SetLevel.
     */
    private int stepLevel;
    
    
    public int GetStepLevel()				{ return ClbUtil.GetUnpackValueCipher( Applet.cipherKey, stepLevel );  }
    public void SetStepLevel( int v)		{ stepLevel = ClbUtil.PackValueCipher( Applet.cipherKey, v );   }
    /**
     * Adds to the stage and clamps at zero; there is no upper clamp here, unlike SetLevel.
     */
    public void AddStepLevel( int v)		{ v = GetStepLevel()+v;  if( v<0 )  v = 0; SetStepLevel(v);   }

    public class QuestElemet
    {
    
        /**
         * Both fields are stored ciphered with Applet.cipherKey, not as plain numbers.
         */
        private int success; // -1: init	1: success (need take).	2: fin (no need).
        private int curCnt; // cur success count.

    	
        /**
         * Resets progress to zero and the state to -1; this is done for all three slots on every
         * stage change.
         */
        public void Init()
        {
            SetCurCnt( (0) );
            SetSuccess(-1);
        }
        
        /**
         * This writes the raw ciphered ints, so a save is readable only with the same
         * Applet.cipherKey.
         */
        public boolean SaveData()
        {
            ClbRms.writeInt( success );
            ClbRms.writeInt( curCnt );

            return true;    //success
        }

        public boolean LoadData()
        {
            // Reads back in the order SaveData wrote: success, then curCnt.
            success = ClbRms.readInt();
            curCnt = ClbRms.readInt();

            return true;
        }
        


        public int GetSuccess()         { return ClbUtil.GetUnpackValueCipher( Applet.cipherKey, success );  }
        public void SetSuccess( int v)  { success = ClbUtil.PackValueCipher( Applet.cipherKey, v );   }
        
        public int GetCurCnt()          { return ClbUtil.GetUnpackValueCipher( Applet.cipherKey, curCnt );  }
        public void SetCurCnt( int v)   { curCnt = ClbUtil.PackValueCipher( Applet.cipherKey, v );   }
        public void AddCurCnt( int v)   { v = GetCurCnt()+v;  if( v<0 )  v = 0; SetCurCnt(v);   }
       
    }
    
    
    public StepQuest()
    {
        Init();
    }
    
    /**
     * Sets the stage to 0 and resets all quests through SetLevel, which also refreshes the quest
     * UI.
     */
    public void Initialize()
    {
        SetStepLevel(0);
        SetLevel(0);
    }
    
    /**
     * Allocates the three slots only once, so a later call keeps existing progress. The
     * constructor calls it, so quest is non-null by the time LoadData runs.
     */
    public void Init()
    {
        if( quest==null )
        {
            quest = new QuestElemet[3];
            for(int i = 0; i < 3; i++ )
            {
                quest[i] = new QuestElemet();
            }
        }
    }
    
    /**
     * Writes seven ints: the ciphered stage, then success and curCnt for each slot. LoadData must
     * read the same layout.
     */
    public boolean SaveData()
    {
        int i;

        ClbRms.writeInt( stepLevel );

        for(i = 0; i < 3; i++ )
        {
            quest[i].SaveData();
        }
        
        return true;    //success
    }

    public boolean LoadData()
    {
        int i;
        
        stepLevel = ClbRms.readInt();
        
        for(i = 0; i < 3; i++ )
        {
            quest[i].LoadData();
        }
        return true;
    }
    
    
    /**
     * Moves up one stage, stopping at 9. Unlike UpgradeNextStep, this neither checks quests nor
     * saves.
     */
    public void IncreaseLevel()
    {
        int curStep = GetStepLevel();
        if (curStep<9) 
        {
            curStep++;
            SetLevel(curStep);           
        }
    }
    
    
    public void SetLevel(int nStage)
    {
        int i;
        // Out-of-range stages are ignored, and nothing is reset.
        if( nStage<0 || nStage>=10)
            return;
        SetStepLevel(nStage);
    
        for(i = 0; i < 3; i++ )
            quest[i].Init();
        
        //@ 퀘스트 UI 갱신
        Applet.works.UpdateResult( 8 );
    }

    
    // 완료된 퀘스트 보상 지급 (퀘스트 성공에 따라 하나 이상 성공했으면 true, 아니면 false)
    public boolean ApplyQuestSuccess() 
    {
        int i;
        int stage;
        boolean retVal = false;
        for(i = 0; i < 3; i++ ) 
        {
            // Only quests marked 1 (goal reached, reward not taken) are paid, and each then
            // becomes 2 so it is not paid twice. For example, slot 1 at stage 2 uses entries 3 to
            // 5, giving 4, 0, 2.
            if( quest[i].GetSuccess() == 1 ) 
            {
                stage = GetStepLevel();    
                if( stage>=0 && stage<10 )
                {
                    Applet.tempCompensation.Set( stepQuest_comp[stage][ i * 3 + 0 ], stepQuest_comp[stage][ i * 3 + 1 ], stepQuest_comp[stage][ i * 3 + 2 ] );    
                    Applet.tempCompensation.Apply( true, true );
                    quest[i].SetSuccess(2);        // 보상에 따른 수령 처리                				
                    retVal = true;        // 하나 이상 성공했을 경우 세이브해야 되므로 true
                }
            }
        }            	
        // The save happens once, after all slots are handled, and only if something was paid.
        if( retVal ) //하나 이상 성공했을 경우만
        {
            Applet.SaveFile(13,0,0); // 세이브                
        }
        return retVal;
    }
    
    // 단계 퀘스트 성공갯수
    public int CountStepQuestSuccess() 
    {
        int cnt = 0;
        int i = 0;
        for( i = 0; i < 3; i++ )
        {
            // Counts only state 2, meaning rewarded quests; reached-but-unpaid quests (1) are not
            // counted.
            if( quest[i].GetSuccess()>1)
                cnt++;
        }       
        return cnt;
    }   
    
    // 다음 단계 진출
    public boolean UpgradeNextStep() 
    {
        int stage;
        // All three quests must have been rewarded. At stage 9 the clamp keeps the stage at 9
        // while SetLevel still resets the quests, so the last stage can be repeated.
        if( CountStepQuestSuccess() >= 3 )
        {
            stage = GetStepLevel() + 1;
            if( stage<0 ) stage = 0;
            if( stage>=10 ) stage = 9;
            SetLevel(stage);
            Applet.SaveFile(13,0,0); // 세이브                
            return true;
        }
        return false;
    }

    
    /* 
        퀘스트 평가
        이번 판에 새로 성공한 퀘스트 개수 반환
    */
    public int CheckQuestScore()
    {
        
        int i, ret;
        int stage;
        int success = 0;
        int successCnt = 0;
        
        ret = 0;

        Game_Gostop ggt = GameMain.gameGostop;
        GamePlayer plr = ggt.m_Player[0];
        
        stage = GetStepLevel();
        // A stage beyond the tables is clamped to the last row.
        if( stage >= 10 )
        {
            stage = 9;
        }
        for( i = 0; i < 3; i++ )
        {
            // Quests at 1 or below are evaluated, so a quest already at its goal but unpaid is
            // still processed.
            if( quest[i].GetSuccess() <= 1)
            {

                // Kinds 0 to 3 need m_MkCk at index 5 minus kind to be at least 3, and kind 4
                // needs GetCardCount(5) of at least 4. Kind 5 needs m_Mission[7] to be zero. Kinds
                // 6 and 7 need m_CurPlayer to be 0, with kind 6 adding the player's m_VScore
                // instead of 1.
                switch( stepQuest_kind[stage][i] )
                {
                    case 0:
                        if( plr.m_MkCk[ 5 ]>=3 )     success = 1; else success = 0;
                        break;
                    case 1:
                        if( plr.m_MkCk[ 4 ]>=3 )     success = 1; else success = 0;
                        break;
                    case 2:
                        if( plr.m_MkCk[ 3 ]>=3 )     success = 1; else success = 0;
                        break;
                    case 3:
                        if( plr.m_MkCk[ 2 ]>=3 )     success = 1; else success = 0;
                        break;
                    case 4:
                        if( plr.GetCardCount( 5 ) >=4 )     success = 1; else success = 0;
                        break;
                    case 5:
                        if( ggt.m_Mission[ 7 ]==0 )     success = 1; else success = 0;
                        break;
                    case 6:
                        if( ggt.m_CurPlayer == 0 )     success = plr.m_VScore; else success = 0;
                        break;
                    case 7:
                        if( ggt.m_CurPlayer == 0 )     success = 1; else success = 0;
                        break;
                    default:
                        success = 0;
                        break;
                }

                // A quest already at 1 passes even with no new progress. It adds 0 but still posts
                // a notice, is counted in ret and, since its count is still at the goal, in
                // successCnt.
                if( success > 0 || quest[i].GetSuccess() >= 1 )
                {
                    quest[i].AddCurCnt( success );
                    
                    //퀘스트 진행 공지
                    Applet.infoString = "단계퀘스트 획득:";
                    // From the second counted success on, the notice shows the goal and the
                    // current count; the first shows only the quest name.
                    if (quest[i].GetCurCnt()>1)
                    {
                        Applet.infoString += String.format( def.QUEST_MISSION[stepQuest_kind[stage][i]], stepQuest_goal[stage][i] );
                        Applet.infoString += String.format(" (현재:%d회)",quest[i].GetCurCnt());
                    }
                    else
                        Applet.infoString += def.QUEST_NAME[stepQuest_kind[stage][i]];
                    Applet.AddNoticeString( Applet.infoString, 3 );
                    
                    // For example, a kind 0 quest at stage 0 becomes 1 on its tenth qualifying
                    // game.
                    if( quest[i].GetCurCnt() >= stepQuest_goal[stage][i] )
                    {
                        quest[i].SetSuccess( 1 );
                        successCnt++;
                    }
                    ret++;
                }

                
            }
        }

        // ret counts every quest processed this round, so a save follows any progress or notice.
        if( ret > 0 )
        {
            // 세이브
            Applet.SaveFile( 13, 0, 0 );
        }

        return successCnt;
    }


    /**
     * Uses font 3 by default.
     */
    public void DrawMissionHorz( int no, int x, int y, boolean cur )
    {
        DrawMissionHorz( no, x, y, cur, 3 );
    }
    public void DrawMissionHorz( int no, int x, int y, boolean cur, int font )
    {
        int curstage;

        // Slots 3 and up are ignored, and the stage is clamped to 9 before drawing.
        if( no >= 3 )
            return;
   
        curstage = GetStepLevel();
        if( curstage >= 10 )
            curstage = 9;

        DrawMissionHorz( curstage, no, x, y, cur, font, true );
    }

    public void DrawMissionHorz( int curstage, int no, int x, int y, boolean cur, int font, boolean drawCurCnt )
    {
        int cond;
        
        if( curstage >= 10 )
            curstage = 9;

        cond = stepQuest_kind[ curstage ][no];
          
        ClbTextData.SetFont(font);

        Applet.tempString = "단계퀘스트: "+def.QUEST_NAME[ cond ];
        Applet.DrawOutlineString( x, y, 1, 1, -16711936L, -16777216L, Applet.tempString, 1 );

        if( cur )
        {
            Applet.tempString = "목표: "+String.format( def.QUEST_MISSION[ cond ], stepQuest_goal[ curstage ][no] );
            if( drawCurCnt )
                Applet.tempString+= String.format(" (현재: %d회)", quest[no].GetCurCnt());
            
            Applet.DrawOutlineString( x, y+40, 1, 1, -1L, -16777216L, Applet.tempString, 1 );
        }
        else
        {
            Applet.tempString = "목표: "+String.format( def.QUEST_MISSION[ cond ], stepQuest_goal[ curstage ][no] );
            Applet.DrawOutlineString( x, y+40, 1, 1, -1L, -16777216L, Applet.tempString, 1 );
            if( drawCurCnt )
            {//현재 횟수는 다른 라인에 출력한다.
                Applet.tempString = String.format("(현재: %d회)", quest[no].GetCurCnt());
                Applet.DrawOutlineString( x, y+40+40, 1, 1, -256L, -16777216L, Applet.tempString, 1 );
            }
        }

        ClbTextData.SetFont(3);
    }    
}
