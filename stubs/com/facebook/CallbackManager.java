// Stand-in for the Facebook SDK's CallbackManager. The stand-in login and dialogs start no
// activity, so there is never an activity result of theirs to route.
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    private CallbackManager() {
    }

    /**
     * Always false here; the SDK's returns true for results it handles.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
