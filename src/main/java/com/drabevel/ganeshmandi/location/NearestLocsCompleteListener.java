/*
 * Runs after the businessmen update started by NearestLocsSuccessListener completes, reading that
 * listener's fragment and location. When task.r() is false or the fragment has no context, it
 * shows unable_to_reach_servers. Otherwise it saves the location and its first ten nearest keys
 * under mandiPreference, then starts a lookup on businessManLocationsCollection keyed by the
 * location's pincode. Each outcome, including both callbacks of that lookup, ends by setting
 * isReady, hiding the progress bar and re-enabling the search view and current-location button, so
 * another search can be started.
 */
package com.drabevel.ganeshmandi.location;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;

import java.util.ArrayList;

public final class NearestLocsCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    /**
     * Source of the fragment and of the location whose nearest maps were just set.
     */
    public final NearestLocsSuccessListener nearestLocsListener;

    public NearestLocsCompleteListener(NearestLocsSuccessListener nearestLocsListener) {
        this.nearestLocsListener = nearestLocsListener;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        // The else branch is taken only when getContext() is non-null, so the requireContext()
        // calls below do not throw at that point. A fragment detached before completion gets this
        // error path instead.
        if ((!task.r()) || nearestLocsListener.fragment.getContext() == null) {
            try {
                Snackbar.n(nearestLocsListener.fragment.requireView(), nearestLocsListener.fragment.localizedContext.getResources().getString(R.string.unable_to_reach_servers), Snackbar.LENGTH_LONG).o();
            } catch (Exception ignored) {
            }
            nearestLocsListener.fragment.isReady = true;
            nearestLocsListener.fragment.progressBar.setVisibility(View.GONE);
            nearestLocsListener.fragment.searchView.setEnabled(true);
            nearestLocsListener.fragment.currentLocationButton.setEnabled(true);
        } else {
            // Both preference writes happen before the pincode lookup, so they persist even if
            // that lookup fails or returns nothing.
            SharedPrefsUtils.putPrefObject(nearestLocsListener.fragment.requireContext(), "mandiPreference", "businessManLocation", nearestLocsListener.location);
            SharedPrefsUtils.putPrefObject(nearestLocsListener.fragment.requireContext(), "mandiPreference", "neareast10Locs", businessManLocationSearchFragment.firstTenKeys(nearestLocsListener.fragment, nearestLocsListener.location.getNearestLocs()));
            // The chain starts from businessManLocationsCollection with the field name pincode and
            // the location's pincode; the success and failure callbacks are attached in the same
            // chain.
            nearestLocsListener.fragment.businessManLocationsCollection.x("pincode", nearestLocsListener.location.getPincode()).g(1).g(new com.google.android.gms.tasks.OnSuccessListener() {
                @Override
                public void c(Object obj) {
                    com.google.firebase.firestore.QuerySnapshot BidQueryResult = (com.google.firebase.firestore.QuerySnapshot) obj;
                    // A null result is reported as something_is_wrong; the controls are reset
                    // after the if/else in either case.
                    if (BidQueryResult != null) {
                        // Reset "currentTradeLoc" on every document in the result
                        for (int i = 0; i < BidQueryResult.size(); i++) {
                            ((com.google.firebase.firestore.DocumentSnapshot) ((ArrayList) BidQueryResult.f()).get(i)).e().l("currentTradeLoc", false);
                        }
                        // Builds the place label from subLocality, locality, subAdminArea and
                        // adminArea in that order, skipping nulls. The first non-null part is
                        // taken as is; each later one goes to m_2.e with ", " and is appended to
                        // the builder it returns. For example, with only locality non-null the
                        // label is exactly that locality, and m_2.e is never called.
                        String adminArea = "";
                        if (nearestLocsListener.location.getSubLocality() != null) {
                            adminArea = nearestLocsListener.location.getSubLocality();
                        }
                        if (nearestLocsListener.location.getLocality() != null) {
                            if (adminArea.length() != 0) {
                                adminArea = androidx.recyclerview.widget.m_2.e(adminArea, ", ").append(nearestLocsListener.location.getLocality()).toString();
                            } else {
                                adminArea = nearestLocsListener.location.getLocality();
                            }
                        }
                        if (nearestLocsListener.location.getSubAdminArea() != null) {
                            if (adminArea.length() != 0) {
                                adminArea = androidx.recyclerview.widget.m_2.e(adminArea, ", ").append(nearestLocsListener.location.getSubAdminArea()).toString();
                            } else {
                                adminArea = nearestLocsListener.location.getSubAdminArea();
                            }
                        }
                        if (nearestLocsListener.location.getAdminArea() != null) {
                            if (adminArea.length() != 0) {
                                adminArea = androidx.recyclerview.widget.m_2.e(adminArea, ", ").append(nearestLocsListener.location.getAdminArea()).toString();
                            } else {
                                adminArea = nearestLocsListener.location.getAdminArea();
                            }
                        }
                        StringBuilder builder;
                        // With no place parts at all, the builder comes instead from a_2.f, given
                        // R.string.pincode and " - ". In both cases the pincode itself is appended
                        // next.
                        if (adminArea.length() != 0) {
                            builder = androidx.recyclerview.widget.m_2.e(adminArea, " - ");
                        } else {
                            builder = new StringBuilder();
                            android.support.v4.media.a_2.f(nearestLocsListener.fragment.localizedContext, R.string.pincode, builder, " - ");
                        }
                        String sb = builder.append(nearestLocsListener.location.getPincode()).toString();
                        try {
                            // The text is the new_trade_location_label string, then ": ", then the
                            // label built above.
                            Snackbar.n(nearestLocsListener.fragment.requireView(), nearestLocsListener.fragment.localizedContext.getResources().getString(R.string.new_trade_location_label) + ": " + sb, Snackbar.LENGTH_LONG).o();
                        } catch (Exception ignored) {
                        }
                    } else {
                        try {
                            Snackbar.n(nearestLocsListener.fragment.requireView(), nearestLocsListener.fragment.localizedContext.getResources().getString(R.string.something_is_wrong), Snackbar.LENGTH_LONG).o();
                        } catch (Exception ignored) {
                        }
                    }
                    nearestLocsListener.fragment.isReady = true;
                    nearestLocsListener.fragment.progressBar.setVisibility(View.GONE);
                    nearestLocsListener.fragment.searchView.setEnabled(true);
                    nearestLocsListener.fragment.currentLocationButton.setEnabled(true);
                }
            }).e(new com.google.android.gms.tasks.OnFailureListener() {
                @Override
                public void a(Exception e) {
                    // Same reset as the other paths, so a failed lookup does not leave the search
                    // controls disabled.
                    try {
                        Snackbar.n(nearestLocsListener.fragment.requireView(), nearestLocsListener.fragment.localizedContext.getResources().getString(R.string.unable_to_reach_servers), Snackbar.LENGTH_LONG).o();
                    } catch (Exception ignored) { }
                    nearestLocsListener.fragment.isReady = true;
                    nearestLocsListener.fragment.progressBar.setVisibility(View.GONE);
                    nearestLocsListener.fragment.searchView.setEnabled(true);
                    nearestLocsListener.fragment.currentLocationButton.setEnabled(true);
                }
            });
        }
    }
}
