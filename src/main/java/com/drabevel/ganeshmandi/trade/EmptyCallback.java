/*
 * An ads initialization listener whose completion method does nothing;
 * ContactTraderFragment.onCreate passes it.
 */
package com.drabevel.ganeshmandi.trade;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyCallback implements OnInitializationCompleteListener {
    @Override
    public void a() {
    }
}
