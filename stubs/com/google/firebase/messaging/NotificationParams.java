// Stand-in for Firebase Cloud Messaging's NotificationParams (the gcm.n.* entries of a message's Bundle); also called xb.t_2
// (isNotification as the static l).
package com.google.firebase.messaging;

import android.os.Bundle;

public class NotificationParams {

    private final Bundle bundle;

    public NotificationParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getString(String key) {
        String value = bundle.getString(key);
        return value != null ? value : bundle.getString(key.replace("gcm.n.", "gcm.notification."));
    }

    /** isNotification: the message carries a notification to show. */
    public static boolean l(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.notification.e"));
    }
}
