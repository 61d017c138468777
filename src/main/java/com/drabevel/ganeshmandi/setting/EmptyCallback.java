package com.drabevel.ganeshmandi.setting;

public final class EmptyCallback implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    public EmptyCallback() {
    }

    @Override
    public final void a() {
    }

}
