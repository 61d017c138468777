// Stand-in for Material Components' MaterialAlertDialogBuilder: the AppCompat AlertDialog.Builder stand-in;
// also called u7.b_2, u7.MaterialAlertDialogBuilder, dialog.AlertDialogBuilder and dialogs.AlertDialogBuilder.
// Short names kept as called: l(..) = setPositiveButton, k(..) = setNegativeButton, j() = show.
package com.google.android.material.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class MaterialAlertDialogBuilder extends AlertDialog.Builder {

    public MaterialAlertDialogBuilder(Context context, int overrideThemeResId) {
        super(context, overrideThemeResId);
    }

    @Override
    public MaterialAlertDialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public MaterialAlertDialogBuilder setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public MaterialAlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    /** setPositiveButton under its short name. */
    public MaterialAlertDialogBuilder l(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    @Override
    public MaterialAlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    /** setNegativeButton under its short name. */
    public MaterialAlertDialogBuilder k(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    /** show under its short name. */
    public AlertDialog j() {
        return show();
    }
}
