// Stand-in for FirebaseUI's FirestorePagingAdapter. Its options carry no query (no line builds any), so it has no items.
package com.firebase.ui.firestore.paging;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FirestorePagingAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public FirestorePagingAdapter(FirestorePagingOptions<T> options) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);
}
