// Stand-in for AppCompat's AlertDialog: the platform AlertDialog (Robolectric's ShadowAlertDialog sees it);
// also called androidx.appcompat.app.b_2, its Builder androidx.appcompat.app.b_2.a_2.
// Short names kept as called: r(int) = getButton; Builder.a (= P = params) the AlertParams, a() = create, g(..) = setPositiveButton.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * Extends the platform AlertDialog, unlike AppCompat, whose AlertDialog extends AppCompatDialog
 * and uses its own layout.
 */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** getButton under its short name. */
    public Button r(int whichButton) {
        return getButton(whichButton);
    }

    public static class Builder {

        public final AlertController.AlertParams P;
        public final AlertController.AlertParams a;
        public final AlertController.AlertParams params;
        private final Context context;
        private final int themeResId;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
            this.P = new AlertController.AlertParams();
            this.a = P;
            this.params = P;
        }

        public Builder setTitle(CharSequence title) {
            P.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            P.mMessage = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.positiveButtonText = text;
            P.positiveButtonListener = listener;
            return this;
        }

        /** setPositiveButton under its short name. */
        public Builder g(CharSequence text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.negativeButtonText = text;
            P.negativeButtonListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context, themeResId);
            P.apply(dialog);
            return dialog;
        }

        /** create under its short name. */
        public AlertDialog a() {
            return create();
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
