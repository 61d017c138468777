package app.trade.ui;

import android.view.View;

import com.drabevel.ganeshmandi.trade.NewTradeFragment;

public final class BidDetailsClickListener2 implements View.OnClickListener {
    public final SellPlaceResultListener parent;
    public final ma.g_2 document;
    public final com.google.android.material.bottomsheet.a_2 dialog;

    public BidDetailsClickListener2(SellPlaceResultListener parent, ma.g_2 document, com.google.android.material.bottomsheet.a_2 dialog) {
        this.parent = parent;
        this.document = document;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NewTradeFragment.navigateWithTradeDetails(parent.fragment, 3, document);
        dialog.dismiss();
    }
}
