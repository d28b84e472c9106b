/*
 * Renders and lays out text on the shared Graph.paint for up to five independent text groups.
 * Fonts are loaded once into seven slots and their glyph metrics cached; SetFont picks the slot
 * whose cached metrics the later width and height arithmetic uses. Text is either drawn directly
 * (DrawString, DrawMultiLineString) or first split by StringParser into line offsets in parsingTxt
 * for the group chosen by curTextIndex, then cut into pages by Paging and drawn one page at a time
 * through DrawCurPageText. Inside strings, "$" plus a color letter switches the paint color, and
 * newline characters (plus the two-character backslash-n sequence in the parser and DrawString)
 * break lines. initialize must run before any parsing, because parsingTxt is only allocated there.
 */
package com.ellator.game.gostopjc.lib;

import android.graphics.Typeface;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.cons;

public class ClbTextData {
    /**
     * Text color used while outline mode is on; 0 means "use Graph.copyColor" in every outline
     * draw call below.
     */
    public static long tColor;
    /**
     * Seven font slots, indexed by the same number passed to SetFont and used to index
     * cons.SYSFONT_SIZE_HEIGHT.
     */
    public static Typeface sysFont[] = new Typeface[7];
    /**
     * Per-slot metrics filled by initialize: the width of the glyph "가", the width of "$" (used to
     * correct escape widths), and descent minus ascent as line height.
     */
    public static int sysFontWidth[] = new int[7];
    public static int sysFontHeight[] = new int[7];
    public static int sysSymbolWidth[] = new int[7];
    /**
     * Slot last chosen by SetFont; every cached-metric lookup below reads this index, so it must
     * match the typeface currently on Graph.paint.
     */
    public static int useFontIndex;

    /**
     * Capacity of each group's boundary array, so a group can hold at most LINE_MAXNUM-1 parsed
     * lines.
     */
    public static int LINE_MAXNUM = 200;
    public static int TXT_GROUP_MAX = 5;
    /**
     * Selects which of the TXT_GROUP_MAX groups the parsing, paging and last-position arrays refer
     * to; valid range 0..4.
     */
    public static int curTextIndex;

    /**
     * Per-group line cursor and character cursor, moved only by NextLine and GoLine.
     */
    public static short curTextLine[] = new short[TXT_GROUP_MAX];
    public static short curCharPos[] = new short[TXT_GROUP_MAX];

    public static String pText[] = new String[TXT_GROUP_MAX];//보관해야할 텍스트 스트림
    public static int[] parsingTxtTotalLine=new int[TXT_GROUP_MAX];     //파싱된 텍스트의 총 라인수
    public static byte onePageLineNum[] = new byte[TXT_GROUP_MAX];    //한페이지에 보여지는 라인 수
    public static byte curPage[]=new byte[TXT_GROUP_MAX];           //현재 페이지
    public static byte totalPage[]=new byte[TXT_GROUP_MAX];           //전체 페이지
    /**
     * Entry 0 stays 0 and entry k is both the end of line k and the start of line k+1, so line k
     * is drawn from parsingTxt[k-1] to parsingTxt[k]; a leading space or newline at a shared
     * boundary is skipped by DrawString.
     */
    public static short parsingTxt[][];     //라인의 시작과 끝을 기록한 배열.

    public static int outlineSize;
    /**
     * Pen position just past the most recently drawn run of each group, so the caller can continue
     * drawing after it.
     */
    public static int lastTextPos_x[] =new int[TXT_GROUP_MAX];
    public static int lastTextPos_y[] =new int[TXT_GROUP_MAX];
    /**
     * Number of lines begun by the last DrawMultiLineString call, starting at 1.
     */
    public static byte drawMultyLineCnt;
    public static long oColor;
    public static String tempstr;

    /**
     * When true, every draw call in this class goes through Applet.DrawOutlineString using tColor,
     * oColor and outlineSize instead of Graph.DRAWSTRING.
     */
    public static Boolean bOutline=false;

    /**
     * Shared buffer reused by DrawMultiLineString to cut substrings out of the char array.
     */
    public static StringBuilder builder = new StringBuilder();

    /**
     * Creating an instance only runs the static initialize; all state stays static.
     */
    public ClbTextData() {
        initialize();
    }

    public static String fontName = "fonts/daum_semi_bold.ttf";

    /**
     * Fonts must be loaded before the metric loop, because SetFont installs sysFont[i] on the
     * paint before each measurement.
     */
    public static boolean initialize(){
        sysFont[0] = SetFontInfo(0, fontName);
        sysFont[1] = SetFontInfo(1, fontName);
        sysFont[3] = SetFontInfo(3, fontName);
        sysFont[4] = SetFontInfo(4, fontName);
        sysFont[5] = SetFontInfo(5, fontName);
        sysFont[6] = SetFontInfo(6, fontName);
        sysFont[2] = SetFontInfo(2, fontName);

        // Each slot is measured with its own typeface and size, so the cached widths and heights
        // differ by slot.
        for(int i = 0; i< 7; i++){
            SetFont(i);
            sysFontWidth[i]=(int)Graph.paint.measureText("가");
            sysSymbolWidth[i]=(int)Graph.paint.measureText("$");
            sysFontHeight[i]=(int)(-Graph.paint.ascent()+ Graph.paint.descent());
        }
        // Leaves slot 3 active as the default, the same slot the helpers below restore after
        // temporarily switching fonts.
        SetFont(3);

        // Five groups of LINE_MAXNUM shorts; offsets are stored as short, so parsed strings are
        // limited to 32767 characters.
        parsingTxt=new short[TXT_GROUP_MAX][];
        for(int i=0; i<TXT_GROUP_MAX; i++) {
            parsingTxt[i]=new short[LINE_MAXNUM];
        }

        curTextIndex=0;
        return true;
    }

    public static void SetFontStyle(int fontstyle){
    }

    /**
     * Changes only the paint's typeface and size; the color and any outline settings stay as they
     * were.
     */
    public static void SetFont(int index){
        useFontIndex = index;
        Graph.paint.setTypeface(sysFont[index]);
        Graph.paint.setTextSize(cons.SYSFONT_SIZE_HEIGHT[index]);
    }
    /**
     * Sets a raw size without changing useFontIndex, so the cached metrics still describe slot
     * useFontIndex, not the new size.
     */
    public static void SetFontSize(int size){
        Graph.paint.setTextSize(size);
    }

    /**
     * Tries the named asset font and falls back to a system serif font when the name is null or
     * loading throws.
     */
    public static Typeface SetFontInfo(int fontstyle, String fontname){
        Typeface temp = null;
        if(fontname != null){
            try{
                temp = Typeface.createFromAsset(Applet.context.getAssets(), fontname);
            }catch (Exception e){}
        }
        // Slots 0 to 2 fall back to the normal style and slots 3 to 6 to bold.
        if(temp == null)
            temp =  Typeface.create(Typeface.SERIF,
                    (fontstyle < 3 ?
                            Typeface.NORMAL : Typeface.BOLD));

        return temp;
    }

    public static void SetString(String str, int t_index) {
        pText[t_index] = str;
    }

    public static void SetTextIndex(int t_index){
        curTextIndex = t_index;
    }

    public static int GetStringWidth(String str){
        return GetStringWidth_Range(str, 0, -1);
    }

    /**
     * Measures the substring and then subtracts an estimate for markup: each "$" or "%" pair is
     * treated as two "$" widths and each newline as one, so for "$rAB" the result is width("$rAB")
     * minus 2*sysSymbolWidth.
     */
    public static int GetStringWidth_Range(String str, int start, int size)
    {
        int width;
        char[] strtoarr;
        int sublen;
        if(str==null || str.length()==0) return 0;

        // size -1 means "to the end of the string"; any other size must keep start+size within the
        // string, or substring throws.
        if(size==-1) {
            if(start>0) {
                str = str.substring(start,str.length());
            }
        }else{
            str = str.substring(start,start+size);
        }
        strtoarr = str.toCharArray();
        sublen = strtoarr.length;

        // Measuring the whole run once and correcting afterwards avoids measuring every segment
        // between escapes.
        width = (int) Graph.paint.measureText(str);
        for(int i=0;i<sublen;i++){
            switch(strtoarr[i])
            {
                // The i++ skips the escape's second character so "$$" is corrected once, not
                // twice.
                case '$':
                case '%':
                    i++;
                    width -= (sysSymbolWidth[useFontIndex]<<1);
                    break;
                case '\n':
                    width -= sysSymbolWidth[useFontIndex];
                    break;
                default:
                    break;
            }
        }

        return width;
    }
    /**
     * Raw measurement with no escape correction, used for runs that have already had their markup
     * removed.
     */
    public static int GetStringWidthFont(String str){
        return str==null || str.length()<1 ? 0 : (int)Graph.paint.measureText(str);
    }

    /**
     * Stays in effect for all later draws until EndOutlineText.
     */
    public static void BeginOutlineText(long tLcolor, long oLcolor, int outline){
        bOutline = true;
        tColor = tLcolor;
        oColor = oLcolor;
        outlineSize = outline;
    }

    public static void EndOutlineText(){
        bOutline = false;
    }

    /**
     * Anchors on the full string, then draws it as one run, so "$" escapes are not interpreted
     * here.
     */
    public static void DrawString_Simple(String str, int x, int y, int anchor, int style){
        MoveAnchor(str, x, y, anchor, style, 0, -1);

        Graph.DRAWSTRING(cons.wrapInt_x, cons.wrapInt_y, 0, 1, str);
    }

    public static void DrawString_Simple(String str, int x, int y, int anchor, int style, long color){
        Graph.SetColor(color);
        DrawString_Simple(str, x, y, anchor, style);
    }

    /**
     * Draws str[start, start+size) as one line, starting at the anchored position, with color
     * escapes applied as it goes; lineWidth > 0 caps how many characters past start are drawn.
     * Returns the number of characters covered, 0 for nothing to draw, or -1 when the lineWidth
     * cap cut the line short.
     */
    public static int DrawString(String str, int x, int y, int anchor, int style, int start, int size, int lineWidth) {
        if(str==null) return 0;
        if(size==0) return 0;
        if(start>=str.length()) return 0;
        // A line beginning at a shared parser boundary may start with the separating space and
        // then a newline or backslash-n; these are dropped so they are neither drawn nor counted
        // in the width.
        if(str.charAt(start)==' '){
            start++;
            size--;
        }
        if(str.charAt(start)=='\n') {
            start++;
            size--;
        }else if(str.charAt(start)=='\\' && start+1<str.length() && str.charAt(start+1)=='n') {
            start+=2;
            size-=2;
        }
        // A negative size, for example -1 after a leading space was skipped, means the rest of the
        // string from start.
        if(size<0) size=str.length()-start;

        // A trailing newline is excluded so it does not affect the anchor width.
        if(start+size>0 && str.charAt(start+size-1)=='\n') size--;

        // Anchoring uses the escape-corrected width of the whole range, so centered or
        // right-aligned text lines up as if the markup were absent.
        MoveAnchor(str, x, y, anchor, style, start, size);
        int x_tmp = cons.wrapInt_x;
        int y_tmp = cons.wrapInt_y;

        // 폰트 색깔 변경용
        char[] strarr = str.toCharArray();
        // i scans, j marks the start of the pending run, n is the exclusive end and t counts
        // newline characters seen since j.
        int i=start, j=start, n=size+start, t=0;
        String tempstr;

        while((i<n) &&(strarr[i]!=0)) {
            // Only the ten listed letters form an escape; any other character after "$" leaves the
            // "$" to be drawn as ordinary text.
            if(str.charAt(i)=='$'&&i+1<n) { // 폰트/색깔 변경용 이스케이프 문자인 경우
                switch(str.charAt(i+1))
                {
                    case 'a': //gray
                    case 'b': //blue
                    case 'g': //green
                    case 'r': //red
                    case 'o': //orange
                    case 's': //sky blue
                    case 'y': //yellow
                    case 'k': //black
                    case 'w': //white
                    case 'p': //pink

                        // Flushes the pending run in the old color before switching; dropping t
                        // characters keeps newline characters counted since j out of the drawn
                        // text.
                        tempstr = new String(strarr, j, i-j-t);
                        if (!bOutline)Graph.DRAWSTRING(x_tmp, y_tmp, 0, 0, tempstr);
                        else Applet.DrawOutlineString(x_tmp, y_tmp, 0, 0, (tColor == 0) ? Graph.copyColor : tColor, oColor, tempstr, outlineSize);
                        x_tmp += GetStringWidthFont(tempstr);
                        switch(str.charAt(i+1))     // 칼라 변경
                        {
                            case 'r': Graph.SetColor(0xFFFF0000); break;
                            case 'o': Graph.SetColor(0xFFFF6600); break;
                            case 'g': Graph.SetColor(0xFF00FF00); break;
                            case 's': Graph.SetColor(0xFF3DFDFF); break;
                            case 'y': Graph.SetColor(0xFFFFFF00); break;
                            case 'b': Graph.SetColor(0xFF0000FF); break;
                            case 'k': Graph.SetColor(0xFF000000); break;
                            case 'w': Graph.SetColor(0xFFFFFFFF); break;
                            case 'p': Graph.SetColor(0xFFFFC0AD); break;
                            case 'a': Graph.SetColor(0xFF888888); break;
                        }

                        // Skips both escape characters and starts a new run right after them.
                        i+=2; j=i; t=0; continue;
                }
                i++;
            }
            else if(str.charAt(i)=='\n') { // 개행처리
                // Newline characters are counted so the final flush can cut them from the run's
                // length.
                i++; t++;
            }
            else if(str.charAt(i)=='\\' && i+1<str.length() && str.charAt(i+1)=='n') { // 개행처리
                i+=2; t+=2;
            }
            else i++;

            // The cap counts characters from start, escapes and newline characters included; with
            // lineWidth 5 and start 10, drawing stops once i reaches 15.
            if(lineWidth>0 && i-start>=lineWidth) {
                tempstr = new String(strarr, j, i-j);
                if (!bOutline)Graph.DRAWSTRING(x_tmp, y_tmp, 0, 0, tempstr);
                else Applet.DrawOutlineString(x_tmp, y_tmp, 0, 0, (tColor == 0) ? Graph.copyColor : tColor, oColor, tempstr, outlineSize);
                lastTextPos_x[curTextIndex] = x_tmp;
                lastTextPos_y[curTextIndex] = y_tmp;
                lastTextPos_x[curTextIndex] += GetStringWidth(tempstr);
                // -1 tells DrawCurPageText that the character budget ran out inside this line, so
                // it stops drawing later lines.
                return -1;
            }
        }

        // Draws whatever remains after the last escape and records where the text ended.
        tempstr = new String(strarr, j, i-j-t);
        if (!bOutline)Graph.DRAWSTRING(x_tmp, y_tmp, 0, 0, tempstr);
        else Applet.DrawOutlineString(x_tmp, y_tmp, 0, 0, (tColor == 0) ? Graph.copyColor : tColor, oColor, tempstr, outlineSize);
        lastTextPos_x[curTextIndex] = x_tmp;
        lastTextPos_y[curTextIndex] = y_tmp;
        lastTextPos_x[curTextIndex] += GetStringWidth(tempstr);
        // Equals the size after leading and trailing characters were trimmed, so a caller can
        // subtract it from a character budget.
        return n-start;
    }


    /**
     * style 1 moves y down by half a font height and style 0 by a full height, so the y passed in
     * acts as the middle or top of the first line rather than its baseline; any other style leaves
     * y unchanged.
     */
    public static int DrawMultiLineString(String str, int x, int y, int anchor, int style, int maxwidth, int maxline, int start, int size, int lineHeight, int maxChar)
    {
        if(style==1){
            y+=sysFontHeight[useFontIndex]>>1;
        }else if(style==0) {
            y+=sysFontHeight[useFontIndex];
        }

        return DrawMultiLineString(str, x, y, maxwidth, maxline, start, size, lineHeight, maxChar);
    }
    /**
     * Draws with greedy character-level wrapping and no pre-parsing: text goes left to right, a
     * run is drawn at each color escape, newline or overflow, and y advances by lineHeight per
     * line. Returns the number of characters consumed from start, or -1 for null or zero-size
     * input.
     */
    public static int DrawMultiLineString(String str, int x, int y, int maxwidth, int maxline, int start, int size, int lineHeight, int maxChar){
        if(str==null)
            return -1;
        if(size==0) return -1;

        drawMultyLineCnt = 1;

        if(lineHeight<=0) {
            // For example, a font height of 25 gives a default line height of 30.
            lineHeight = (int)(sysFontHeight[useFontIndex]*1.2);
        }

        // size -1 scans to the end of the string; otherwise n is the exclusive end index.
        int n = (size==-1) ? str.length() : size+start;
        builder.setLength(0);
        char[] strarr = str.toCharArray();
        int i=start, _x=x;
        int pre = start;
        // Runs are only measured in pixels once they exceed this many characters; with maxwidth
        // 400, x 100 and a glyph width of 20 the threshold is 300/20-3 = 12.
        int maxWordLen = (maxwidth-x) / sysFontWidth[useFontIndex] - 3;

        while(i<n && strarr[i]!=0)
        {
            if(str.charAt(i)=='$'&&i+1<n)
            {
                switch(str.charAt(i+1))
                {
                    case 'a': //gray
                    case 'b': //blue
                    case 'g': //green
                    case 'r': //red
                    case 'o': //orange
                    case 's': //sky blue
                    case 'y': //yellow
                    case 'k': //black
                    case 'w': //white
                    case 'p': //pink
                        builder.setLength(0);
                        builder.append(strarr, pre, i-pre);
                        tempstr = builder.toString();
                        // Text whose baseline is above the clip top minus 50 pixels is skipped,
                        // but layout still advances, so scrolled-off lines cost no draw calls.
                        if (y > Graph.gClip_y - 50) {
                            if (!bOutline)Graph.DRAWSTRING(_x, y, 0, 0, tempstr);
                            else Applet.DrawOutlineString(_x, y, 0, 0, (tColor == 0) ? Graph.copyColor : tColor, oColor, tempstr, outlineSize);
                        }
                        // The next run continues on the same line right after this one, in the new
                        // color.
                        _x += GetStringWidthFont(tempstr);
                        switch(str.charAt(i+1))
                        {
                            case 'r': Graph.SetColor(0xFFFF0000); break;
                            case 'o': Graph.SetColor(0xFFFF6600); break;
                            case 'g': Graph.SetColor(0xFF00FF00); break;
                            case 's': Graph.SetColor(0xFF3DFDFF); break;
                            case 'y': Graph.SetColor(0xFFFFFF00); break;
                            case 'b': Graph.SetColor(0xFF0000FF); break;
                            case 'k': Graph.SetColor(0xFF000000); break;
                            case 'w': Graph.SetColor(0xFFFFFFFF); break;
                            case 'p': Graph.SetColor(0xFFFFC0AD); break;
                            case 'a': Graph.SetColor(0xFF888888); break;
                        }

                        i+=2;
                        pre = i;

                        continue;
                }
                i++;
            }
            else if(str.charAt(i)=='\n')
            {
                // A newline flushes the current line, records the end position and starts a new
                // line at x.
                builder.setLength(0);
                builder.append(strarr, pre, i-pre);
                tempstr = builder.toString();
                if(y > Graph.gClip_y-50) {
                    if (!bOutline)Graph.DRAWSTRING(_x, y, 0, 0, tempstr);
                    else Applet.DrawOutlineString(_x, y, 0, 0, (tColor == 0) ? Graph.copyColor : tColor, oColor, tempstr, outlineSize);
                }
                lastTextPos_x[curTextIndex] = _x;
                lastTextPos_y[curTextIndex] = y;
                lastTextPos_x[curTextIndex] += (tempstr!=null) ? GetStringWidth(tempstr) : 0;

                i++;
                pre = i;

                drawMultyLineCnt++;

                y += lineHeight;
                maxline--;

                // Stops when the line budget is spent or the next line would pass the clip bottom;
                // a maxline of 0 or less at the start is never counted down to 0, so it does not
                // limit lines.
                if(maxline==0 ||y>Graph.gClip_ey-lineHeight) {
                    _x = x;
                    break;
                }
                _x = x;
                continue;
            }
            else
            {
                // A space at the very start of a line is consumed without being drawn, so wrapped
                // lines do not begin with blanks.
                if (i==pre&&str.charAt(i) == ' ') {
                    i++;
                    pre = i;
                    continue;
                }

                // Once a run is longer than maxWordLen, every further character triggers a pixel
                // measurement of pre..i.
                if(i-pre > maxWordLen)
                {
                    builder.setLength(0);
                    builder.append(strarr, pre, i-pre);
                    tempstr = builder.toString();
                    // maxwidth is compared as an absolute right edge, not as a width relative to
                    // x; the character at i is left for the next line.
                    if(_x + GetStringWidthFont(tempstr)>maxwidth) {
                        if(y > Graph.gClip_y-50) {
                            if (!bOutline)Graph.DRAWSTRING(_x, y, 0, 0, tempstr);
                            else Applet.DrawOutlineString(_x, y, 0, 0, (tColor == 0) ? Graph.copyColor : tColor, oColor, tempstr, outlineSize);
                        }

                        lastTextPos_x[curTextIndex] = _x;
                        lastTextPos_y[curTextIndex] = y;
                        lastTextPos_x[curTextIndex] += (tempstr!=null) ? GetStringWidth(tempstr) : 0;

                        drawMultyLineCnt++;

                        y += lineHeight;
                        // Wrapping resumes at the character that overflowed, so no text is lost
                        // across the break.
                        pre = i;
                        if(--maxline==0 ||y>Graph.gClip_ey-lineHeight) {
                            _x = x;
                            break;
                        }
                        _x = x;
                        continue;
                    }
                    // The run still fits, so the character joins it.
                    i++;
                }
                else
                {
                    i++;
                }
            }

            // maxChar is compared with the absolute index i, not with the count from start, so
            // with start 20 and maxChar 30 only about ten characters are drawn.
            if(maxChar>0&&i>=maxChar) {
                break;
            }
        }

        // Flushes the text left after the loop ends at n, maxChar or a break; when the loop ended
        // by a line limit, pre equals i and nothing is flushed.
        if(i>pre)
        {
            builder.setLength(0);
            builder.append(strarr, pre, i-pre);
            tempstr = builder.toString();

            if(y > Graph.gClip_y-50) {
                if (!bOutline) Graph.DRAWSTRING(_x, y, 0, 0, tempstr);
                else
                    Applet.DrawOutlineString(_x, y, 0, 0, (tColor == 0) ? Graph.copyColor : tColor, oColor, tempstr, outlineSize);
            }

            lastTextPos_x[curTextIndex] = _x;
            lastTextPos_y[curTextIndex] = y;
            lastTextPos_x[curTextIndex] += (tempstr!=null) ? GetStringWidth(tempstr) : 0;
        }
        // Consumed count, which the caller can add to start to continue on a later call.
        return i-start;
    }

    /**
     * Draws the current page of group curTextIndex from its parsingTxt boundaries, one line per
     * lineHeight step; the line's boundary pair sits at curPage*onePageLineNum + i and the next
     * index.
     */
    public static void DrawCurPageText(int x, int y, int anchor, int style, int lineHeight, int textWidth){
        if(lineHeight<=0&&lineHeight<=0) {
            lineHeight = (int)(sysFontHeight[useFontIndex]*1.2);
        }

        // A negative textWidth draws every line of the page whole.
        if(textWidth<0) {
            for (int i = 0; i < onePageLineNum[curTextIndex]; i++) {
                // Pairs with a non-positive difference are skipped; this covers lines past the
                // last parsed boundary, whose entries were cleared to 0.
                if ((parsingTxt[curTextIndex][curPage[curTextIndex] * onePageLineNum[curTextIndex] + i+1]
                        - parsingTxt[curTextIndex][curPage[curTextIndex] * onePageLineNum[curTextIndex] + i]) > 0)
                    DrawString(pText[curTextIndex], x, y, anchor, style,
                        parsingTxt[curTextIndex][curPage[curTextIndex]*onePageLineNum[curTextIndex] + i],
                        parsingTxt[curTextIndex][curPage[curTextIndex]*onePageLineNum[curTextIndex] + i+1]
                                -parsingTxt[curTextIndex][curPage[curTextIndex]*onePageLineNum[curTextIndex] + i] , -1);

                y += lineHeight;
            }
            return;
        }
        // Otherwise textWidth is a character budget: on page 0 it shrinks by each drawn line's
        // count, and drawing stops at the first line where DrawString reports the budget
        // exhausted.
        for(int i=0; i< onePageLineNum[curTextIndex]; i++ ) {
            // A zero end boundary marks an unused slot, so that line is skipped but y still
            // advances.
            if(parsingTxt[curTextIndex][curPage[curTextIndex]*onePageLineNum[curTextIndex] + i+1]>0) {
                if(curPage[curTextIndex]==0) {
                    if( (parsingTxt[curTextIndex][curPage[curTextIndex]*onePageLineNum[curTextIndex] + i+1]
                            -parsingTxt[curTextIndex][curPage[curTextIndex]*onePageLineNum[curTextIndex] + i]) > 0) {
                        int n = DrawString(pText[curTextIndex], x, y, anchor, style,
                                parsingTxt[curTextIndex][curPage[curTextIndex]*onePageLineNum[curTextIndex] + i],
                                parsingTxt[curTextIndex][curPage[curTextIndex]*onePageLineNum[curTextIndex] + i+1]
                                        -parsingTxt[curTextIndex][curPage[curTextIndex]*onePageLineNum[curTextIndex] + i]
                                , textWidth);

                        if(n>0) textWidth-=n;
                        else break;
                    }

                }else {
                    // On later pages the budget is measured from the string start, so the line's
                    // start offset is subtracted rather than running totals.
                    int w = textWidth - parsingTxt[curTextIndex][curPage[curTextIndex]*onePageLineNum[curTextIndex] + i];
                    if( (parsingTxt[curTextIndex][curPage[curTextIndex]*onePageLineNum[curTextIndex] + i+1]
                            -parsingTxt[curTextIndex][curPage[curTextIndex]*onePageLineNum[curTextIndex] + i]) <= 0) {
                    }
                    else{
                        int n = DrawString(pText[curTextIndex], x, y, anchor, style,
                                parsingTxt[curTextIndex][curPage[curTextIndex]*onePageLineNum[curTextIndex] + i],
                                parsingTxt[curTextIndex][curPage[curTextIndex]*onePageLineNum[curTextIndex] + i+1]
                                        -parsingTxt[curTextIndex][curPage[curTextIndex]*onePageLineNum[curTextIndex] + i], w);

                        if(n<=0) break;
                    }
                }
            }
            y += lineHeight;
        }
    }

    /**
     * Wraps and pages str into group tIndex with the given font, shifts y upward for vertical
     * alignment, draws the first page, then restores font 3 and group 0; the color set here stays
     * on the paint afterwards.
     */
    public static void DrawDirectWraping(String str, int x, int y, int width, int height, int lineHeight, int anchor, int style, long color, int fontIndex, int tIndex) {
        Graph.SetColor(color);
        SetTextIndex(tIndex);
        SetFont(fontIndex);
        WordWrapingPage(str, width, height, lineHeight, tIndex);
        // Only the lines actually present on page 0 drive the shift; for 3 lines at lineHeight 30,
        // style 1 moves up 15*2 = 30 and style 2 moves up 60.
        if(Paging_GetLine(curTextIndex) > 1) {
            if(style == 1) {
                y -= (lineHeight/2)*(Paging_GetLine(curTextIndex)-1);
            }
            else if(style == 2) {
                y -= lineHeight*(Paging_GetLine(curTextIndex)-1);
            }
        }
        DrawCurPageText(x, y, anchor, style, lineHeight, -1);
        SetFont(3);
        SetTextIndex(0);
    }

    /**
     * Like DrawDirectWraping but with the current font, a centered anchor and style 1, and with
     * alignment based on the total parsed line count rather than on the lines of the current page.
     */
    public static void DrawCurPageAndWordPage(String str, int x, int y, int width, int height, int lineHeight, int textOption, int tIndex, long color) {
        SetTextIndex(tIndex);
        WordWrapingPage(str, width, height, lineHeight, tIndex);
        Graph.SetColor(color);
        // parsingTxtTotalLine holds lines+1, so with 3 lines and lineHeight 30, option 1 moves up
        // 30*(4-1)/2 = 45.
        if(textOption == 1) y -= (lineHeight*(parsingTxtTotalLine[tIndex]-1))/2;
        else if(textOption == 2) {
            y -= lineHeight*(parsingTxtTotalLine[tIndex]-1);
        }
        DrawCurPageText(x, y, 1, 1, lineHeight, -1);
        SetTextIndex(0);
    }

    /**
     * StringParser returns lines+1, so this yields the real line count; it also overwrites
     * parsingTxt for the current group.
     */
    public static int GetStringLineCnt(String str, int textWidth){
        return StringParser(str, textWidth)-1;
    }

    /**
     * Returns StringParser's raw lines+1 value, measured in slot fontidx, and leaves slot 3 active
     * afterwards.
     */
    public static int GetStringLineCnt(String str, int textWidth, int fontidx){
        int ret;
        SetFont(fontidx);
        ret = StringParser(str, textWidth);
        SetFont(3);
        return ret;
    }

    /**
     * Stores lines+1 as the group total; the boundaries themselves land in
     * parsingTxt[curTextIndex].
     */
    public static void WordWraping(String str, int textWidth){
        parsingTxtTotalLine[curTextIndex] = StringParser(str, textWidth);

        return;
    }
    /**
     * Parsing and paging write to curTextIndex while the text is stored in tIndex, so the two must
     * already be equal for the drawn text to match its boundaries.
     */
    public static void WordWrapingPage(String str, int textWidth, int height, int lineHeight, int tIndex) {
        pText[tIndex] = str;
        WordWraping(str, textWidth);
        Paging(useFontIndex, height, lineHeight);
    }
    /**
     * Decodes the first ClbUtil.strlen(str) bytes with cons.encodingChar before wrapping.
     */
    public static void WordWrapingPage(byte[] str, int textWidth, int height, int lineHeight, int tIndex) {
        int size = ClbUtil.strlen(str);
        try {
            // If decoding throws, the group keeps its previous text and that text is re-parsed.
            pText[tIndex] = new String(str, 0, size, cons.encodingChar);
        }catch (Exception e){
        }
        WordWraping(pText[tIndex], textWidth);
        Paging(useFontIndex, height, lineHeight);
    }

    /**
     * Same as WordWrapingPage but with a fixed number of lines per page instead of a height.
     */
    public static void WordWrapingPage_Line(String str, int textWidth, int lineNum, int tIndex)
    {
        pText[tIndex] = str;
        WordWraping(str, textWidth);
        Paging_Line(useFontIndex, lineNum);
    }
    public static void WordWrapingPage_Line(byte[] str, int textWidth, int lineNum, int tIndex)
    {
        int size = ClbUtil.strlen(str);
        try {
            pText[tIndex] = new String(str, 0, size, cons.encodingChar);
        }catch (Exception e){
        }
        WordWraping(pText[tIndex], textWidth);
        Paging_Line(useFontIndex, lineNum);
    }

    /**
     * Resets to page 0, fits height/lineHeight lines per page (at least 1), and rounds the page
     * count up; for 7 lines (total 8) and 3 lines per page: 7/3 = 2, remainder 1, so 3 pages.
     */
    public static void Paging(int fontidx, int height, int oneLineHeight) {
        curPage[curTextIndex]=0;
        // The per-page count is cast to byte, so values above 127 wrap around.
        onePageLineNum[curTextIndex]=(byte) (height/(oneLineHeight<=0?sysFontHeight[fontidx]:oneLineHeight));
        if(onePageLineNum[curTextIndex]<=0) onePageLineNum[curTextIndex]=1;
        totalPage[curTextIndex]=(byte) ((parsingTxtTotalLine[curTextIndex]-1)/onePageLineNum[curTextIndex]);
        if((parsingTxtTotalLine[curTextIndex]-1)%onePageLineNum[curTextIndex]!=0)
        {
            totalPage[curTextIndex]++;
        }
        return;
    }
    /**
     * Like Paging but takes the per-page line count directly; lineNum 0 or less becomes 1.
     */
    public static void Paging_Line(int fontidx, int lineNum) {
        curPage[curTextIndex]=0;
        onePageLineNum[curTextIndex]=(byte) lineNum;
        if(onePageLineNum[curTextIndex]<=0) onePageLineNum[curTextIndex]=1;
        totalPage[curTextIndex]=(byte) ((parsingTxtTotalLine[curTextIndex]-1)/onePageLineNum[curTextIndex]);
        if((parsingTxtTotalLine[curTextIndex]-1)%onePageLineNum[curTextIndex]!=0)
        {
            totalPage[curTextIndex]++;
        }
        return;
    }
    /**
     * Counts the lines on the current page whose boundary pair has positive length, which is fewer
     * than onePageLineNum on a short last page.
     */
    public static int Paging_GetLine(int t_index) {
        int n = 0;
        for(int loop1=0;loop1< onePageLineNum[t_index];loop1++)
        {
            if(parsingTxt[t_index][curPage[t_index]*onePageLineNum[t_index]+loop1+1]
                    -parsingTxt[t_index][curPage[t_index]*onePageLineNum[t_index]+loop1] > 0)
            {
                n++;
            }
        }
        return n;
    }

    /**
     * Advances only when a later page exists, returning false on the last page.
     */
    public static boolean NextPage()
    {
        if(curPage[curTextIndex]+1<totalPage[curTextIndex])
        {
            curPage[curTextIndex]++;
            return true;
        }
        return false;
    }
    /**
     * Steps back only when not on page 0.
     */
    public static boolean PrePage()
    {
        if(curPage[curTextIndex]-1>=0)
        {
            curPage[curTextIndex]--;
            return true;
        }
        return false;
    }
    public static boolean isNextPage()
    {
        if(curPage[curTextIndex]+1<totalPage[curTextIndex])
        {
            return true;
        }
        return false;
    }
    public static boolean isPrePage()
    {
        if(curPage[curTextIndex]-1>=0)
        {
            return true;
        }
        return false;
    }

    /**
     * Moves the group's line cursor down one line and rewinds its character cursor to 0.
     */
    public static void NextLine()
    {
        curTextLine[curTextIndex]++;
        curCharPos[curTextIndex]=0;
    }

    /**
     * Jumps to line n, truncated to short, and rewinds the character cursor.
     */
    public static void GoLine(int n)
    {
        curTextLine[curTextIndex]=(short) n;
        curCharPos[curTextIndex]=0;
    }

    /**
     * These getters all read the group selected by curTextIndex.
     */
    public static int GetCurPage(){ return curPage[curTextIndex]; }
    public static int GetTotalPage(){ return totalPage[curTextIndex]; }
    public static int GetOnePageLineNum(){ return onePageLineNum[curTextIndex]; }
    public static int GetParsingTextTotalLine(){ return parsingTxtTotalLine[curTextIndex]; }
    //--------------------------------------------------------------------------
    // 문자열 파서
    //--------------------------------------------------------------------------

    // 찾은 위치를 반환. 개행 문자는 0x20000000, "\\n" 은 0x40000000 플래그가 붙는다
    static int StringFindIndex( char[] source, char findChar, int index )
    {
        // Scans forward from index and stops at the first of: findChar, a newline, or a
        // backslash-n pair; the flag bits tell StringParser which one ended the scan.
        int srclen;
        int i;

        // Negative results are errors: -2 for null input and -3 for a start past the end.
        if (source == null) return -2;

        srclen = source.length;

        if (srclen<index) return -3;

        // An empty array with index 0 skips the loop and returns srclen-1, which is -1.
        for (i = index; i < srclen; i++)
        {
            // findChar is tested first, so a space wins over a newline at the same position.
            if (source[i] == findChar) return i;

            // Neither line-break check fires on the final character, so a break there is reported
            // as the plain end of the string.
            if (i<srclen-1 && source[i]=='\n') return 0x20000000 | i;

            if (i<srclen-1 && source[i]=='\\' && source[i+1]=='n') return 0x40000000 | i;
        }

        // Running out of characters returns the last index without flags, which StringParser
        // treats as the end of the text.
        return srclen-1;
    }

    static int StringParser(String str, int textWidth) {
        char[] strarr;
        int curindex = 0;
        int lstindex = 1;
        int loopcount = 0;
        int segindex = 0;
        int n;

        // Null input returns -1 and leaves the boundaries untouched.
        if (str==null) return -1;

        strarr = str.toCharArray();
        n = strarr.length;

        // Clears the first 100 entries so unused slots read as 0, which the drawing code treats as
        // empty lines.
        for(int i=0;i<100;i++) parsingTxt[curTextIndex][i]=0;

        while( curindex < n ) {

            // curindex is where the next word starts, startindex is where the current line starts,
            // segindex is the accepted end of the line or the current word start, and loopcount is
            // the number of words already accepted on this line.
            int find = StringFindIndex( strarr, ' ', curindex );		//스페이스 인덱스
            if( find < 0 )
                break;

            // Masks off the flag bits to recover the plain position.
            int spaceindex = find&0xFFFFFFF;	//스페이스 위치

            if (spaceindex >= n) break;

            boolean isSpace = strarr[spaceindex] == ' ';
            int startindex;	//현재 라인의 시작 인덱스
            // A newline ends the line at its own position, and the next line starts after it with
            // a fresh word count.
            if( 0 != (find&0x20000000) ) {	//개행처리
                parsingTxt[curTextIndex][lstindex] = (short) (isSpace ? spaceindex - 1 : spaceindex);
                lstindex++;
                startindex = spaceindex+1;
                segindex = startindex;
                find = spaceindex;
                loopcount = 0;
            } else {
                startindex = segindex;
                segindex = curindex;
            }
            // A backslash-n ends the line at the backslash; the next segment starts at the
            // following "n", which DrawString skips as part of the pair.
            if( 0 != (find&0x40000000 )) {
                int endindex = find&0xFFFFFFF;
                parsingTxt[curTextIndex][lstindex] = (short) (isSpace ? endindex - 1 : endindex);
                lstindex++;
                segindex = endindex+1;
            }
            else
            {
                // Length of the current word; at the end of the string, where no space ends the
                // word, the last character is included.
                int len = find - segindex;
                if (!isSpace) len++;

                // A first word that alone is at least textWidth wide becomes its own line and is
                // never split.
                if (loopcount == 0 && GetStringWidth_Range(str, startindex, len) >= textWidth) {
                    int endindex = startindex + len;
                    if (isSpace) endindex--;
                    parsingTxt[curTextIndex][lstindex] = (short) endindex;
                    lstindex++;
                    segindex = find+1;
                    curindex = segindex;
                    continue;
                }
                // Measures from the line start through this word; if it fits, the word is accepted
                // and scanning continues with the same line start.
                if (GetStringWidth_Range(str, startindex, segindex-startindex+len) <= textWidth) {
                    // The last word of the text closes the final line instead of waiting for
                    // another space.
                    if( find != n-1)		//끝이 아니면 다음 스페이스까지 붙인다
                    {
                        loopcount++;
                        segindex = startindex;
                        curindex = find+1;
                        continue;
                    }
                    parsingTxt[curTextIndex][lstindex] = (short) (isSpace ? find : find+1);
                    lstindex++;
                    segindex = find+1;
                } else {	//텍스트 영역보다 넘으면 바로 위 스페이스 인덱스까지 컷
                    if (segindex != startindex) {
                        isSpace = strarr[segindex - 1] == ' ';
                    }
                    parsingTxt[curTextIndex][lstindex] = (short) (isSpace ? segindex - 1 : segindex);
                    lstindex++;
                }
            }
            // The next scan starts at the first character not yet placed, with the word count
            // reset.
            curindex = segindex;
            loopcount = 0;
        }

        // lstindex is one past the last written slot, which equals the number of lines plus one.
        return lstindex;
    }

    /**
     * Turns (x, y) into the drawing position and passes it through cons.wrapInt_x/wrapInt_y, which
     * the caller must read right away.
     */
    static void MoveAnchor( String str, int x, int y, int anchor, int fontStyle, int start, int size )
    {
        if(str==null) return;

        // anchor 1 centers and anchor 2 right-aligns, using the escape-corrected width of the
        // range.
        if( anchor == 1 ) 				x -= GetStringWidth_Range(str, start, size)>>1;
        else if( anchor == 2 ) 			x -= GetStringWidth_Range(str, start, size);

        // ascent is negative, so with ascent -20 and descent 5, style 1 gives y -= -7 (moving the
        // baseline down 7) and style 2 gives y += 15.
        if( fontStyle == 1 ) 			y -= (int)((Graph.paint.ascent()+Graph.paint.descent())/2.0f);
        else if( fontStyle == 2 ) 		y -= (int)(Graph.paint.ascent()+Graph.paint.descent());

        cons.wrapInt_x = x;
        cons.wrapInt_y = y;
    }
}
