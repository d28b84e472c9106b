/*
 * Runs a warning or confirmation popup: screenChange picks its message from the popup kind, paint
 * draws a panel that grows and shrinks over the fade ticks, and inputProcess reacts to keys and
 * then leaves the popup. The kind is read from the canvas's warnKind and selects what confirming
 * does: top up money, save or load a game, open the app page, restart at screen 4 or simply close.
 * Screen 40 shows a two-option menu, while other popup screens close on input. warnString must be
 * filled before screenChange indexes it.
 */
package com.ellator.game.gostopjc.game;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.canvas.Canvas_Popup;
import com.ellator.game.gostopjc.cdata.Sound;
import com.ellator.game.gostopjc.cons;
import com.ellator.game.gostopjc.data.def;
import com.ellator.game.gostopjc.lib.ClbTextData;
import com.ellator.game.gostopjc.lib.Graph;

public class Game_Popup {
    /**
     * Message templates indexed by popup kind; while null, screenChange throws
     * NullPointerException for every kind except 28.
     */
    public static String[] warnString  = null;
    public static boolean inputProcess(Canvas_Popup canvas) {
        if(canvas==null) return false;
        int warnKind = canvas.warnKind;
        // Key 17 confirms on any popup screen whatever option is selected, but only kinds 8 and 12
        // do anything beyond closing here.
        if(Applet.KeyPressCheck(17) ){
            //무한충전 우편 확인을 받으면 실제로 돈이 충전되는 처리를 간단하게 하기...
            if(warnKind==8){
                // The 5,000,000 top-up happens only when the balance is zero or below, and is
                // saved at once with SaveFile(3, 0, 0).
                if(def.defaultHeroData.GetMoney()<=0)
                {
                //이미 0원이면 확인을 누른 의미가 없는듯... 강제충전을 한다.
                    def.defaultHeroData.SetMoney(5000000);
                    Applet.SaveFile(3, 0, 0);
                }
                canvas.changeNextScreenBack();
            }
            else if(warnKind==12) {
                Applet.AddNoticeString("15개의 게임아이템이 충전되었습니다.", 4);
                canvas.changeNextScreenBack();
            }
            else
                canvas.changeNextScreenBack();

            // Clearing keys stops the same press from reaching the screen shown next.
            Applet.KeyPressReset();
            return true;
        }
        if(canvas.screenId==40)
        {
            if(Applet.KeyPressCheck_Ctrl(14)) {
                // With two options, adding one modulo 2 toggles the selection, e.g. 1 becomes 0.
                canvas.menuSelect = (canvas.menuSelect+1)%2;
                Sound.SetEf(0, 0);
            }
            else if(Applet.KeyPressCheck_Ctrl(15)){
                // Pre-increment then modulo 2 gives the same toggle as key 14.
                canvas.menuSelect = ++canvas.menuSelect%2;
                Sound.SetEf(0, 0);
            } else if( Applet.KeyPressCheck_Ctrl(2) ) {
                canvas.changeNextScreenBack();
                Applet.KeyPressReset();
                return true;
            } else if(Applet.KeyPressCheck_Ctrl(16) && canvas.menuSelect==1) {
                canvas.changeNextScreenBack();
                Applet.KeyPressReset();
                return true;
            }

            // Option 0 is the confirming choice, so only it runs the kind-specific action below.
            if(Applet.KeyPressCheck_Ctrl(16) && canvas.menuSelect==0)
            {
                switch (warnKind)
                {
                    case 8:
                        //무한충전 우편 확인을 받으면 실제로 돈이 충전되는 처리를 간단하게 하기...
                        if(def.defaultHeroData.GetMoney()<=0)
                        {
                            //이미 0원이면 확인을 누른 의미가 없는듯... 강제충전을 한다.
                            def.defaultHeroData.SetMoney(5000000);
                            Applet.SaveFile(3, 0, 0);
                        }
                        canvas.changeNextScreenBack();
                        break;
                    case 28:
                        Applet.netManager.MoveAppPage();
                        Applet.gameData[20] = 100;
                        Applet.SaveFile(1, 0, 0);
                        canvas.changeNextScreenBack();
                        break;
                    case 1:
                        // Kind 1 empties the whole canvas stack before pushing screen 4, so
                        // backing out cannot return to earlier screens.
                        Applet.popCanvasStackAll();
                        canvas.changeNextScreenPush(4, 0, 1, 0);
                        Applet.AddEffectList(0,0,0,1,0xFF000000,0);
                        Sound.SetEf(1, 0);
                        break;
                    case 9:
                    {
                        Applet.savedGame.SaveSavedGameAll();
                        // infoString is refreshed after saving so it reports the new save time.
                        Applet.infoString = Applet.savedGame.GetSavedTimeByShared();
                        canvas.changeNextScreenBack();
                    }
                        break;
                    case 11:
                    {
                        Applet.savedGame.LoadSavedGameByPreference();
                        Applet.infoString = Applet.savedGame.GetSavedTimeByShared();
                        canvas.changeNextScreenBack();
                    }
                        break;
                    case 10:
                    {
                        Applet.savedGame.LoadSavedGameByCloud();
                        canvas.changeNextScreenBack();
                    }
                        break;
                    case 12:
                    {
                        Applet.AddNoticeString("15개의 게임아이템이 충전되었습니다.", 4);
                        canvas.changeNextScreenBack();
                    }
                        break;
                    default:
                        canvas.changeNextScreenBack();
                }
            }

            Applet.KeyPressReset();
            return true;
        }
        else{
            // Popups that are not screen 40 close through this path, still giving the kind-12
            // notice.
            if(warnKind==12) {
                Applet.AddNoticeString("15개의 게임아이템이 충전되었습니다.", 4);
            }

            canvas.changeNextScreenBack();
        }
        Applet.KeyPressReset();
        // Once the canvas is non-null the method returns true on every path.
        return true;
    }

    public static void paint(Canvas_Popup canvas) {
        ClbTextData.SetTextIndex(1);
        int warnKind = canvas.warnKind;
        // lc is the text height in pixels, lines times the line gap, and the panel adds 45 pixels
        // of frame.
        int lc = ClbTextData.GetParsingTextTotalLine() * (cons.TEXT_GAP_NORMAL);
        int panel_height = lc + 45;
        int remainTick = 0;
        // remainTick shrinks while opening and grows while closing, capped at pageFadeTick; with
        // pageFadeTick 5 and tick 2 while opening it is 3, so the panel is drawn at a third of its
        // height.
        if(canvas.runState!=2){
            remainTick = canvas.pageFadeTick - ((canvas.runState_tick>canvas.pageFadeTick)?canvas.pageFadeTick:canvas.runState_tick);
        }
        else{
            remainTick = (canvas.runState_tick>canvas.pageFadeTick)?canvas.pageFadeTick:canvas.runState_tick;
        }
        // The floor of 1 avoids dividing by zero and gives full height once the fade ends.
        if(remainTick<=0) remainTick = 1;
        int panel_width = 600;
        if(canvas.screenId == 40){
            Applet.DrawPopupWarn(Graph.lcd_cw, Graph.lcd_ch, panel_width, panel_height /remainTick, 1, 1, 10, canvas.title_kind, 220, null);
        }
        else{
            Applet.DrawPopupWarn(Graph.lcd_cw, Graph.lcd_ch, panel_width, panel_height /remainTick, 1, 1, 0, canvas.title_kind, 220, null);
        }
        // Text appears only when the panel is at full height, centred vertically by half of lc.
        if(remainTick<=1){
            Graph.SetColor(-12770294);
            ClbTextData.DrawCurPageText(Graph.lcd_cw, Graph.lcd_ch-(lc>>1)+20, 1, 1, cons.TEXT_GAP_NORMAL, -1);
        }
        // Text index 0 is restored so later drawing does not use this popup's text.
        ClbTextData.SetTextIndex(0);
    }

    public static void screenChange(Canvas_Popup canvas, int pScreenId, int value) {
        // Kinds 0 and 1 start on option 1, the declining choice; other kinds keep the previous
        // selection.
        if(value==0||value==1)
            canvas.menuSelect = 1;

        // The value must be a valid warnString index; kinds 8, 9 and 11 fill their template with a
        // money amount or the current save description.
        switch (value)
        {
            case 11:
                canvas.popupString = String.format(warnString[value], Applet.savedGame.CurSavedGameDescription());
                break;
            case 8:
                canvas.popupString = String.format(warnString[value], Applet.ConvertMoneyString(5000000L, 1));
                break;
            case 28:
                canvas.popupString = "유저님의 좋은 댓글이 저희 개발자에게 큰힘이 됩니다. \n댓글 달아주시겠어요?";
                break;
            case 9:
            {
                String backupString = Applet.savedGame.CurSavedGameDescription();
                canvas.popupString = String.format(warnString[value], backupString);
            }
            break;
            default:
                canvas.popupString = warnString[value];
        }
    }
}
