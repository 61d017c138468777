/*
 * Colors the post's call button from a Firestore query snapshot. The button turns dark green when
 * the snapshot holds exactly one existing document that maps to Caller, and grey otherwise. It
 * works like the bid listener, but a missing fragment context counts as one of the grey cases and
 * is checked again before any color is resolved.
 */
package com.drabevel.ganeshmandi.post;

import android.content.Context;
import android.widget.TextView;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Caller;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.EventListener;

public final class CallerStateListener implements EventListener {
    private final PostLoadCallback loadCallback;

    public CallerStateListener(PostLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void onResult(Object object, com.google.firebase.firestore.FirebaseFirestoreException fireStoreException) {
        // Only the snapshot decides the color; the error argument is ignored, and a failed listen
        // arrives here as a null snapshot.
        QuerySnapshot bidQueryResult = (QuerySnapshot) object;
        TextView textView;
        // A null context is one of the grey cases here, so the grey path below has to check the
        // context again before resolving a color.
        if (this.loadCallback.fragment.getContext() == null ||
                bidQueryResult == null ||
                bidQueryResult.isEmpty() ||
                bidQueryResult.size() != 1 ||
                !(((QueryDocumentSnapshot) ((ArrayList) bidQueryResult.getDocuments()).get(0)))
                        .exists() ||
                (Caller) ((QueryDocumentSnapshot) ((ArrayList) bidQueryResult.getDocuments()).get(0))
                        .toObject(Caller.class) == null) {
            textView = this.loadCallback.fragment.binding.callButton;
            Context context = this.loadCallback.fragment.getContext();

            if (context == null) {
                return;
            }
            textView.setTextColor(ContextCompat.Api23Impl.getColor(context, R.color.grey));
            this.loadCallback.fragment.binding.callButton.setIconTintResource(R.color.grey);
            return;
        }
        // Reaching this point means the context check above passed, so context2 is non-null when
        // the green color is resolved.
        textView = this.loadCallback.fragment.binding.callButton;
        Context context2 = this.loadCallback.fragment.getContext();

        textView.setTextColor(ContextCompat.Api23Impl.getColor(context2, R.color.green_dark));
        this.loadCallback.fragment.binding.callButton.setIconTintResource(R.color.green_dark);
    }
}
