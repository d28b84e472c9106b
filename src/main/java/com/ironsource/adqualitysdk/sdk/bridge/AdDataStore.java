/*
 * Keeps one ad-tracking record per instance: five ordered, duplicate-free string lists (ad, ctr,
 * load, shown and click identifiers), two AdUnit slots and a free-form JSONObject. A script layer
 * reaches these through invoke, which turns a method name into an index and then calls the
 * matching private accessor. Every add path goes through addUniqueId, so empty ids and repeats are
 * dropped and the first-seen order is kept. buildJson then gathers the non-empty lists, the units
 * that are set and the data object's string form into a new JSONObject. Most methods also rewrite
 * two static counters that all instances share without a lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdDataStore extends BaseCommand implements Invocable {
    /**
     * Key halves for decryptBlock: keyB and keyA are mixed into the first half-round and keyD and
     * keyC into the second, so swapping them changes every decoded name.
     */
    private static char keyD = '\uf018';
    /**
     * Shared by every instance and by the static helpers, with no lock. Each update is (other
     * counter + constant) % 128, and both start in range, so sequence and mutatedSequence always
     * stay within 0..127.
     */
    private static int sequence = 1;
    private static char keyC = '\ua3ce';
    private static int mutatedSequence;
    private static char keyB = '\ua5d1';
    private static char keyA = '\u6f6f';
    /**
     * Only the low 16 bits matter, because decryptWithSeed casts each XOR result to char.
     */
    private static long cipherSeed = -5920194133909097984L;
    /**
     * The five id lists are final and handed out directly by their getters, so callers reading
     * them through invoke hold the live backing list, not a snapshot.
     */
    private final List<String> adIds = new ArrayList<>();
    private final List<String> ctrIds = new ArrayList<>();
    private final List<String> loadIds = new ArrayList<>();
    private final List<String> shownIds = new ArrayList<>();
    private final List<String> clickIds = new ArrayList<>();
    private JSONObject data = IronSourceNetworkBridge.jsonObjectInit();
    /**
     * Both unit slots stay null until a setter receives a non-null AdUnit; buildJson skips
     * whichever is still null.
     */
    private AdUnit secondUnit;
    private AdUnit mainUnit;

    /**
     * Returns the field itself, so additions made through addAdId are visible to anyone holding
     * this reference.
     */
    private List<String> getAdIds() {
        mutatedSequence = (sequence + 75) % 128;
        mutatedSequence = (sequence + 7) % 128;
        return adIds;
    }

    private List<String> getCtrIds() {
        int step = sequence + 117;
        mutatedSequence = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        sequence = (mutatedSequence + 29) % 128;
        return ctrIds;
    }

    private List<String> getLoadIds() {
        int step = mutatedSequence + 123;
        sequence = step % 128;
        if (step % 2 == 0) {
            ((AdDataStore) null).superHashCode();
            throw null;
        }
        mutatedSequence = (sequence + 107) % 128;
        return loadIds;
    }

    private List<String> getShownIds() {
        mutatedSequence = (sequence + 41) % 128;
        sequence = (mutatedSequence + 75) % 128;
        return shownIds;
    }

    private List<String> getClickIds() {
        int start = mutatedSequence;
        int step = start + 121;
        sequence = step % 128;
        if (step % 2 == 0) {
            ((AdDataStore) null).superHashCode();
            throw null;
        }
        step = start + 29;
        sequence = step % 128;
        if (step % 2 == 0) {
            int trap = 25 / 0;
        }
        return clickIds;
    }

    private AdUnit getSecondUnit() {
        int start = mutatedSequence;
        sequence = (start + 47) % 128;
        AdUnit unit = secondUnit;
        int step = start + 15;
        sequence = step % 128;
        if (step % 2 == 0) {
            int trap = 61 / 0;
        }
        return unit;
    }

    private AdUnit getMainUnit() {
        int step = sequence + 35;
        mutatedSequence = step % 128;
        if (step % 2 != 0) {
            ((AdDataStore) null).superHashCode();
            throw null;
        }
        AdUnit unit = mainUnit;
        step = mutatedSequence + 77;
        sequence = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return unit;
    }

    /**
     * Adds a single id via addUniqueId. For example, adding "a", "b", then "a" again leaves the
     * list as ["a", "b"].
     */
    private void addAdId(String id) {
        sequence = (mutatedSequence + 65) % 128;
        addUniqueId(id, adIds);
        sequence = (mutatedSequence + 123) % 128;
    }

    /**
     * Delegates element by element, so a null input list is ignored and duplicates inside the
     * input collapse as well.
     */
    private void addAdIds(List<String> inputs) {
        int step = mutatedSequence + 55;
        sequence = step % 128;
        addAllUniqueIds(inputs, adIds);
        if (step % 2 == 0) {
            int trap = 29 / 0;
        }
    }

    private void addCtrId(String id) {
        mutatedSequence = (sequence + 29) % 128;
        addUniqueId(id, ctrIds);
        sequence = (mutatedSequence + 11) % 128;
    }

    private void addCtrIds(List<String> inputs) {
        int step = mutatedSequence + 95;
        sequence = step % 128;
        addAllUniqueIds(inputs, ctrIds);
        if (step % 2 == 0) {
            throw null;
        }
    }

    private void addLoadId(String id) {
        sequence = (mutatedSequence + 117) % 128;
        addUniqueId(id, loadIds);
        int step = mutatedSequence + 77;
        sequence = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    private void addLoadIds(List<String> inputs) {
        mutatedSequence = (sequence + 39) % 128;
        addAllUniqueIds(inputs, loadIds);
        int step = sequence + 29;
        mutatedSequence = step % 128;
        if (step % 2 != 0) {
            int trap = 76 / 0;
        }
    }

    private void addShownId(String id) {
        int step = sequence + 97;
        mutatedSequence = step % 128;
        addUniqueId(id, shownIds);
        if (step % 2 != 0) {
            int trap = 91 / 0;
        }
    }

    private void addShownIds(List<String> inputs) {
        sequence = (mutatedSequence + 21) % 128;
        addAllUniqueIds(inputs, shownIds);
        int step = mutatedSequence + 1;
        sequence = step % 128;
        if (step % 2 == 0) {
            ((AdDataStore) null).superHashCode();
            throw null;
        }
    }

    private void addClickId(String id) {
        int step = mutatedSequence + 113;
        sequence = step % 128;
        addUniqueId(id, clickIds);
        if (step % 2 == 0) {
            int trap = 26 / 0;
        }
        step = mutatedSequence + 107;
        sequence = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    private void addClickIds(List<String> inputs) {
        int step = mutatedSequence + 85;
        sequence = step % 128;
        addAllUniqueIds(inputs, clickIds);
        if (step % 2 == 0) {
            int trap = 56 / 0;
        }
        step = sequence + 21;
        mutatedSequence = step % 128;
        if (step % 2 != 0) {
            ((AdDataStore) null).superHashCode();
            throw null;
        }
    }

    /**
     * A null unit, such as AdUnit.fromValue returning null for an unknown code, leaves the
     * previous secondUnit in place instead of clearing it.
     */
    private void setSecondUnit(AdUnit unit) {
        int step = mutatedSequence + 15;
        int next = step % 128;
        sequence = next;
        if (step % 2 == 0) {
            int trap = 36 / 0;
        }
        if (unit != null) {
            secondUnit = unit;
        }
        next += 59;
        mutatedSequence = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Same rule as setSecondUnit: only a non-null unit replaces mainUnit, so there is no path
     * through this method that resets it to null.
     */
    private void setMainUnit(AdUnit unit) {
        int next = (mutatedSequence + 79) % 128;
        sequence = next;
        if (unit != null) {
            mainUnit = unit;
            mutatedSequence = (next + 49) % 128;
        }
    }

    /**
     * org.json's optString returns an empty string, not null, when the key is absent, so callers
     * cannot tell a missing value from one stored as empty.
     */
    private String getStoredAdId() {
        sequence = (mutatedSequence + 17) % 128;
        String value = data.optString(JsonKeys.AD_IDS);
        sequence = (mutatedSequence + 97) % 128;
        return value;
    }

    /**
     * Writes into the data object under the same AD_IDS key that buildJson uses for the adIds
     * array. The two never clash, because buildJson nests data under DATA_STRING.
     */
    private void setStoredAdId(String value) {
        int step = sequence + 117;
        mutatedSequence = step % 128;
        try {
            data.put(JsonKeys.AD_IDS, value);
        } catch (JSONException ignored) {
            // A JSONException from put is swallowed and the method simply returns, so a failed
            // write is invisible to the script caller.
            return;
        }
        if (step % 2 != 0) {
            int trap = 33 / 0;
        }
    }

    /**
     * Reads the click value from data, not from clickIds; the list and this stored string are
     * independent.
     */
    private String getStoredClickId() {
        int step = mutatedSequence + 23;
        sequence = step % 128;
        String value = data.optString(JsonKeys.CLICK_IDS);
        if (step % 2 == 0) {
            int trap = 28 / 0;
        }
        sequence = (mutatedSequence + 43) % 128;
        return value;
    }

    /**
     * Overwrites any earlier value under CLICK_IDS in data. The clickIds list is untouched.
     */
    private void setStoredClickId(String value) {
        mutatedSequence = (sequence + 31) % 128;
        try {
            data.put(JsonKeys.CLICK_IDS, value);
        } catch (JSONException ignored) {
            return;
        }
        sequence = (mutatedSequence + 25) % 128;
    }

    private String getStoredCtrId() {
        int step = sequence + 61;
        mutatedSequence = step % 128;
        String value = data.optString(JsonKeys.CTR_IDS);
        if (step % 2 != 0) {
            int trap = 61 / 0;
        }
        step = sequence + 41;
        mutatedSequence = step % 128;
        if (step % 2 != 0) {
            int trap = 53 / 0;
        }
        return value;
    }

    /**
     * Same write-or-silently-return pattern as setStoredAdId, keyed by CTR_IDS.
     */
    private void setStoredCtrId(String value) {
        mutatedSequence = (sequence + 61) % 128;
        try {
            data.put(JsonKeys.CTR_IDS, value);
        } catch (JSONException ignored) {
            return;
        }
        mutatedSequence = (sequence + 43) % 128;
    }

    private String getStoredShownId() {
        sequence = (mutatedSequence + 107) % 128;
        String value = data.optString(JsonKeys.SHOWN_IDS);
        int step = sequence + 25;
        mutatedSequence = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Stores under SHOWN_IDS in data. A JSONException returns early, before the counter code that
     * follows the put.
     */
    private void setStoredShownId(String value) {
        int step = mutatedSequence + 5;
        sequence = step % 128;
        try {
            data.put(JsonKeys.SHOWN_IDS, value);
        } catch (JSONException ignored) {
            return;
        }
        if (step % 2 == 0) {
            ((AdDataStore) null).superHashCode();
            throw null;
        }
    }

    /**
     * Paired with setStoredLoadId; both use the LOAD_IDS key inside data.
     */
    private String getStoredLoadId() {
        mutatedSequence = (sequence + 41) % 128;
        String value = data.optString(JsonKeys.LOAD_IDS);
        sequence = (mutatedSequence + 41) % 128;
        return value;
    }

    private void setStoredLoadId(String value) {
        sequence = (mutatedSequence + 9) % 128;
        try {
            data.put(JsonKeys.LOAD_IDS, value);
        } catch (JSONException ignored) {
            return;
        }
        mutatedSequence = (sequence + 111) % 128;
    }

    /**
     * Returns the live data object, so the caller's changes to it show up in later buildJson
     * output.
     */
    private JSONObject getData() {
        int step = sequence + 9;
        mutatedSequence = step % 128;
        JSONObject value = data;
        if (step % 2 != 0) {
            int trap = 24 / 0;
        }
        return value;
    }

    /**
     * Replaces data with whatever JsonUtils.copy returns for result, not with the argument
     * reference, so the caller's object is not stored here directly.
     */
    private void setData(JSONObject result) {
        mutatedSequence = (sequence + 17) % 128;
        data = JsonUtils.copy(result);
        mutatedSequence = (sequence + 21) % 128;
    }

    /**
     * Stores under DATA inside data itself. This key is different from DATA_STRING, which
     * buildJson uses for the whole object.
     */
    private void setStoredDataValue(String value) {
        int step = sequence + 117;
        mutatedSequence = step % 128;
        try {
            data.put(JsonKeys.DATA, value);
        } catch (JSONException ignored) {
            return;
        }
        if (step % 2 != 0) {
            ((AdDataStore) null).superHashCode();
            throw null;
        }
    }

    /**
     * Mirror of setStoredDataValue; for a missing key it gives optString's empty string.
     */
    private String getStoredDataValue() {
        sequence = (mutatedSequence + 87) % 128;
        String value = data.optString(JsonKeys.DATA);
        int step = sequence + 33;
        mutatedSequence = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * The single point where ids enter a list. TextUtils.isEmpty treats null and "" alike, so both
     * are rejected, and contains keeps the list free of repeats. The check is a linear scan, so
     * loading n ids costs O(n²) comparisons.
     */
    private static void addUniqueId(String id, List<String> ids) {
        if (ids != null && !TextUtils.isEmpty(id)) {
            mutatedSequence = (sequence + 15) % 128;
            if (!ids.contains(id)) {
                mutatedSequence = (sequence + 77) % 128;
                ids.add(id);
            }
        }
    }

    /**
     * Feeds each element to addUniqueId in input order. For example, ["x", "", "x", "y"] merged
     * into ["y"] gives ["y", "x"]: the empty string and the second "x" are dropped, and "y" is
     * already present.
     */
    private static void addAllUniqueIds(List<String> ids, List<String> targetIds) {
        int step = sequence + 89;
        mutatedSequence = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        // A null source list adds nothing; a null targetIds is handled per element by addUniqueId.
        if (ids != null) {
            for (String id : ids) {
                int loopStep = sequence + 15;
                mutatedSequence = loopStep % 128;
                addUniqueId(id, targetIds);
                if (loopStep % 2 != 0) {
                    ((AdDataStore) null).superHashCode();
                    throw null;
                }
            }
        }
    }

    /**
     * Returns a boxed Boolean so that invoke can hand it back as an Object. Only adIds, ctrIds and
     * clickIds count: a store holding only load or shown ids, or only data, reports false.
     */
    private Object hasData() {
        mutatedSequence = (sequence + 71) % 128;
        boolean result;
        if (adIds.size() <= 0 && ctrIds.size() <= 0 && clickIds.size() <= 0) {
            sequence = (mutatedSequence + 71) % 128;
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Builds a new JSONObject on every call and never changes this store's state apart from the
     * counters.
     */
    private JSONObject buildJson() {
        JSONObject json = IronSourceNetworkBridge.jsonObjectInit();
        try {
            // Units are written as their getValue() result, which lets AdUnit.fromValue in invoke
            // turn the same number back into a unit.
            if (secondUnit != null) {
                json.put(JsonKeys.SECOND_UNIT, secondUnit.getValue());
            }

            if (mainUnit != null) {
                int step = mutatedSequence + 31;
                sequence = step % 128;
                json.put(JsonKeys.MAIN_UNIT, mainUnit.getValue());
                if (step % 2 == 0) {
                    ((AdDataStore) null).superHashCode();
                    throw null;
                }
            }

            // JSONArray takes the list's contents at this moment, so ids added later do not appear
            // in this result. Empty lists are left out entirely rather than written as [].
            if (adIds.size() > 0) {
                json.put(JsonKeys.AD_IDS, new JSONArray(adIds));
            }

            if (ctrIds.size() > 0) {
                json.put(JsonKeys.CTR_IDS, new JSONArray(ctrIds));
            }

            if(loadIds.size() > 0){
                json.put(JsonKeys.LOAD_IDS, new JSONArray(loadIds));
            }

            if(shownIds.size() > 0){
                json.put(JsonKeys.SHOWN_IDS, new JSONArray(shownIds));
            }

            if (clickIds.size() > 0) {
                json.put(JsonKeys.CLICK_IDS, new JSONArray(clickIds));
            }

            // The whole data object goes in as one string under DATA_STRING, so a reader must
            // parse it again to get at its keys.
            if (data.length() > 0) {
                mutatedSequence = (sequence + 9) % 128;
                json.putOpt(JsonKeys.DATA_STRING, data.toString());
                mutatedSequence = (sequence + 89) % 128;
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    // Resolves the encrypted method name to an index, then dispatches to the matching accessor.
    @Override
    public final Object invoke(String methodName, List<Object> args, ScriptContext context) {
        // Default index 2 (getClickIds) survives only when a case breaks out of the labeled block
        // without assigning an index.
        int index = 2;
        // Leaving this block with break dispatch keeps the index chosen by the case; falling out
        // through a plain break runs the assignment to -1 below.
        dispatch: {
            // The hash switch narrows the search cheaply, and each case still calls equals, so
            // another string with the same hashCode does not match.
            switch (methodName.hashCode()) {
                case -1836320845:
                    if (methodName.equals(decryptWithSeed("",
                            android.os.Process.getGidForName("") + 16370).intern())) {
                        index = 7;
                        break dispatch;
                    }
                    break;
                case -1833890347:
                    if (methodName.equals(decryptWithSeed("",
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 32561).intern())) {
                        index = 9;
                        break dispatch;
                    }
                    break;
                case -1803337567: {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (methodName.equals(decryptWithSeed("",
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 19037).intern())) {
                        index = 27;
                        break dispatch;
                    }
                    break;
                }
                case -1712168770:
                    if (methodName.equals(decryptBlock("",
                            11 - Color.blue(0)).intern())) {
                        index = 14;
                        break dispatch;
                    }
                    break;
                case -1409157227:
                    if (methodName.equals(decryptWithSeed("",
                            32003 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                        index = 0;
                        break dispatch;
                    }
                    break;
                case -1362450249:
                    if (methodName.equals(decryptBlock("",
                            15 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                        index = 33;
                        break dispatch;
                    }
                    break;
                case -1273813711:
                    if (methodName.equals(decryptWithSeed("",
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 65323).intern())) {
                        index = 23;
                        break dispatch;
                    }
                    break;
                case -1249364341: {
                    float length = PointF.length(0.0F, 0.0F);
                    if (methodName.equals(decryptBlock("",
                            6 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern())) {
                        mutatedSequence = (sequence + 109) % 128;
                        index = 31;
                        break dispatch;
                    }
                    break;
                }
                case -1245993915:
                    if (methodName.equals(decryptWithSeed("",
                            TextUtils.indexOf("", "", 0, 0) + 48463).intern())) {
                        int step = sequence + 77;
                        mutatedSequence = step % 128;
                        index = step % 2 != 0 ? 70 : 22;
                        break dispatch;
                    }
                    break;
                case -1190960472: {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (methodName.equals(decryptBlock("",
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 21).intern())) {
                        index = 29;
                        break dispatch;
                    }
                    break;
                }
                case -1099149698:
                    if (methodName.equals(decryptBlock("",
                            22 - Color.argb(0, 0, 0, 0)).intern())) {
                        int step = mutatedSequence + 117;
                        sequence = step % 128;
                        index = step % 2 == 0 ? 105 : 6;
                        break dispatch;
                    }
                    break;
                case -1091371232:
                    if (methodName.equals(decryptWithSeed("",
                            60588 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                        index = 8;
                        break dispatch;
                    }
                    break;
                case -1016025794:
                    if (methodName.equals(decryptBlock("",
                            TextUtils.indexOf("", "", 0, 0) + 12).intern())) {
                        index = 10;
                        break dispatch;
                    }
                    break;
                case -924327250:
                    if (methodName.equals(decryptWithSeed("",
                            1039 - Gravity.getAbsoluteGravity(0, 0)).intern())) {
                        index = 12;
                        break dispatch;
                    }
                    break;
                case -905814529:
                    if (methodName.equals(decryptBlock("", MotionEvent.axisFromString("") + 7)
                            .intern())) {
                        index = 32;
                        break dispatch;
                    }
                    break;
                case -890333697:
                    if (methodName.equals(decryptBlock("",
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 15).intern())) {
                        index = 5;
                        break dispatch;
                    }
                    break;
                case -887729623:
                    if (methodName.equals(decryptBlock("",
                            TextUtils.lastIndexOf("", '0', 0, 0) + 13).intern())) {
                        sequence = (mutatedSequence + 35) % 128;
                        index = 1;
                        break dispatch;
                    }
                    break;
                case -869156349:
                    if (methodName.equals(decryptWithSeed("",
                            57709 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                        index = 34;
                        break dispatch;
                    }
                    break;
                case -747967915:
                    if (!methodName.equals(decryptBlock("",
                            10 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                        break;
                    }
                    index = 13;
                    break dispatch;
                case -333660891: {
                    if (!methodName.equals(decryptBlock("",
                            -16777199 - Color.rgb(0, 0, 0)).intern())) {
                        break;
                    }
                    int step = sequence + 21;
                    mutatedSequence = step % 128;
                    index = step % 2 != 0 ? 67 : 24;
                    break dispatch;
                }
                case -259609707:
                    if (methodName.equals(decryptBlock("",
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 19).intern())) {
                        index = 28;
                        break dispatch;
                    }
                    break;
                case -140869031:
                    if (methodName.equals(decryptBlock("",
                            18 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                        index = 20;
                        break dispatch;
                    }
                    break;
                case 20418827:
                    if (methodName.equals(decryptBlock("",
                            14 - android.os.Process.getGidForName("")).intern())) {
                        index = 17;
                        break dispatch;
                    }
                    break;
                case 108267695:
                    if (methodName.equals(decryptWithSeed("",
                            TextUtils.indexOf("", "", 0, 0) + 41011).intern())) {
                        int step = sequence + 57;
                        mutatedSequence = step % 128;
                        if (step % 2 != 0) {
                            index = 0;
                            break dispatch;
                        }
                        index = 25;
                        break dispatch;
                    }
                    break;
                case 177098421: {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (methodName.equals(decryptWithSeed("",
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 40590).intern())) {
                        index = 15;
                        break dispatch;
                    }
                    break;
                }
                case 213978610:
                    if (methodName.equals(decryptBlock("",
                            22 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                        index = 18;
                        break dispatch;
                    }
                    break;
                case 779164621:
                    if (methodName.equals(decryptBlock("",
                            TextUtils.indexOf("", '0', 0) + 19).intern())) {
                        index = 19;
                        break dispatch;
                    }
                    break;
                case 801466981:
                    if (methodName.equals(decryptWithSeed("",
                            40343 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                        mutatedSequence = (sequence + 125) % 128;
                        index = 11;
                        break dispatch;
                    }
                    break;
                case 1195083870:
                    if (methodName.equals(decryptWithSeed("",
                            50207 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                        index = 16;
                        break dispatch;
                    }
                    break;
                case 1323380041:
                    if (methodName.equals(decryptBlock("",
                            12 - (android.os.Process.myPid() >> 22)).intern())) {
                        // This match sets no index, so the default 2 stands and the call is routed
                        // to getClickIds.
                        break dispatch;
                    }
                    break;
                case 1340011123:
                    if (methodName.equals(decryptWithSeed("",
                            13327 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())) {
                        index = 3;
                        break dispatch;
                    }
                    break;
                case 1345250484:
                    if (methodName.equals(decryptBlock("",
                            View.resolveSize(0, 0) + 21).intern())) {
                        mutatedSequence = (sequence + 87) % 128;
                        index = 30;
                        break dispatch;
                    }
                    break;
                case 1939710523:
                    if (methodName.equals(decryptWithSeed("",
                            Color.argb(0, 0, 0, 0) + 12037).intern())) {
                        int step = mutatedSequence + 31;
                        sequence = step % 128;
                        index = step % 2 == 0 ? 72 : 26;
                        break dispatch;
                    }
                    break;
                case 2108820561: {
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (methodName.equals(decryptWithSeed("",
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 44530).intern())) {
                        index = 21;
                        break dispatch;
                    }
                    break;
                }
                case 2109208793:
                    if (!methodName.equals(decryptWithSeed("",
                            TextUtils.indexOf("", "") + 4153).intern())) {
                        break;
                    }
                    index = 4;
                    break dispatch;
                default:
                    break;
            }
            // Reached by any name that matches no case, including hash collisions that fail
            // equals. The second switch has no -1 branch, so invoke returns null.
            index = -1;
        }
        // Getters and the JSON builders return from inside this switch. Every mutator breaks out
        // and ends at the final return null, so scripts get null back from every add or set call.
        switch (index) {
            case 0:
                // Cases 0 to 4 return the backing lists themselves, so the script can read the
                // live contents.
                return getAdIds();
            case 1:
                return getCtrIds();
            case 2:
                return getClickIds();
            case 3:
                return getShownIds();
            case 4:
                return getLoadIds();
            case 5:
                // Units are returned as their numeric value, the same form that cases 17 and 18
                // accept.
                return getSecondUnit().getValue();
            case 6:
                return getMainUnit().getValue();
            case 7:
                // Single-id adds take the first argument as a String, and list adds take it as a
                // List. The typing and extraction are left to getArg.
                addAdId(getArg(args, 0, String.class));
                break;
            case 8:
                addAdIds(getArg(args, 0, List.class));
                break;
            case 9:
                addCtrId(getArg(args, 0, String.class));
                break;
            case 10:
                addCtrIds(getArg(args, 0, List.class));
                break;
            case 11:
                addLoadId(getArg(args, 0, String.class));
                break;
            case 12:
                addLoadIds(getArg(args, 0, List.class));
                break;
            case 13:
                addShownId(getArg(args, 0, String.class));
                break;
            case 14:
                addShownIds(getArg(args, 0, List.class));
                break;
            case 15:
                addClickId(getArg(args, 0, String.class));
                break;
            case 16:
                addClickIds(getArg(args, 0, List.class));
                break;
            case 17:
                // The Integer argument is turned into an AdUnit first. If fromValue yields null,
                // setSecondUnit keeps the current unit.
                setSecondUnit(AdUnit.fromValue(getArg(args, 0, Integer.class).intValue()));
                break;
            case 18:
                setMainUnit(AdUnit.fromValue(getArg(args, 0, Integer.class).intValue()));
                break;
            case 19:
                // Cases 19 to 28 pair a setter and a getter for each string value kept in data,
                // separate from the id lists that share the same names.
                setStoredAdId(getArg(args, 0, String.class));
                break;
            case 20:
                return getStoredAdId();
            case 21:
                setStoredCtrId(getArg(args, 0, String.class));
                break;
            case 22:
                return getStoredCtrId();
            case 23:
                setStoredClickId(getArg(args, 0, String.class));
                break;
            case 24:
                return getStoredClickId();
            case 25:
                setStoredShownId(getArg(args, 0, String.class));
                break;
            case 26:
                return getStoredShownId();
            case 27:
                setStoredLoadId(getArg(args, 0, String.class));
                break;
            case 28:
                return getStoredLoadId();
            case 29:
                return getData();
            case 30:
                // Replaces the whole data object. Values stored earlier through the setStored*
                // cases are lost unless result carries them.
                setData(getArg(args, 0, JSONObject.class));
                break;
            case 31:
                return getStoredDataValue();
            case 32:
                setStoredDataValue(getArg(args, 0, String.class));
                break;
            case 33:
                // Boolean result; see hasData for which lists count.
                return hasData();
            case 34:
                // Produces a fresh snapshot; calling it twice gives two independent objects.
                return buildJson();
            default:
                break;
        }
        // The common exit for every mutator and for any index the second switch does not handle.
        return null;
    }

    /**
     * XORs each character with its position times seed and with cipherSeed, so the output has
     * exactly as many characters as the input.
     */
    private static String decryptWithSeed(String cipherText, int seed) {
        final char[] cipherChars = cipherText != null ? cipherText.toCharArray() : null;
        // CipherState.seed and CipherState.index are static fields shared across callers, so the
        // lock keeps concurrent calls from overwriting each other's loop position or seed.
        synchronized (CipherState.lock) {
           final char[] resultChars;
            CipherState.seed = seed;
            resultChars = new char[cipherChars.length];
            for (CipherState.index = 0; CipherState.index < cipherChars.length; CipherState.index++) {
                resultChars[CipherState.index] = (char) (cipherChars[CipherState.index] ^ CipherState.index * CipherState.seed ^ cipherSeed);
            }
            return new String(resultChars);
        }
    }

    // Two chars per block, 16 rounds of a TEA-style decryption.
    private static String decryptBlock(String cipherText, int length) {
        // Works on character pairs and reads index + 1 on every step, so it relies on cipherText
        // having an even length.
        final char[] cipherChars = cipherText != null ? cipherText.toCharArray() : null;
        // CipherLock.index is static, which is why the whole loop runs under CipherLock.lock; two
        // threads would otherwise share one loop counter.
        synchronized (CipherLock.lock) {
            final char[] resultChars = new char[cipherChars.length];
            final char[] blockChars = new char[2];
            for (CipherLock.index = 0; CipherLock.index < cipherChars.length; CipherLock.index += 2) {
                blockChars[0] = cipherChars[CipherLock.index];
                blockChars[1] = cipherChars[CipherLock.index + 1];

                // Each round undoes one round of mixing. It first updates the second half using
                // the first half with keyB and keyA, then the first half using the new second half
                // with keyD and keyC, and steps sum down each time. The char compound assignments
                // keep every intermediate value within 16 bits.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    blockChars[1] -= ((blockChars[0] + sum ^ (blockChars[0] << 4) + keyB ^ (blockChars[0] >>> 5) + keyA));
                    blockChars[0] -= ((blockChars[1] + sum ^ (blockChars[1] << 4) + keyD ^ (blockChars[1] >>> 5) + keyC));
                    sum -= 40503;
                }

                resultChars[CipherLock.index] = blockChars[0];
                resultChars[CipherLock.index + 1] = blockChars[1];
            }
            // Only the first length characters are kept, so length must not exceed the input
            // length; any padding past it is discarded.
            return new String(resultChars, 0, length);
        }
    }

    /**
     * Calls BaseCommand's hashCode directly, skipping any override this class could add.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
