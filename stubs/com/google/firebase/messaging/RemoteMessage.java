// Stand-in for Firebase Cloud Messaging's RemoteMessage (built from the message's Bundle); also called xb.w_2: getData as M0, the Bundle as
// the field y and the cached notification as the field A. Its Notification is also called xb.w_2.a_2 (title as a, body as b, and c, which
// the app compares with "m": read here as the notification's sound, a guess).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    public final Bundle y;
    public Notification A;

    public RemoteMessage(Bundle bundle) {
        this.y = bundle;
    }

    /** The data payload: every string entry but the messaging service's own keys. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : y.keySet()) {
            Object value = y.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Map<String, String> M0() {
        return getData();
    }

    public static class Notification {
        public final String a;
        public final String b;
        public final String c;

        public Notification(NotificationParams params) {
            a = params.getString("gcm.n.title");
            b = params.getString("gcm.n.body");
            String sound = params.getString("gcm.n.sound2");
            c = sound != null ? sound : params.getString("gcm.n.sound");
        }
    }
}
