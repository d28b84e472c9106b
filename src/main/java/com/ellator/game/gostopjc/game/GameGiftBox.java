/*
 * Checks and applies one entry of a GiftBox, where chips are the only known kind. ApplyGift
 * bounds-checks the index, reads the entry's kind, index and count, and rejects it through
 * CheckValidGift. It then calls CashItemApply and writes the result text into Applet.infoString
 * and Applet.largyString. GIFT_CAT_KIND_STR must be filled before names or messages are built.
 */
package com.ellator.game.gostopjc.game;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.data.GiftBox;

public class GameGiftBox {

    public static final int GIFT_CAT_KIND_CHIP = 0;

    public static final int GIFT_SEND_CHIP_MAXNUM = 1000000;
    public static final int GIFT_CAT_KIND_MAXNUM = 1;
    /**
     * Indexed by kind; it stays null until it is assigned elsewhere.
     */
    public static String GIFT_CAT_KIND_STR[];

    public String GetGiftKindName(int kind )
    {
        String makeString = "";

        // Only kind 0 maps to a name, since GIFT_CAT_KIND_MAXNUM is 1; any other kind gives an
        // empty string.
        if( kind >= 0 && kind < GIFT_CAT_KIND_MAXNUM ) {
            makeString = GIFT_CAT_KIND_STR[kind];
        }

        return makeString;
    }

    public boolean ApplyGift(GiftBox giftBox , int index )
    {
        if( index < 0 || index >= giftBox.giftListCnt )
            return false;

        // Cleared once the index passes, even if the gift is then rejected.
        Applet.tempString = "";

        byte kind = giftBox.giftData[index].kind;
        byte gIndex = giftBox.giftData[index].index;
        int gCnt = giftBox.giftData[index].cnt;

        if( !CheckValidGift(kind,gIndex,gCnt) )
        {
            return false;
        }

        if( kind == GIFT_CAT_KIND_CHIP )
        {
            CashItemApply(kind,gIndex,gCnt);
            String infoText = GIFT_CAT_KIND_STR[kind] + " " + LanguageGlobal.STR_SRC_WORD[11];
            // For example, gCnt 500 gives "500 ", then the kind name, a space, the word and a
            // newline.
            Applet.infoString = String.format("%d %s \n", gCnt, infoText );
        }

        // Only chip gifts pass CheckValidGift, so infoString is always freshly set before this
        // line.
        Applet.largyString = Applet.infoString +  "$y" + LanguageGlobal.STR_SRC_ETC[4] + "$w";

        return true;
    }

    public String GiftString(int kind, int index, int gCnt )
    {
        String str = "";

        if( kind == GIFT_CAT_KIND_CHIP )
        {
            str += String.format("%d %s \n", gCnt, LanguageGlobal.STR_SRC_WORD[3] );
        }

        return str;
    }

    public boolean CashItemApply(  int kind, int index, int gCnt )
    {
        return true;
    }

    public boolean CheckValidGift(int kind, int index, int gCnt )
    {
        // Accepts counts from 0 to 1000000 inclusive, so a zero-chip gift is valid.
        if( kind == GIFT_CAT_KIND_CHIP && gCnt >= 0 && gCnt <= GIFT_SEND_CHIP_MAXNUM )
        {
            return true;
        }

        return false;
    }
}
