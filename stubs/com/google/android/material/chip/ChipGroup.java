// Stand-in for Material Components' ChipGroup: a LinearLayout of Chips. With app:singleSelection a checked Chip unchecks
// the others; with app:selectionRequired a tap does not uncheck the checked Chip (see Chip.toggle).
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ChipGroup extends LinearLayout {

    boolean singleSelection;
    boolean selectionRequired;

    public ChipGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("singleSelection".equals(attrs.getAttributeName(i))) {
                    singleSelection = attrs.getAttributeBooleanValue(i, false);
                } else if ("selectionRequired".equals(attrs.getAttributeName(i))) {
                    selectionRequired = attrs.getAttributeBooleanValue(i, false);
                }
            }
        }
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

    void onChipChecked(Chip checked) {
        if (!singleSelection) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != checked && child instanceof Chip && ((Chip) child).isChecked()) {
                ((Chip) child).setChecked(false);
            }
        }
    }
}
