package com.drabevel.ganeshmandi.util;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/** Date checks for the "now / n min / today / date" labels of posts, bids and trades; also called DateUtil, DateUtils2 and TimeUtils. */
public final class DateUtils {

    private DateUtils() {
    }

    // True when the date falls on today's calendar day.
    public static boolean isToday(Date date) {
        final Calendar today = Calendar.getInstance();
        final Calendar day = Calendar.getInstance();
        day.setTime(date);
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    public static long minutesBetween(Calendar from, Calendar to) {
        return TimeUnit.MILLISECONDS.toMinutes(to.getTimeInMillis() - from.getTimeInMillis());
    }
}
