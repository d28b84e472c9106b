// Stand-in for the Facebook SDK's GraphRequest, answering locally for the one local player: "me"
// is its id, name ("Player") and picture, as far as the "fields" parameter asks; the picture is a
// plain square PNG made once in the app's cache dir (a file: url). Its friend list is empty. A
// request made with a token that is no longer the current one gets no data.
package com.facebook;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GraphRequest {
    static final String LOCAL_PLAYER_NAME = "Player";

    private final AccessToken token;
    private final GraphJSONObjectCallback meCallback;
    private final GraphJSONArrayCallback friendsCallback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback meCallback, GraphJSONArrayCallback friendsCallback) {
        this.token = token;
        this.meCallback = meCallback;
        this.friendsCallback = friendsCallback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback, null);
    }

    public static GraphRequest newMyFriendsRequest(AccessToken token, GraphJSONArrayCallback callback) {
        return new GraphRequest(token, null, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers the request and hands the answer to its callback. */
    void execute() {
        // A token that is not the current one gets null data here; the SDK sends the request with
        // whatever token it is given.
        boolean valid = token != null && token == AccessToken.getCurrentAccessToken();
        try {
            if (meCallback != null) {
                JSONObject me = null;
                if (valid) {
                    String fields = parameters.getString("fields", "id,name");
                    me = new JSONObject();
                    if (fields.contains("id")) me.put("id", token.getUserId());
                    if (fields.contains("name")) me.put("name", LOCAL_PLAYER_NAME);
                    if (fields.contains("picture")) {
                        me.put("picture", new JSONObject().put("data", new JSONObject().put("url", pictureUrl(token.getUserId()))));
                    }
                }
                meCallback.onCompleted(me, new GraphResponse(me));
            } else if (friendsCallback != null) {
                JSONArray friends = null;
                JSONObject body = null;
                if (valid) {
                    friends = new JSONArray();
                    body = new JSONObject();
                    body.put("data", friends);
                    body.put("summary", new JSONObject().put("total_count", 0));
                }
                friendsCallback.onCompleted(friends, new GraphResponse(body));
            }
        } catch (JSONException e) {
            throw new FacebookException(e.toString());
        }
    }

    private static String pictureUrl(String userId) {
        File file = new File(FacebookSdk.getApplicationContext().getCacheDir(), "fb_picture_" + userId + ".png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(59, 89, 152));
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                return "";
            }
        }
        return Uri.fromFile(file).toString();
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }
}
