/*
 * Lists the callers of a post. Each Caller row shows a loaded photo or a letter tile, a formatted
 * name, an optional business name, a short relative timestamp and a call button wired to
 * CallerClickListener. After data changes, g() hides both progress bars and puts the item count in
 * the callers header, showing the list only when it has rows. The listener must be a
 * PostsCallbackHolder for this to work.
 */
package com.drabevel.ganeshmandi.post.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.bumptech.glide.RequestBuilder;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Caller;
import com.drabevel.ganeshmandi.util.DateUtils;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import com.google.firebase.auth.FirebaseAuth;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.bidding.PostsCallbackHolder;
import formatting.TextFormatter;

public class CallbackAdapter extends FirestoreRecyclerAdapter {

    /**
     * Handed to LocaleUtil.localize during binding to pick the resources for the "now" label.
     */
    public final String mode;
    /**
     * Cast to PostsCallbackHolder in g(), which reaches the fragment, header text, list and
     * progress views through it.
     */
    public OnCallbackActionListener listener;

    @Override
    public final void g() {
        Log.d("CallbackAdapter", "onDataChanged: " + this.getItemCount());
        if (getItemCount() > 0) {
            OnCallbackActionListener actionListener = this.listener;
            int itemCount = getItemCount();
            PostsCallbackHolder callbackHolder = (PostsCallbackHolder) actionListener;
            callbackHolder.fragment.binding.progressBar.setVisibility(View.GONE);
            // The header pieces are the callers string, " (", the live item count and ") "; the
            // empty branch passes 0 instead.
            android.support.v4.media.a_2.h(new StringBuilder()
                    .append(callbackHolder.fragment.localizedContext.getResources().getString(R.string.callers))
                    .append(" (").append(itemCount), ") ", callbackHolder.textView);
            callbackHolder.recyclerView.setVisibility(View.VISIBLE);
            callbackHolder.progressBar.setVisibility(View.GONE);
        } else {
            PostsCallbackHolder callbackHolder = (PostsCallbackHolder) this.listener;
            callbackHolder.recyclerView.setVisibility(View.GONE);
            android.support.v4.media.a_2.h(new StringBuilder()
                    .append(callbackHolder.fragment.localizedContext.getResources().getString(R.string.callers))
                    .append(" (").append(0), ") ", callbackHolder.textView);
            callbackHolder.fragment.binding.progressBar.setVisibility(View.GONE);
            callbackHolder.progressBar.setVisibility(View.GONE);
        }
    }

    public interface OnCallbackActionListener {
    }

    public CallbackAdapter(com.firebase.ui.firestore.FirestoreRecyclerOptions options, String mode) {
        super(options);
        this.mode = mode;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        View view = m_2.b(parent, R.layout.item_callback, parent, false);
        return new CallerViewHolder(view);
    }

    @Override
    public final void h(final RecyclerView.ViewHolder holder, final int position, final Object item) {

        final CallerViewHolder callerViewHolder = (CallerViewHolder) holder;
        Caller callerMan = (Caller) item;
        final Context context = callerViewHolder.itemView.getContext();
        // A recycled holder is cleared first, including its click listener and both photo views.
        // Without this, a row that fails the check below would show data from an earlier caller.
        callerViewHolder.nameView.setText("");
        callerViewHolder.businessNameView.setText("");
        callerViewHolder.timestampView.setText("");
        callerViewHolder.callButton.setOnClickListener(null);
        callerViewHolder.circlePhoto.setVisibility(View.GONE);
        callerViewHolder.photo.setVisibility(View.GONE);
        // A row is filled only when the caller has a name and a phone and a Firebase user is
        // signed in.
        if (null != callerMan && null != context && null != callerMan.getName() && null != callerMan.getPhone()
                && null != FirebaseAuth.getInstance().currentUser) {

            final Context localContext = LocaleUtil.localize(context, mode);
            // A non-blank photo URL is loaded from Firebase Storage into the round view. Otherwise
            // a tile with the uppercased first letter of the name is shown; for example, a name
            // starting with k gives K, and an empty name gives an empty tile.
            if (null != callerMan.getPhotoUrl() && !callerMan.getPhotoUrl().trim().isEmpty()) {
                com.google.firebase.storage.StorageReference businessPhotoRequest = com.google.firebase.storage.FirebaseStorage.a().e(callerMan.getPhotoUrl());
                ((RequestBuilder) com.bumptech.glide.Glide.e(context).p(businessPhotoRequest).c()).M(callerViewHolder.circlePhoto);
                callerViewHolder.circlePhoto.setVisibility(View.VISIBLE);
                callerViewHolder.photo.setVisibility(View.GONE);
            } else {
                com.amulyakhare.textdrawable.TextDrawable circleDrawable = ((com.amulyakhare.textdrawable.TextDrawable.Builder) com.amulyakhare.textdrawable.TextDrawable.a()).a(callerMan.getName().isEmpty() ? "" : String.valueOf(callerMan.getName().charAt(0)).toUpperCase(),
                        callerViewHolder.colorPalette.a(callerMan.getName()));
                callerViewHolder.photo.setImageDrawable(circleDrawable);
                callerViewHolder.photo.setVisibility(View.VISIBLE);
                callerViewHolder.circlePhoto.setVisibility(View.GONE);

            }
            callerViewHolder.nameView.setText(TextFormatter.format(callerMan.getName()));

            // The business name stays empty unless the caller has a non-blank one.
            if (null != callerMan.getSrivalliBusinessName() && !callerMan.getSrivalliBusinessName().trim().isEmpty()) {
                callerViewHolder.businessNameView.setText(TextFormatter.format(callerMan.getSrivalliBusinessName()));
            }

            // The call listener receives the holder, the caller and the bound position.
            callerViewHolder.callButton.setOnClickListener(new CallerClickListener(callerViewHolder, callerMan, position));

            String timestamp = "";
            DecimalFormat decimalFormat = new DecimalFormat("#");
            decimalFormat.setMaximumFractionDigits(2);
            Date updateTimeStamp = callerMan.getUpdateTimestamp();
            // Each form starts with "#". Up to 1 minute shows the localized "now", 2 to 60 shows
            // for example "#45 min", and over 60 shows the clock time (h:mm a) if the update was
            // today, or the day and month (dd MMM) otherwise. A null timestamp leaves the field
            // empty.
            if (updateTimeStamp != null) {
                Calendar now = Calendar.getInstance();
                // minutes since the last update
                long timeDiff = androidx.activity.result.d_2.d(now, updateTimeStamp, now);
                if (timeDiff <= 1) {
                    timestamp = "#" + localContext.getResources().getString(R.string.now);
                } else if (timeDiff > 60) {
                    timestamp = "#" + new SimpleDateFormat(DateUtils.isToday(updateTimeStamp) ? "h:mm a"
                            : "dd MMM").format(updateTimeStamp);
                } else {
                    // The cast loses nothing, because this branch only sees values from 2 to 60.
                    timestamp = "#" + (int) timeDiff + " min";
                }
            }
            callerViewHolder.timestampView.setText(timestamp);


        }
    }

    /**
     * Holds the views of one caller row; there are two photo views so that either the loaded photo
     * or the letter tile can be shown.
     */
    public final class CallerViewHolder extends RecyclerView.ViewHolder {

        public final ImageView circlePhoto;
        public final ImageView photo;
        public final MaterialTextView nameView;
        public final MaterialTextView businessNameView;
        public final MaterialTextView timestampView;
        public final MaterialButton callButton;
        public final com.amulyakhare.textdrawable.util.ColorGenerator colorPalette;
        public final CallbackAdapter outer = CallbackAdapter.this;

        public CallerViewHolder(View itemView) {

            super(itemView);
            circlePhoto = (ImageView) itemView.findViewById(R.id.cicleImageView_caller_photo);
            photo = (ImageView) itemView.findViewById(R.id.imageview_caller_photo);
            nameView = (MaterialTextView) itemView.findViewById(R.id.textView_caller_name);
            businessNameView = (MaterialTextView) itemView.findViewById(R.id.textView_caller_business_name);
            timestampView = (MaterialTextView) itemView.findViewById(R.id.textView_called_timestamp);
            callButton = (MaterialButton) itemView.findViewById(R.id.button_call);
            this.colorPalette = com.amulyakhare.textdrawable.util.ColorGenerator.b;
        }
    }
}
