package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

/**
 * AST node for sequential script result composition.
 *
 * Evaluates child rules in order and returns the result of the last
 * evaluated rule.
 *
 * Key characteristics:
 * - Sequential evaluation order (left to right)
 * - Short-circuit on terminal states (read-only, hidden, flagged)
 * - Child rules share one scope derived from the parent scope
 *
 * @see Rule
 * @see ScriptValue
 */
public final class CompositeRule extends Rule {

    private Rule[] rules;

    /**
     * Creates composite node from rule list.
     *
     * @param rulesList list of child rules to evaluate in sequence
     */
    public CompositeRule(List<Rule> rulesList) {
        rules = new Rule[rulesList.size()];
        rulesList.toArray(rules);
    }

    /**
     * Evaluates all child rules sequentially with scope propagation.
     *
     * Creates new scope for evaluation chain and iterates through
     * rules in order. Short-circuits on first terminal state
     * (read-only, hidden, or flagged), otherwise returns result
     * from last child rule.
     *
     * @param variables parent scope passed to child evaluation
     * @param context execution context with engine control
     * @return result from last rule or first terminal state encountered
     */
    @Override
    public ScriptValue evaluate(Callback variables, BridgeContext context) {
        ScriptValue result = new ScriptValue(null);
        Callback scope = new Callback(variables);
        for (Rule condition : rules) {
            result = condition.evaluate(scope, context);
            if (result.isReadOnly() || result.isHidden() || result.isFlagged()) {
                return result;
            }
        }
        return result;
    }

    /**
     * Builds the string form from encoded separators and the child rules.
     *
     * @return string form of the chain with child rule strings
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(decode(2 + Color.alpha(0), "9\uffc8", false, 2 - KeyEvent.normalizeMetaState(0), 201 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern());
        for (Rule rule : rules) {
            sb.append(decode(4 + View.MeasureSpec.makeMeasureSpec(0, 0), "\u0000\u0000\u0000\u0000", false, -ImageFormat.getBitsPerPixel(0), ExpandableListView.getPackedPositionType(0L) + 167).intern());
            sb.append(rule.toString());
            sb.append(decode(1 - Color.red(0), "\u0000", true, 1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 145 - ExpandableListView.getPackedPositionGroup(0L)).intern());
        }
        float length = PointF.length(0.0f, 0.0f);
        sb.append(decode(1 - (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)), "\u0000", false, 1 - KeyEvent.keyCodeFromString(""), 259 - ImageFormat.getBitsPerPixel(0)).intern());
        return sb.toString();
    }

    /**
     * Compares rules by identity and by reference of the child rule arrays.
     *
     * @param o object to compare
     * @return true if both hold the same rule array
     */
    @Override
    public boolean equals(Object o) {
        if (!(this == o)) {
            if (o != null && getClass() == o.getClass()) {
                CompositeRule other = (CompositeRule) o;
                if (rules != null) {
                    return rules.equals(other.rules);
                }
                return other.rules == null;
            }
            return false;
        }
        return true;
    }

    /**
     * Computes hash from the child rule array.
     *
     * @return hash code of the child rule array
     */
    @Override
    public int hashCode() {
        if (rules == null) {
            return 0;
        }
        return rules.hashCode();
    }

    private static int shiftKey = 135;

    // Decodes an encoded string constant: shifts each char, rotates and optionally reverses the result.
    private static String decode(int size, String data, boolean isReversed, int shift, int idx) {
        char[] chars = data != null ? data.toCharArray() : null;
        synchronized (CharCipher.lock) {
            char[] decoded = new char[size];
            CharCipher.index = 0;
            while (CharCipher.index < size) {
                CharCipher.current = chars[CharCipher.index];
                decoded[CharCipher.index] = (char) (CharCipher.current + idx);
                decoded[CharCipher.index] = (char) (decoded[CharCipher.index] - shiftKey);
                CharCipher.index++;
            }
            if (shift > 0) {
                CharCipher.rotate = shift;
                char[] temp = new char[size];
                System.arraycopy(decoded, 0, temp, 0, size);
                System.arraycopy(temp, 0, decoded, size - CharCipher.rotate, CharCipher.rotate);
                System.arraycopy(temp, CharCipher.rotate, decoded, 0, size - CharCipher.rotate);
            }
            if (isReversed) {
                char[] reversed = new char[size];
                CharCipher.index = 0;
                while (CharCipher.index < size) {
                    reversed[CharCipher.index] = decoded[size - CharCipher.index - 1];
                    CharCipher.index++;
                }
                decoded = reversed;
            }
            return new String(decoded);
        }
    }

}
