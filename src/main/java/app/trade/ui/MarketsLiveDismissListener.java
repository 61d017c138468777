package app.trade.ui;

import android.content.DialogInterface;
import android.util.Log;

import com.drabevel.ganeshmandi.trade.MarketsLiveFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import java.util.HashMap;
import java.util.Map;

import app.tasks.CheckBox2;

public final class MarketsLiveDismissListener implements DialogInterface.OnDismissListener {
    public final MarketsLiveFragment fragment;
    public final CheckBox2 checkBox;

    public MarketsLiveDismissListener(MarketsLiveFragment fragment, CheckBox2 checkBox) {
      this.fragment = fragment;
      this.checkBox = checkBox;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
      Log.d("MarketsLiveFragment", "onDismiss: ");
      if (checkBox.isChecked()
          && FirebaseProvider.getAuth().f != null) {
        Map<String, Object> data = new HashMap();
        data.put("spotMarketDisplayPreference", fragment.displayPreference);

        fragment.firestore
            .a("businessmen")
            .z(FirebaseProvider.getAuth().f.P0())
            .k(data, ma.v_2.d);
      }
      fragment.loading = false;
    }
}
