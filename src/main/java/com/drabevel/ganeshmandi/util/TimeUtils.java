package com.drabevel.ganeshmandi.util;

import java.util.Date;

/** DateUtils.isToday under the name some adapters use. */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static boolean isToday(Date date) {
        return DateUtils.isToday(date);
    }
}
