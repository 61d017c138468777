/*
 * Stores the weight unit picked from the list in supplyRequestCode. It then redoes the weight
 * helper text and bid value for the text already in the weight field (filterEditText), as
 * WeightTextWatcher does on each edit. The weight is turned into quintals and the rate from
 * searchEditText into a price per quintal using demandRequestCode. Their product is shown in
 * resultView, in red outside 5000 to 15000000. Empty fields make it return without clearing
 * anything, and the error state is not touched.
 */
package app.bidding;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;

import java.text.DecimalFormat;

public final class WeightUnitSelectListener implements AdapterView.OnItemClickListener {

  public final BidResultListener listener;
  public final MaterialTextView resultView;

  public WeightUnitSelectListener(
          BidResultListener listener, MaterialTextView resultView) {
    this.listener = listener;
    this.resultView = resultView;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    //supply bundle item type picker

    switch (i) {
      // Positions 0, 1 and 2 are kg, quintal and ton, mapped to codes 53, 52 and 51; other
      // positions keep the old code.
      case 0:
        listener.owner.fragment.supplyRequestCode = 53;
        break;
      case 1:
        listener.owner.fragment.supplyRequestCode = 52;
        break;
      case 2:
        listener.owner.fragment.supplyRequestCode = 51;
        break;
    }


    // One formatter serves both the helper text and the bid value: at most two fraction digits and
    // no grouping.
    DecimalFormat decimalFormat = new DecimalFormat("#");
    decimalFormat.setMaximumFractionDigits(2);

    //see that the helper in edittext for supply is set properly

    Editable editable = listener.owner.fragment.filterEditText.getText();

    // A null, blank or lone "." weight returns with the previous helper and bid still shown.
    if (editable == null || editable.toString().trim().isEmpty() || editable.toString().trim().equals(".")) {
      return;
    } else {
      // The weight already typed is reread under the new unit, so a 20 entered as quintals counts
      // as 200 quintals once ton is picked.
      double d = Double.parseDouble(editable.toString().trim());
      // A zero or negative weight changes nothing.
      if (d > 0) {
        // weight unit codes: 51 ton, 52 quintal, 53 kg; the weight is carried on in quintals
        if (listener.owner.fragment.supplyRequestCode == 51) {
          // 2 tons show "20 quintal, 2000 kg", and d becomes 20.
          listener.owner.fragment.filterInputLayout.setHelperText(
                  decimalFormat.format(d * 10) + " " +
                          listener.owner.fragment.localizedContext.getString(R.string.quintal) +
                          ", " + decimalFormat.format(d * 1000) + " " +
                          listener.owner.fragment.localizedContext.getString(R.string.kg)
          );
          d = d * 10;
        } else if (listener.owner.fragment.supplyRequestCode == 52) {
          // 15 quintals show "1.5 ton, 1500 kg", with d unchanged.
          listener.owner.fragment.filterInputLayout.setHelperText(
                  decimalFormat.format(d / 10) + " " +
                          listener.owner.fragment.localizedContext.getString(R.string.ton) +
                          ", " + decimalFormat.format(d * 100) + " " +
                          listener.owner.fragment.localizedContext.getString(R.string.kg)
          );
        } else if (listener.owner.fragment.supplyRequestCode == 53) {
          // 250 kg show "0.25 ton, 2.5 quintal", and d becomes 2.5.
          listener.owner.fragment.filterInputLayout.setHelperText(
                  decimalFormat.format(d / 1000) + " " +
                          listener.owner.fragment.localizedContext.getString(R.string.ton) +
                          ", " + decimalFormat.format(d / 100) + " " +
                          listener.owner.fragment.localizedContext.getString(R.string.quintal)
          );
          d = d / 100;
        }
        listener.owner.fragment.filterInputLayout.setHelperTextEnabled(true);

        // A null, empty or lone "." rate ends here, leaving the bid text as last shown.
        if (listener.owner.fragment.searchEditText.getText() == null || listener.owner.fragment.searchEditText.getText().toString().isEmpty() || listener.owner.fragment.searchEditText.getText().toString().trim().equals(".")) {
          return;
        }
        // Here qty holds the rate.
        double qty = Double.parseDouble(listener.owner.fragment.searchEditText.getText().toString().trim());
        if (qty > 0) {
          // the rate is brought to a price per quintal
          if (listener.owner.fragment.demandRequestCode == 51) {
            // 2000 per ton gives 200 per quintal; 3 per kg gives 300.
            qty = qty / 10;
          } else if (listener.owner.fragment.demandRequestCode == 53) {
            qty = qty * 100;
          }
          // 2.5 quintals times 300 per quintal gives 750, below 5000, so it is shown in red.
          double finalResult = d * qty;
          resultView.setText(listener.owner.fragment.localizedContext.getString(R.string.bid_value) + " ₹" + decimalFormat.format(finalResult));
          // Both bounds are inclusive, so exactly 5000 is shown in green.
          if (finalResult < 5000 || finalResult > 15000000) {
            //the bid amount is outside the allowed range
            resultView.setTextColor(ContextCompat.getColor(listener.owner.fragment.localizedContext, R.color.bright_red));
          } else {
            resultView.setTextColor(ContextCompat.getColor(listener.owner.fragment.localizedContext, R.color.green_dark));
          }
        }
      }

    }
  }
}
