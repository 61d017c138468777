// Stand-in for AppCompat's AlertController, for its AlertParams (also called AlertController.b_2): what a builder
// collects before it creates the dialog. The callers set one parameter under several field names
// (mTitle, d, title; mMessage, f, message; mOnCancelListener, l, onCancelListener); the dialog takes whichever is set.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    public static class AlertParams {

        public CharSequence mTitle;
        public CharSequence d;
        public CharSequence title;

        public CharSequence mMessage;
        public CharSequence f;
        public CharSequence message;

        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnCancelListener l;
        public DialogInterface.OnCancelListener onCancelListener;

        public DialogInterface.OnDismissListener mOnDismissListener;

        CharSequence positiveButtonText;
        DialogInterface.OnClickListener positiveButtonListener;
        CharSequence negativeButtonText;
        DialogInterface.OnClickListener negativeButtonListener;

        private static <T> T firstSet(T first, T second, T third) {
            return first != null ? first : second != null ? second : third;
        }

        /**
         * Also sets both listeners, which AppCompat's AlertDialog.Builder does in create() rather
         * than in AlertParams.apply.
         */
        void apply(AlertDialog dialog) {
            CharSequence titleText = firstSet(mTitle, d, title);
            if (titleText != null) {
                dialog.setTitle(titleText);
            }
            CharSequence messageText = firstSet(mMessage, f, message);
            if (messageText != null) {
                dialog.setMessage(messageText);
            }
            if (positiveButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveButtonListener);
            }
            if (negativeButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeButtonListener);
            }
            dialog.setOnCancelListener(firstSet(mOnCancelListener, l, onCancelListener));
            dialog.setOnDismissListener(mOnDismissListener);
        }
    }
}
