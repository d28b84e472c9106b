// Stand-in for the Facebook SDK's GraphRequest, answering locally for the one local player: "me"
// is its id and name ("Player", as far as the "fields" parameter asks), and its friend list is
// empty. A request made with a token that is no longer the current one gets no data.
package com.facebook;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
        boolean valid = token != null && token == AccessToken.getCurrentAccessToken();
        try {
            if (meCallback != null) {
                JSONObject me = null;
                if (valid) {
                    String fields = parameters.getString("fields", "id,name");
                    me = new JSONObject();
                    if (fields.contains("id")) me.put("id", token.getUserId());
                    if (fields.contains("name")) me.put("name", LOCAL_PLAYER_NAME);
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

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }
}
