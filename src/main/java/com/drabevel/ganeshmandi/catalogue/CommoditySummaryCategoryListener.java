/*
 * Holds a CommoditySummaryFragment reference as a GoodsCategoryAdapter category listener and
 * declares no callbacks of its own.
 */
package com.drabevel.ganeshmandi.catalogue;

import com.drabevel.ganeshmandi.catalogue.adapter.GoodsCategoryAdapter;

public final class CommoditySummaryCategoryListener implements GoodsCategoryAdapter.GoodsCategoryListener {
    public final CommoditySummaryFragment fragment;
    public CommoditySummaryCategoryListener(CommoditySummaryFragment fragment) {
        this.fragment = fragment;
    }
}
