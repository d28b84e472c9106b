// Stand-in for the Facebook SDK's GameRequestDialog. A request naming its recipients is sent to
// them at once (there is no server, so nothing leaves the device); one without recipients would
// need a friend picker, and the local player has no friends, so it ends as cancelled. The outcome
// goes to the registered callback on the main looper.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

public class GameRequestDialog {
    private FacebookCallback<Result> callback;

    public GameRequestDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callback = callback;
    }

    public void show(final GameRequestContent content) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FacebookCallback<Result> cb = callback;
                if (cb == null) return;
                if (content.getRecipients().isEmpty()) cb.onCancel();
                else cb.onSuccess(new Result(content.getRecipients()));
            }
        });
    }

    public static final class Result {
        private final List<String> recipients;

        Result(List<String> recipients) {
            this.recipients = new ArrayList<>(recipients);
        }

        public List<String> getRequestRecipients() {
            return recipients;
        }
    }
}
