package com.drabevel.ganeshmandi.util;

import android.text.InputFilter;
import android.text.Spanned;

public final class DecimalInputFilter implements InputFilter {

    // Checks if input is acceptable as per pattern matching:
    // up to 6 digits before the decimal point and up to 2 after it
    @Override
    public final CharSequence filter(
            final CharSequence source,
            final int start,
            final int end,
            final Spanned dest,
            final int dstart,
            final int dend) {
        // The pattern is checked against the text as it would look after the edit: dest with the
        // range dstart to dend replaced by source from start to end.
        final StringBuilder input = new StringBuilder(dest);
        input.replace(
                dstart,
                dend,
                source.subSequence(
                        start,
                        end)
                        .toString());
        // Examples: "123456.78", "." and "" match. "1234567" and "1.234" do not.
        if (!input.toString().matches("(([0-9]{1})([0-9]{0,"
                + 5 + "})?)?(\\.[0-9]{0,"
                + 2 + "})?")) {
            // Returning "" blocks an insertion. An empty source means a deletion, so returning the
            // deleted text puts it back. Returning null accepts the edit as typed.
            return source.length() == 0 ?
                    dest.subSequence(dstart, dend) : // Undo the deletion if not acceptable
                    "";
        }
        return null;
    }
}
