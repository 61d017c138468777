/*
 * Handles a click on one caller row in a bottom sheet of callbacks. Through the adapter's listener
 * it reaches the post, the fragment and the sheet. When the post's status is 1 it passes the
 * caller's details to MyPostsFragment.callUser; otherwise it shows the post_not_active message.
 * The sheet is dismissed either way.
 */
package com.drabevel.ganeshmandi.post.adapter;

import common.TextUtils2;

import android.view.View;

import app.bidding.PostsCallbackHolder;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Caller;
import com.drabevel.ganeshmandi.post.MyPostsFragment;

import com.google.firebase.firestore.DocumentSnapshot;

public final class CallerClickListener implements View.OnClickListener {

    public final Caller caller;
    public final int position;
    public final CallbackAdapter.CallerViewHolder holder;

    public CallerClickListener(CallbackAdapter.CallerViewHolder holder, Caller caller, int position) {
        this.holder = holder;
        this.caller = caller;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CallbackAdapter adapter = holder.outer;
        CallbackAdapter.OnCallbackActionListener callerListener = adapter.listener;
        Caller caller = this.caller;
        ((DocumentSnapshot) adapter.z_3.c(position)).getId();
        // The adapter's listener must be a PostsCallbackHolder, or the click throws
        // ClassCastException before anything is shown.
        PostsCallbackHolder callbackHolder = (PostsCallbackHolder) callerListener;
        // calling back is only possible while the post is active
        if (callbackHolder.post.getStatus() == 1) {
            // callUser takes a BusinessMan, so the caller's name, phone and photo URL are copied
            // into a new one; the phone is also passed on its own.
            BusinessMan man = new BusinessMan();
            man.setName(caller.getName());
            man.setPhone(caller.getPhone());
            man.setPhotoUrl(caller.getPhotoUrl());
            MyPostsFragment.callUser(callbackHolder.fragment, man, caller.getPhone());
        } else {
            View rootView = callbackHolder.fragment.requireView();
            TextUtils2.showMessage(callbackHolder.fragment.context, R.string.post_not_active, rootView, -1);
        }
        // This runs on both branches, so the sheet closes whether the call was started or the
        // message was shown.
        callbackHolder.bottomSheet.dismiss();
    }
}
