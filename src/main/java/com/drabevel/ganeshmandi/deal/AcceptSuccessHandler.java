/*
 * Updates the deal screen after the acceptance write succeeds. It clears isBusy, closes the sheet,
 * and hides the deal buttons and the three info views. It then passes the self-claimed string and
 * the status view to m_2.j, colours that view white on dark green and makes it visible.
 */
package com.drabevel.ganeshmandi.deal;

import android.view.View;

import androidx.recyclerview.widget.m_2;

import com.drabevel.ganeshmandi.R;

import com.google.android.gms.tasks.OnSuccessListener;

public final class AcceptSuccessHandler implements OnSuccessListener {

    public final AcceptSubmitListener submitListener;

    public AcceptSuccessHandler(AcceptSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public final void onSuccess(Object obj) {
        // isBusy is cleared before dismiss, so AcceptDismissListener may re-enable the deal
        // buttons. The lines just below hide those buttons, so they are no longer shown.
        submitListener.acceptListener.dealFragment.isBusy = false;
        submitListener.dialog.dismiss();
        submitListener.confirmButton.setEnabled(true);

        submitListener.acceptListener.firstButton.setVisibility(View.GONE);
        submitListener.acceptListener.secondButton.setVisibility(View.GONE);
        submitListener.acceptListener.infoView1.setVisibility(View.GONE);
        submitListener.acceptListener.infoView2.setVisibility(View.GONE);
        submitListener.acceptListener.infoView3.setVisibility(View.GONE);

        m_2.j(submitListener.acceptListener.dealFragment.localizedContext,
                R.string.deal_self_claimed, submitListener.acceptListener.statusView);
        submitListener.acceptListener.statusView.setBackgroundColor(
                submitListener.acceptListener.dealFragment.getResources().getColor(R.color.green_dark));
        submitListener.acceptListener.statusView.setTextColor(
                submitListener.acceptListener.dealFragment.getResources().getColor(R.color.white));
        submitListener.acceptListener.statusView.setVisibility(View.VISIBLE);
        // The progress bar that AcceptSubmitListener showed is hidden last, after the status view
        // is in place.
        submitListener.acceptListener.progressBar.setVisibility(View.GONE);
    }
}
