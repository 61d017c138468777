/*
 * Finishes saving a new current location once the update to the user's businessmen document,
 * started in NearbyLocationsListener, completes. When r() is true and the fragment is attached, it
 * stores the location and its first ten nearest-location keys in the mandiPreference shared
 * preferences. It then queries businessManLocationsCollection by the location's pincode, walks
 * each document found and shows a snackbar naming the new trade location. The query success, the
 * query failure and the else branch each end by setting isReady, hiding the progress bar and
 * re-enabling the search view and current-location button, so the screen takes input again.
 */
package com.drabevel.ganeshmandi.location;

import common.TextUtils2;

import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;

import java.util.ArrayList;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

public final class LocationSaveListener implements OnCompleteListener<Void> {
    /**
     * Carries the fragment and the BusinessManLocation being saved; its nearest locations were set
     * on it before this listener was created.
     */
    public final NearbyLocationsListener request;

    @Override
    public final void onComplete(Task<Void> task) {
        // A detached fragment also goes to the else branch, so the reset there covers that case
        // too.
        if (task.r() && request.fragment.getContext() != null) {
            SharedPrefsUtils.putPrefObject(request.fragment.requireContext(), "mandiPreference", "businessManLocation", request.location);
            // firstTenKeys reads getNearestLocs, which NearbyLocationsListener filled in before
            // starting the update; the key string neareast10Locs has to match wherever it is read
            // back.
            SharedPrefsUtils.putPrefObject(request.fragment.requireContext(), "mandiPreference", "neareast10Locs", businessManLocationSearchFragment.firstTenKeys(request.fragment, request.location.getNearestLocs()));
            // Documents are selected by the saved location's pincode; the anonymous success and
            // failure listeners below both finish with the same reset.
            request.fragment.businessManLocationsCollection
                    .x("pincode", request.location.getPincode())
                    .g(1)
                    .g(new OnSuccessListener() {
                        @Override
                        public final void onSuccess(Object result) {
                            QuerySnapshot results = (QuerySnapshot) result;
                            // A null result skips the loop and the area text and shows the
                            // something-is-wrong snackbar instead.
                            if (results != null) {
                                // Clear the trade-location flag on the documents found for this pincode
                                for (int i = 0; i < results.size(); i++)
                                    ((DocumentSnapshot) ((ArrayList) results.f()).get(i)).e().l("currentTradeLoc", false);
                                // Built in the same order as in CurrentLocationCheckListener:
                                // sub-locality, locality, sub-admin area, admin area, nulls
                                // skipped, later parts joined through m_2.e with ", "; with none
                                // present the text starts from the pincode resource via a_2.f, and
                                // the pincode always comes last.
                                String areaName = "";
                                if (request.location.getSubLocality() != null) areaName = request.location.getSubLocality();
                                if (request.location.getLocality() != null) {
                                    if (areaName.length() != 0) areaName = androidx.recyclerview.widget.m_2.e(areaName, ", ").append(request.location.getLocality()).toString();
                                    else areaName = request.location.getLocality();
                                }
                                if (request.location.getSubAdminArea() != null) {
                                    if (areaName.length() != 0) areaName = androidx.recyclerview.widget.m_2.e(areaName, ", ").append(request.location.getSubAdminArea()).toString();
                                    else areaName = request.location.getSubAdminArea();
                                }
                                if (request.location.getAdminArea() != null) {
                                    if (areaName.length() != 0) areaName = androidx.recyclerview.widget.m_2.e(areaName, ", ").append(request.location.getAdminArea()).toString();
                                    else areaName = request.location.getAdminArea();
                                }
                                StringBuilder builder;
                                if (areaName.length() != 0) {
                                    builder = androidx.recyclerview.widget.m_2.e(areaName, " - ");
                                } else {
                                    builder = new StringBuilder();
                                    android.support.v4.media.a_2.f(request.fragment.localizedContext, R.string.pincode, builder, " - ");
                                }
                                String notificationMessage = builder.append(request.location.getPincode()).toString();
                                // requireView throws when the fragment has no view; the empty
                                // catch keeps that from ending the callback, so the reset lines
                                // below still run.
                                try {
                                    Snackbar.n(request.fragment.requireView(), request.fragment.localizedContext.getResources().getString(R.string.new_trade_location_label) + ": " + notificationMessage, Snackbar.LENGTH_LONG).o();
                                } catch (Exception e) {}
                            } else {
                                try {
                                    Snackbar.n(request.fragment.requireView(), request.fragment.localizedContext.getResources().getString(R.string.something_is_wrong), Snackbar.LENGTH_LONG).o();
                                } catch (Exception e) {}
                            }
                            // Reset shared by every ending: isReady goes true, the progress bar is
                            // hidden and the search view and current-location button are enabled
                            // again.
                            businessManLocationSearchFragment fragment = request.fragment;
                            fragment.isReady = true;
                            fragment.progressBar.setVisibility(View.GONE);
                            request.fragment.searchView.setEnabled(true);
                            request.fragment.currentLocationButton.setEnabled(true);
                        }
                    })
                    .e(new OnFailureListener() {
                        @Override
                        public final void onFailure(Exception exception) {
                            // Reached after the user document was already updated and the
                            // preferences written; only a log line and a snackbar report the
                            // failure.
                            Log.d("businessManLocationSearchFragment", TextUtils2.g("onFailure3: ").append(exception.getMessage()).toString());
                            try {
                                Snackbar.n(request.fragment.requireView(), request.fragment.localizedContext.getResources().getString(R.string.unable_to_reach_servers), Snackbar.LENGTH_LONG).o();
                            } catch (Exception e) {}
                            businessManLocationSearchFragment fragment = request.fragment;
                            fragment.isReady = true;
                            fragment.progressBar.setVisibility(View.GONE);
                            request.fragment.searchView.setEnabled(true);
                            request.fragment.currentLocationButton.setEnabled(true);
                        }
                    });
        } else {
            // task.m() may be null, in which case the log line gets the text null after the
            // prefix.
            Log.d("businessManLocationSearchFragment", TextUtils2.g("onFailure2: ").append(task.m() != null ? task.m().getMessage() : null).toString());
            try {
                Snackbar.n(request.fragment.requireView(), request.fragment.localizedContext.getResources().getString(R.string.unable_to_reach_servers), Snackbar.LENGTH_LONG).o();
            } catch (Exception e) {}
            // Same reset as after the query, so a failed update or a detached fragment does not
            // leave the controls disabled.
            businessManLocationSearchFragment fragment = request.fragment;
            fragment.isReady = true;
            fragment.progressBar.setVisibility(View.GONE);
            request.fragment.searchView.setEnabled(true);
            request.fragment.currentLocationButton.setEnabled(true);
        }
    }

    public LocationSaveListener(NearbyLocationsListener request) {
        this.request = request;
    }
}
