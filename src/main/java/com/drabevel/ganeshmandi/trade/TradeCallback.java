/*
 * Implements the Mobile Ads initialization-complete listener with an empty a() body.
 */
package com.drabevel.ganeshmandi.trade;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class TradeCallback implements OnInitializationCompleteListener {
    @Override
    public final void a() {
    }
}
