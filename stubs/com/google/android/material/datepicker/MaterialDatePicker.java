// Stand-in for Material Components' MaterialDatePicker (a single day): a fragment that shows the platform DatePickerDialog
// (Robolectric's ShadowDialog sees it) on the selection, limited to the constraints; OK hands the picked day, as UTC
// midnight milliseconds, to the positive-button listeners. Also called v_2, its Builder v_2.d_2.
// Short names kept as called: O = the positive-button listeners, u(FragmentManager, String) = show;
// Builder(DateSelector) is the form R8 left of datePicker(), Builder fields d = selection, b = calendar constraints, a() = build.
package com.google.android.material.datepicker;

import android.app.DatePickerDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.TimeZone;

public final class MaterialDatePicker<S> extends Fragment {

    public final LinkedHashSet<MaterialPickerOnPositiveButtonClickListener<? super S>> O = new LinkedHashSet<>();

    private final Long selection;
    private final CalendarConstraints constraints;

    private MaterialDatePicker(Long selection, CalendarConstraints constraints) {
        this.selection = selection;
        this.constraints = constraints;
    }

    /** show under its short name: adds this fragment (no container) and opens its dialog. */
    public void u(FragmentManager manager, String tag) {
        manager.add(0, this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Calendar shown = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (selection != null) {
            shown.setTimeInMillis(selection);
        }
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            picked.clear();
            picked.set(year, month, dayOfMonth);
            positiveButtonClicked(picked.getTimeInMillis());
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        if (constraints != null) {
            dialog.getDatePicker().setMinDate(constraints.start);
            if (constraints.validator instanceof DateValidatorPointBackward) {
                dialog.getDatePicker().setMaxDate(((DateValidatorPointBackward) constraints.validator).point);
            }
        }
        dialog.setOnDismissListener(d -> getParentFragmentManager().remove(this));
        dialog.show();
    }

    @SuppressWarnings("unchecked")
    private void positiveButtonClicked(long day) {
        if (constraints != null && constraints.validator != null && !constraints.validator.isValid(day)) {
            return;
        }
        for (MaterialPickerOnPositiveButtonClickListener<? super S> listener : O) {
            listener.a((S) Long.valueOf(day));
        }
    }

    public static final class Builder<S> {

        public S d;
        public CalendarConstraints b;

        public Builder(DateSelector<S> dateSelector) {
        }

        /** build under its short name. */
        public MaterialDatePicker<S> a() {
            return new MaterialDatePicker<>((Long) d, b);
        }
    }
}
