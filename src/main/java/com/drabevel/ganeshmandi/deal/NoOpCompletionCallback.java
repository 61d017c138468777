/*
 * Ignores the Mobile Ads initialization result; DealFragment passes it where a completion listener
 * is required.
 */
package com.drabevel.ganeshmandi.deal;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpCompletionCallback implements OnInitializationCompleteListener {

    @Override
    public void onComplete() {
    }
}
