/*
 * Listener passed to MobileAds.u by TradersFragment; its a() override is empty.
 */
package com.drabevel.ganeshmandi.trade;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class TradersCallback implements OnInitializationCompleteListener {
    @Override
    public final void a() {
    }
}
