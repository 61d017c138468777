package com.drabevel.ganeshmandi.setting;

public final class SettingFragment$EmptyCallback implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    public SettingFragment$EmptyCallback() {
    }

    @Override
    public final void a() {
    }

}
