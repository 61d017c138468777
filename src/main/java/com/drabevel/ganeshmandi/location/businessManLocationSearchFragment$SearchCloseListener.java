package com.drabevel.ganeshmandi.location;

import androidx.appcompat.widget.SearchView;

public final class businessManLocationSearchFragment$SearchCloseListener implements SearchView.l_2{

        @Override
        public void a() {

        }
    }
