// Stand-in for androidx.appcompat's AlertDialog: the platform AlertDialog under the appcompat name.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {
    private AlertDialog() {
    }

    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setNeutralButton(textId, listener);
            return this;
        }

        /**
         * show returns the platform dialog here, unlike appcompat, whose show returns appcompat's
         * own AlertDialog.
         */
        public android.app.AlertDialog show() {
            return builder.show();
        }
    }
}
