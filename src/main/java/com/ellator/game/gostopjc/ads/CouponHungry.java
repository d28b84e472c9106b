/*
 * Redeems a coupon code typed by the player. useCoupon runs a background HTTP GET against a coupon
 * server, turns the JSON reply into CouponData, and then grants the reward on the UI thread. The
 * request carries an app key from resources, the URL-encoded coupon and an eight-character random
 * id. CouponData.valueOf and CouponItem.valueOf return null on empty or unparsable text, and
 * provideItem reports that as a generic failure toast. When items are present, only the first item
 * with a code and a count inside the reward limit is applied, and the coupon input view is then
 * removed from the game view.
 */
package com.ellator.game.gostopjc.ads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.R;
import com.ellator.game.gostopjc.game.LanguageGlobal;
import com.ellator.game.gostopjc.mainActivity;
import com.ellator.game.gostopjc.social.NetRwData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponHungry {
    private static final String TAG = "hungry_coupon";

    /**
     * Alphabet for getRandomString: ten digits and 26 lowercase letters, 36 characters in all.
     */
    private static final String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm";
    /**
     * Builds a string of the given length, picking each character uniformly from
     * ALLOWED_CHARACTERS with a fresh java.util.Random. A size of 0 gives an empty string, and a
     * negative size throws from the StringBuilder constructor.
     */
    private static String getRandomString(int sizeOfRandomString)
    {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(sizeOfRandomString);
        for(int i=0;i<sizeOfRandomString;++i) {
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
        }
        return sb.toString();
    }

    /**
     * Parsed coupon server reply. items stays null when the reply has no "items" array, and
     * provideItem treats that as a failure.
     */
    public static class CouponData
    {
        public boolean result;
        public int errorCode;
        public String errorMsg;

        public String benefit;
        public ArrayList<CouponItem> items;

        public static class CouponItem
        {
            public String itemCode;
            public int itemCount;

            /**
             * Returns null for empty text or text that is not a JSON object. Missing keys give an
             * empty item code and a count of 0, and provideItem later rejects both.
             */
            public static CouponItem valueOf(String text)
            {
                if(TextUtils.isEmpty(text)) {
                    return null;
                }

                JSONObject json = null;
                try {
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(json == null) {
                    return null;
                }

                CouponItem item = new CouponItem();
                item.itemCode = json.optString("item_code");
                item.itemCount = json.optInt("item_count", 0);

                return item;
            }
        }

        public static CouponData valueOf(String text)
        {
            if(TextUtils.isEmpty(text)) {
                return null;
            }

            JSONObject json = null;
            try {
                json = new JSONObject(text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(json == null) {
                return null;
            }

            CouponData data = new CouponData();
            // result is true only when the "result" field is exactly 1, so an absent field or any
            // other value reads as false.
            data.result = (json.optInt("result", 0) == 1);
            data.errorCode = json.optInt("error_code", 0);
            // A missing error_msg falls back to the same generic localized message that is shown
            // when no reply can be parsed at all.
            data.errorMsg = json.optString("error_msg", LanguageGlobal.STR_SRC_COUPON[2]);
            data.benefit = json.optString("benefit");

            JSONArray itemArray = json.optJSONArray("items");
            // Each array entry is read as a string and parsed again as an object. Entries that
            // fail to parse are dropped, so the list can be empty even though the array exists.
            if(itemArray != null) {
                data.items = new ArrayList<CouponItem>();
                for(int i=0; i<itemArray.length(); ++i) {
                    CouponItem item = CouponItem.valueOf(itemArray.optString(i));
                    if(item != null) {
                        data.items.add(item);
                    }
                }
            }
            return data;
        }
    }


    /**
     * Returns at once. The progress dialog, the network call and the reward all run through the
     * AsyncTask callbacks, in that order.
     */
    public void useCoupon(final String couponCode, final String gameId, final View vCouponInput)
    {
        new AsyncTask<Void, Void, CouponData>()
        {
            Dialog dialog;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shown on the UI thread before the request. It is indeterminate and not
                // cancelable, so it stays up until onPostExecute dismisses it.
                dialog = ProgressDialog.show(
                        Applet.mainApp,
                        Applet.mainApp.getString(R.string.myapp_name),
                        LanguageGlobal.STR_SRC_COUPON[0],
                        true,
                        false);
            }

            @Override
            protected CouponData doInBackground(Void... params)
            {
                // A new eight-character id is generated for every request and sent as the id
                // parameter.
                String userIdRandValue = getRandomString(8);
                // the coupon code is user input, so it is encoded for the query string
                String encodedCoupon = String.valueOf(couponCode);
                try {
                    // Java always supports UTF-8, so the catch is not expected to run. If it did,
                    // the unencoded code would be sent.
                    encodedCoupon = URLEncoder.encode(encodedCoupon, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // The URL is the base from NetRwData.ServerUrl plus key, coupon and id. If the
                // request fails, executeHttp returns "", and CouponData.valueOf turns that into
                // null.
                return CouponData.valueOf(executeHttp(NetRwData.ServerUrl("http://voucher-api.example/api/UseCoupon.php", "gostopjc.couponserver") + "?key=" + Applet.mainApp.getString(R.string.hungryapp_coupon_appkey) + "&coupon=" + encodedCoupon + "&id=" + userIdRandValue));
            }

            @Override
            protected void onPostExecute(CouponData couponData) {
                // Checking for null and visibility keeps an already closed dialog from being
                // dismissed again.
                if(dialog!=null) {
                    if(dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                super.onPostExecute(couponData);
                // Runs on the UI thread, which provideItem needs for its toasts and for removing
                // the view.
                provideItem(couponData, vCouponInput);
            }
        }.execute();
    }

    private void provideItem(CouponData couponData, final View vCouponInput)
    {
        // Failure covers three cases: no parsed reply, no items array, or an empty item list.
        if(couponData==null || couponData.items==null || couponData.items.size()<=0) {
            if(couponData == null) {
                Toast.makeText(Applet.context, LanguageGlobal.STR_SRC_COUPON[2], Toast.LENGTH_SHORT).show();
            }
            else {
                // With language 0 the server's own error_msg is shown. Otherwise the code is
                // mapped by GetErrorMsgByCode. Both forms append the code, e.g. a message, a
                // newline, the label, ":" and then -301.
                if(Applet.language == 0){
                    Toast.makeText(Applet.context, couponData.errorMsg + "\n" + LanguageGlobal.STR_SRC_COUPON[3] + ":" + couponData.errorCode, Toast.LENGTH_LONG).show();
                }
                else {
                    Toast.makeText(Applet.context, GetErrorMsgByCode(couponData.errorCode) + "\n" + LanguageGlobal.STR_SRC_COUPON[3] + ":" + couponData.errorCode, Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }

        for(CouponData.CouponItem item : couponData.items)
        {
            // An item counts only with a nonempty code and 1 <= count <= COUPON_REWARD_LIMIT. For
            // items with counts 0 and 5, where the limit is at least 5, the first is skipped and 5
            // is applied. Only the count is passed on.
            if (!TextUtils.isEmpty(item.itemCode) && item.itemCount > 0 && item.itemCount <= AdControl.COUPON_REWARD_LIMIT) {

                Applet.netManager.adControl.ApplyCouponReward(item.itemCount);
                Toast.makeText(Applet.context, LanguageGlobal.STR_SRC_COUPON[1], Toast.LENGTH_SHORT).show();
                if(vCouponInput != null) {
                    mainActivity.gameView.removeView(vCouponInput);
                }
                // At most one item is rewarded per coupon. If no item passes the check, nothing is
                // applied and no message is shown.
                break;
            }
        }
    }

    /**
     * Maps server error codes to localized strings. Unknown codes, including 0, fall back to the
     * generic message at index 2.
     */
    private String GetErrorMsgByCode(int errorCode)
    {
        switch (errorCode)
        {
            case -200:
                return LanguageGlobal.STR_SRC_COUPON[8];
            case -300:
                return LanguageGlobal.STR_SRC_COUPON[10];
            case -301:
                return LanguageGlobal.STR_SRC_COUPON[11];
            case -302:
                return LanguageGlobal.STR_SRC_COUPON[12];
            case -303:
                return LanguageGlobal.STR_SRC_COUPON[13];
            case -201:
                return LanguageGlobal.STR_SRC_COUPON[9];
            case -100:
                return LanguageGlobal.STR_SRC_COUPON[5];
            case -101:
                return LanguageGlobal.STR_SRC_COUPON[6];
            case -102:
                return LanguageGlobal.STR_SRC_COUPON[7];
            default:
                return LanguageGlobal.STR_SRC_COUPON[2];
        }
    }
    /**
     * Builds an alert with a single dismiss button. It shows the benefit text when items exist,
     * and otherwise the server message and error code.
     */
    private void showResult(final CouponData couponData)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(Applet.mainApp);
        if(couponData!=null && couponData.items!=null && couponData.items.size()>0) {
            builder.setMessage("아이템이 발급되었습니다!\n[" + couponData.benefit + "]");
        }
        else {
            builder.setMessage(couponData.errorMsg + "\n에러코드 : " + couponData.errorCode);
        }

        builder.setNeutralButton(LanguageGlobal.STR_SRC_WORD[27], new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        Dialog dialog = builder.create();

        // Touching outside the dialog closes it, as the neutral button does.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * HTTP
     */
    private String executeHttp(String queryString)
    {
        // Sends a GET to the full URL given. It returns the body with its lines joined without
        // separators, or "" when the request throws or no content stream is obtained.
        HttpGet httpget = new HttpGet(queryString);

        HttpResponse resp = null;

        HttpParams params = new BasicHttpParams();
        // Uses HTTP/1.1 without Expect: 100-continue, 15-second connect and read timeouts, and
        // Nagle's algorithm disabled.
        params.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
        params.setBooleanParameter("http.protocol.expect-continue", false);
        HttpConnectionParams.setConnectionTimeout(params, 15 * 1000);
        HttpConnectionParams.setSoTimeout(params, 15 * 1000);
        HttpConnectionParams.setTcpNoDelay(params, true);

        // HttpClient settings and creating one
        HttpClient client = new DefaultHttpClient(params);

        try {
            resp = client.execute(httpget);

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(resp == null)
            return "";

        // The status code does not change the result: whatever the status, the body is returned
        // for JSON parsing.
        resp.getStatusLine().getStatusCode();

        InputStream is = null;
        HttpEntity httpEntity = resp.getEntity();

        try {
            is = httpEntity.getContent();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if(is == null)	return "";

        // The reader uses the platform default charset. Because line breaks are dropped when
        // joining, a JSON body still parses as one line.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        String line = null;
        StringBuilder sb = new StringBuilder();

        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try	{ reader.close(); }
        catch (IOException e) {
            e.printStackTrace();

        }

        if(resp.getEntity() != null) {
            try {
                // Consuming the entity releases the connection resources once reading is done.
                resp.getEntity().consumeContent();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        return  sb.toString();
    }
}
