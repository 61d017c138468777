package com.drabevel.ganeshmandi.setting;

public final class SettingFragment$EmptyCallback implements b5.c_2 {
    public SettingFragment$EmptyCallback() {
    }

    @Override
    public final void a() {
    }

}
