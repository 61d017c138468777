// Stand-in for Material Components' CalendarConstraints: the first day shown and the validator of a picker; also called a_2,
// its Builder a_2.b_2. Short names kept as called: Builder fields a = start, e = validator; a() = build.
package com.google.android.material.datepicker;

public final class CalendarConstraints {

    final long start;
    final DateValidator validator;

    private CalendarConstraints(long start, DateValidator validator) {
        this.start = start;
        this.validator = validator;
    }

    public static final class Builder {

        public long a;
        public DateValidator e;

        /** build under its short name. */
        public CalendarConstraints a() {
            // Unset validator stays null, unlike Material's default.
            return new CalendarConstraints(a, e);
        }
    }
}
