// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a platform Service to which a message is handed as a RemoteMessage
// (the launcher's `push` does so, as the push server would). onNewToken is also called f, its R8 name, which the app overrides;
// newToken hands a new token to the app's service, the one its manifest names for MESSAGING_EVENT.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }


    public void f(String token) {
    }

    static void newToken(Context context, String token) {
        final Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        try {
            final FirebaseMessagingService service = (FirebaseMessagingService) Class.forName(
                    context.getPackageManager().resolveService(event, 0).serviceInfo.name).getDeclaredConstructor().newInstance();
            service.attachBaseContext(context);
            service.f(token);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No messaging service for a new token", e);
        }
    }
}
