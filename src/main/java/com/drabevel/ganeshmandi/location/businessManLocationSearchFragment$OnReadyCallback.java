package com.drabevel.ganeshmandi.location;

public final class businessManLocationSearchFragment$OnReadyCallback implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
        @Override
        public void a() {

        }
    }
