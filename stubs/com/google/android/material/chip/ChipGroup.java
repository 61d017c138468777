// Stand-in for Material Components' ChipGroup: a LinearLayout of Chips.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ChipGroup extends LinearLayout {

    public ChipGroup(Context context) {
        super(context);
    }

    public ChipGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The id of the first checked Chip, or View.NO_ID. */
    public int getCheckedChipId() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Chip && ((Chip) child).isChecked()) {
                return child.getId();
            }
        }
        return View.NO_ID;
    }
}
