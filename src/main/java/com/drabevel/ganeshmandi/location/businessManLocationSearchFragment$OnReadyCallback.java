package com.drabevel.ganeshmandi.location;

public final class businessManLocationSearchFragment$OnReadyCallback implements b5.c_2 {
        @Override
        public void a() {

        }
    }
