/*
 * Search-view close listener whose callback body is empty, adding no behaviour.
 */
package com.drabevel.ganeshmandi.location;

import androidx.appcompat.widget.SearchView;

public final class SearchCloseListener implements SearchView.OnCloseListener{

        @Override
        public void a() {

        }
    }
