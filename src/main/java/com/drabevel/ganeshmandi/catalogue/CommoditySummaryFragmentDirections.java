/*
 * Builds the action from the commodity summary to the location summary, passing its four arguments
 * straight into ActionCommoditySummaryToLocationSummary.
 */
package com.drabevel.ganeshmandi.catalogue;

import androidx.annotation.NonNull;

public final class CommoditySummaryFragmentDirections {
  private CommoditySummaryFragmentDirections() {
  }

  @NonNull
  public static ActionCommoditySummaryToLocationSummary actionCommoditySummaryToLocationSummary(
      @NonNull String catalogueItemId, @NonNull String catalogueItem, int serviceType, int postType) {
    return new ActionCommoditySummaryToLocationSummary(catalogueItemId, catalogueItem, serviceType, postType);
  }
}
