/*
 * Runs once the user's businessmen document (keyed by fragment.currentUser.P0()) has been fetched
 * after a saved location was tapped, and picks one of three dialogs. If the tapped reference's h()
 * equals the user's currentLocDocId, or else their nandiCurrentLocDocId, an alert with a single OK
 * choice says it cannot be deleted. Otherwise a confirm dialog shows the location's address text
 * and offers SaveCurrentLocationClickListener and DeleteLocationClickListener, both of which read
 * this object's fields.
 */
package com.drabevel.ganeshmandi.location;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.BusinessManLocation;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class CurrentLocationCheckListener implements OnSuccessListener {
    /**
     * Source of the fragment whose progress bar, contexts and resources every branch uses; the two
     * dialog listeners reach the fragment through this field as well.
     */
    public final SavedLocationAdapterListener owner;
    /**
     * Reference of the tapped saved location; its h() is what both stored ids are compared with,
     * and DeleteLocationClickListener calls d on it.
     */
    public final com.google.firebase.firestore.DocumentReference snapshot;
    /**
     * Address parts and pincode of the tapped location, used for the dialog text and handed on
     * when it is saved as current.
     */
    public final BusinessManLocation location;

    @Override
    public final void onSuccess(Object result) {
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) result;
        // The bar was shown in onLocationClicked; hiding it first means it goes away even when the
        // checks below show no dialog at all.
        owner.fragment.progressBar.setVisibility(View.GONE);
        // requireContext throws when the fragment has no context, so a detached fragment gets no
        // dialog.
        if (owner.fragment.getContext() != null && documentSnapshot != null) {
            // f is called again on the next line; a dialog appears only when both calls give a
            // non-null BusinessMan.
            if (documentSnapshot.a() && documentSnapshot.f(BusinessMan.class) != null) {
                BusinessMan businessMan = documentSnapshot.f(BusinessMan.class);
                if (businessMan != null) {
                    MaterialAlertDialogBuilder alertDialogBuilder;
                    TextView button;
                    String defaultLocalityString = "";
                    // A match with currentLocDocId is checked first and leads to the
                    // cannot-delete-current-location alert in the last else branch.
                    if (businessMan.getCurrentLocDocId() == null || businessMan.getCurrentLocDocId().isEmpty() || !businessMan.getCurrentLocDocId().equals(snapshot.h())) {
                        // Reached only when currentLocDocId is unset or differs; a match with
                        // nandiCurrentLocDocId gets its own alert instead of the confirm dialog.
                        if (businessMan.getNandiCurrentLocDocId() == null || businessMan.getNandiCurrentLocDocId().isEmpty() || !businessMan.getNandiCurrentLocDocId().equals(snapshot.h())) {
                            // Parts are taken as sub-locality, locality, sub-admin area, admin
                            // area, skipping nulls; the first present part is used as is, and each
                            // later one goes through m_2.e with the text so far and ", " before
                            // being appended. An empty-string part leaves the length at 0, so the
                            // next part still starts the text.
                            if (location.getSubLocality() != null) {
                                defaultLocalityString = location.getSubLocality();
                            }
                            if (location.getLocality() != null) {
                                defaultLocalityString = defaultLocalityString.length() != 0 ? androidx.recyclerview.widget.m_2.e(defaultLocalityString, ", ").append(location.getLocality()).toString() : location.getLocality();
                            }
                            if (location.getSubAdminArea() != null) {
                                defaultLocalityString = defaultLocalityString.length() != 0 ? androidx.recyclerview.widget.m_2.e(defaultLocalityString, ", ").append(location.getSubAdminArea()).toString() : location.getSubAdminArea();
                            }
                            if (location.getAdminArea() != null) {
                                defaultLocalityString = defaultLocalityString.length() != 0 ? androidx.recyclerview.widget.m_2.e(defaultLocalityString, ", ").append(location.getAdminArea()).toString() : location.getAdminArea();
                            }
                            StringBuilder builder;
                            // With no part present, e.g. all four null, the text starts from a_2.f
                            // with the pincode string resource and " - "; either way the pincode
                            // is appended last.
                            if (defaultLocalityString.length() != 0) {
                                builder = androidx.recyclerview.widget.m_2.e(defaultLocalityString, " - ");
                            } else {
                                builder = new StringBuilder();
                                android.support.v4.media.a_2.f(owner.fragment.localizedContext, R.string.pincode, builder, " - ");
                            }
                            String finalLocationString = builder.append(location.getPincode()).toString();
                            // Title comes from the confirm string and the message from the built
                            // text; l gets the save-as-current label with
                            // SaveCurrentLocationClickListener, k the delete label with
                            // DeleteLocationClickListener, both given this object.
                            alertDialogBuilder = new MaterialAlertDialogBuilder(owner.fragment.requireContext(), 0);
                            alertDialogBuilder.a.d = owner.fragment.localizedContext.getResources().getString(R.string.confirm);
                            alertDialogBuilder.a.f = finalLocationString;
                            alertDialogBuilder.l(owner.fragment.localizedContext.getResources().getString(R.string.button_label_save_as_your_current_location),
                                    new SaveCurrentLocationClickListener(this));
                            alertDialogBuilder.k(owner.fragment.localizedContext.getResources().getString(R.string.delete_saved_location),
                                    new DeleteLocationClickListener(this));
                            AlertDialog alertDialog = alertDialogBuilder.j();
                            // Both button TextViews come from the AlertDialog returned by j; the
                            // positive one is coloured here, the negative one later through
                            // button.
                            TextView yesButton = alertDialog.r(AlertDialog.BUTTON_POSITIVE);
                            button = alertDialog.r(AlertDialog.BUTTON_NEGATIVE);
                            yesButton.setTextColor(owner.fragment.getResources().getColor(R.color.black));
                        } else {
                            // Alert for a nandi match: its only choice is OK, whose listener does
                            // nothing, so no delete is offered.
                            alertDialogBuilder = new MaterialAlertDialogBuilder(owner.fragment.requireContext(), 0);
                            alertDialogBuilder.a.d = owner.fragment.localizedContext.getResources().getString(R.string.alert);
                            alertDialogBuilder.a.f = owner.fragment.localizedContext.getResources().getString(R.string.cannot_delete_nandi_current_location);
                            alertDialogBuilder.l(owner.fragment.localizedContext.getResources().getString(R.string.ok), new OkNandiLocationClickListener());
                            button = alertDialogBuilder.j().r(AlertDialog.BUTTON_POSITIVE);
                        }
                    } else {
                        // Alert for a current-location match, built the same way with its own
                        // message and an empty OK listener.
                        alertDialogBuilder = new MaterialAlertDialogBuilder(owner.fragment.requireContext(), 0);
                        alertDialogBuilder.a.d = owner.fragment.localizedContext.getResources().getString(R.string.alert);
                        alertDialogBuilder.a.f = owner.fragment.localizedContext.getResources().getString(R.string.cannot_delete_current_location);
                        alertDialogBuilder.l(owner.fragment.localizedContext.getResources().getString(R.string.ok), new OkCurrentLocationClickListener());
                        button = alertDialogBuilder.j().r(AlertDialog.BUTTON_POSITIVE);
                    }
                    // Each branch leaves a TextView in button here (negative for the confirm
                    // dialog, positive for the alerts), so every dialog ends with black button
                    // text.
                    button.setTextColor(owner.fragment.getResources().getColor(R.color.black));
                }
            }
        }
    }

    public CurrentLocationCheckListener(SavedLocationAdapterListener owner, com.google.firebase.firestore.DocumentReference snapshot, BusinessManLocation location) {
        this.owner = owner;
        this.snapshot = snapshot;
        this.location = location;
    }
}
