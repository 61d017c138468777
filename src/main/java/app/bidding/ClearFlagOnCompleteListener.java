package app.bidding;

import androidx.annotation.NonNull;

public final class ClearFlagOnCompleteListener implements g7.f_2<Void> {
    public final MyPostsBidListener holder;

    public ClearFlagOnCompleteListener(MyPostsBidListener holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete(@NonNull g7.l_2<Void> task) {
        holder.fragment.processing = false;
    }
}
