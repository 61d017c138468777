/*
 * Clears the isDeleting flag on the holder's fragment once a Void task completes, whether it
 * succeeded or failed.
 */
package app.bidding;

import androidx.annotation.NonNull;

public final class ClearFlagOnCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    public final MyPostsBidListener holder;

    public ClearFlagOnCompleteListener(MyPostsBidListener holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete(@NonNull com.google.android.gms.tasks.Task<Void> task) {
        holder.fragment.isDeleting = false;
    }
}
