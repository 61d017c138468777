// Stand-in for AndroidX Navigation's NavDeepLinkBuilder; also called d1.o_2. R8 names: f() setGraph (the app's one
// graph, its id inlined), static e(builder, id) setDestination, d(args) setArguments, a() createPendingIntent.
// The PendingIntent starts the app's launcher activity with the destination and its arguments; the NavController
// opens it above the start destination when the activity starts.
package androidx.navigation;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class NavDeepLinkBuilder {
    private final Context context;
    private int destinationId;
    private Bundle arguments;

    public NavDeepLinkBuilder(Context context) {
        this.context = context;
    }

    public NavDeepLinkBuilder f() {
        return this;
    }

    public static NavDeepLinkBuilder e(NavDeepLinkBuilder builder, int destId) {
        builder.destinationId = destId;
        return builder;
    }

    public NavDeepLinkBuilder d(Bundle args) {
        arguments = args;
        return this;
    }

    public PendingIntent a() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(NavController.KEY_DEEP_LINK_IDS, new int[]{destinationId});
        intent.putExtra(NavController.KEY_DEEP_LINK_EXTRAS, arguments);
        return PendingIntent.getActivity(context, destinationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
