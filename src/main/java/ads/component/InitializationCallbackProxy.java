/*
 * Client side of a binder callback: onInitialized writes the list as a typed parcel list and sends
 * it as transaction code 1 under the fixed interface descriptor.
 */
package ads.component;

import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class InitializationCallbackProxy extends BinderProxyBase
        implements InitializationCallback {
    public InitializationCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.initialization.IInitializationCallback");
    }

    @Override
    public final void onInitialized(final List list) {
        final Parcel p = obtainData();
        p.writeTypedList(list);
        sendTransaction(1, p);
    }
}
