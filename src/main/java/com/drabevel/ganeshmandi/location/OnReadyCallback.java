/*
 * Ignores the mobile ads SDK's initialization-complete event.
 */
package com.drabevel.ganeshmandi.location;

public final class OnReadyCallback implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
        @Override
        public void a() {

        }
    }
