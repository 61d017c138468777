package app.post.adapter;

import android.content.Context;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Caller;

public final class CallerStateCallback implements ma.h_2 {
    public final PostAdapterV2.PostViewHolder holder;
    public final Context context;

    public CallerStateCallback(PostAdapterV2.PostViewHolder holder, Context context) {
        this.holder  = holder;
        this.context = context;
    }

    @Override
    public final void b(Object value, com.google.firebase.firestore.c_2 error) {
        ma.t_2 caller = (ma.t_2) value;
        boolean hasCalled = false;

        if (caller != null && !caller.isEmpty() && caller.size() == 1) {
            ma.g_2 documentSnapshot = (ma.g_2) caller.f().get(0);

            if (documentSnapshot.a() && documentSnapshot.f(Caller.class) != null) {
                hasCalled = true;
            }
        }

        if (hasCalled) {
            holder.callButton.setTextColor(z.a_2.d_2.a(context, R.color.green_dark));
            holder.callButton.setIconTintResource(R.color.green_dark);
        }
        else {
            holder.callButton.setTextColor(z.a_2.d_2.a(context, R.color.grey));
            holder.callButton.setIconTintResource(R.color.grey);
        }
    }
}
