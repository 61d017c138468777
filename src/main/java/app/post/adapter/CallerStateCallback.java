/*
 * Acts as a Firestore snapshot listener that tints a PostAdapterV2 row's call button green_dark or
 * grey. The green tint is used only when the query holds exactly one document that passes a() and
 * maps to a Caller.
 */
package app.post.adapter;

import android.content.Context;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Caller;

public final class CallerStateCallback implements com.google.firebase.firestore.EventListener {
    public final PostAdapterV2.PostViewHolder holder;
    public final Context context;

    public CallerStateCallback(PostAdapterV2.PostViewHolder holder, Context context) {
        this.holder  = holder;
        this.context = context;
    }

    @Override
    public final void b(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
        com.google.firebase.firestore.QuerySnapshot caller = (com.google.firebase.firestore.QuerySnapshot) value;
        boolean hasCalled = false;

        // A null snapshot from an error, an empty result or two or more documents all leave
        // hasCalled false, so the button turns grey; the error argument is ignored.
        if (caller != null && !caller.isEmpty() && caller.size() == 1) {
            com.google.firebase.firestore.DocumentSnapshot documentSnapshot = (com.google.firebase.firestore.DocumentSnapshot) caller.f().get(0);

            if (documentSnapshot.a() && documentSnapshot.f(Caller.class) != null) {
                hasCalled = true;
            }
        }

        if (hasCalled) {
            holder.callButton.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.green_dark));
            holder.callButton.setIconTintResource(R.color.green_dark);
        }
        else {
            holder.callButton.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.grey));
            holder.callButton.setIconTintResource(R.color.grey);
        }
    }
}
