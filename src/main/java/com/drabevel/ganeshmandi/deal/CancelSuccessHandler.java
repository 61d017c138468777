/*
 * Updates the deal screen after the cancellation write succeeds. It clears isBusy, closes the
 * sheet, and hides the deal buttons and the three info views. It then passes the self-rejected
 * string and the status view to m_2.j, colours that view white on red and makes it visible.
 */
package com.drabevel.ganeshmandi.deal;

import android.view.View;

import androidx.recyclerview.widget.m_2;

import com.drabevel.ganeshmandi.R;

import com.google.android.gms.tasks.OnSuccessListener;

public final class CancelSuccessHandler implements OnSuccessListener {

    public final CancelSubmitListener submitListener;

    public CancelSuccessHandler(CancelSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public final void onSuccess(Object obj) {
        // isBusy is cleared before dismiss, so the flag is false when the sheet's dismiss listener
        // runs. The deal buttons are hidden just after, so they are no longer shown.
        submitListener.cancelListener.dealFragment.isBusy = false;
        submitListener.dialog.dismiss();
        submitListener.confirmButton.setEnabled(true);

        submitListener.cancelListener.firstButton.setVisibility(View.GONE);
        submitListener.cancelListener.secondButton.setVisibility(View.GONE);
        submitListener.cancelListener.infoView1.setVisibility(View.GONE);
        submitListener.cancelListener.infoView2.setVisibility(View.GONE);
        submitListener.cancelListener.infoView3.setVisibility(View.GONE);

        m_2.j(submitListener.cancelListener.dealFragment.localizedContext,
                R.string.deal_self_rejected, submitListener.cancelListener.statusView);
        submitListener.cancelListener.statusView.setBackgroundColor(
                submitListener.cancelListener.dealFragment.getResources().getColor(R.color.red));
        submitListener.cancelListener.statusView.setTextColor(
                submitListener.cancelListener.dealFragment.getResources().getColor(R.color.white));
        submitListener.cancelListener.statusView.setVisibility(View.VISIBLE);
        // The progress bar that CancelSubmitListener showed is hidden only after the status view
        // is in place.
        submitListener.cancelListener.progressBar.setVisibility(View.GONE);
    }
}
