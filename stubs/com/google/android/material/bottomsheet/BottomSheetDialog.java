// Stand-in for Material Components' BottomSheetDialog: a platform Dialog; also called com.google.android.material.bottomsheet.a_2.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;

public class BottomSheetDialog extends Dialog {

    public BottomSheetDialog(Context context) {
        super(context);
    }
}
