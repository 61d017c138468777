// Stand-in for FirebaseUI's FirestoreRecyclerAdapter: a RecyclerView adapter over the documents of a query, listening to
// it between startListening and stopListening; each item is bound with the document mapped to the model.
// Short names kept as called: z_3 and snapshots = the snapshot array (getSnapshots), g() = onDataChanged, h(..) = onBindViewHolder(holder,
// position, model), i(options) = updateOptions.
package com.firebase.ui.firestore;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestoreException;

public abstract class FirestoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public ObservableSnapshotArray<T> z_3;
    public ObservableSnapshotArray<T> snapshots;

    private final ChangeEventListener changeEventListener = new ChangeEventListener() {
        @Override
        public void onDataChanged() {
            notifyDataSetChanged();
            g();
        }

        @Override
        public void onError(FirebaseFirestoreException e) {
            FirestoreRecyclerAdapter.this.onError(e);
        }
    };

    public FirestoreRecyclerAdapter(FirestoreRecyclerOptions<T> options) {
        z_3 = options.getSnapshots();
        snapshots = z_3;
    }

    public void startListening() {
        if (!z_3.isListening(changeEventListener)) {
            z_3.addChangeEventListener(changeEventListener);
        }
    }

    public void stopListening() {
        z_3.removeChangeEventListener(changeEventListener);
        notifyDataSetChanged();
    }

    public ObservableSnapshotArray<T> getSnapshots() {
        return z_3;
    }

    /** updateOptions under its short name. */
    public void i(FirestoreRecyclerOptions<T> options) {
        boolean listening = z_3.isListening(changeEventListener);
        if (listening) {
            stopListening();
        }
        z_3 = options.getSnapshots();
        snapshots = z_3;
        if (listening) {
            startListening();
        }
    }

    @Override
    public int getItemCount() {
        return z_3.isListening(changeEventListener) ? z_3.size() : 0;
    }

    /** onDataChanged under its short name: called after each new snapshot; by default calls onDataChanged(). */
    public void g() {
        onDataChanged();
    }

    public void onDataChanged() {
    }

    public void onError(FirebaseFirestoreException e) {
        Log.w("FirestoreRecyclerAdapter", "onError", e);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        h(holder, position, z_3.get(position));
    }

    /** onBindViewHolder(holder, position, model) under its short name; by default calls it. */
    public void h(VH holder, int position, T model) {
        onBindViewHolder(holder, position, model);
    }

    protected void onBindViewHolder(VH holder, int position, T model) {
    }
}
