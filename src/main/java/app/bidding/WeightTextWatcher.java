/*
 * Recomputes the weight helper text and the bid value whenever the weight field changes. The typed
 * weight is shown in the two other units chosen by supplyRequestCode and turned into quintals. If
 * the rate field (searchEditText) holds a positive number, the rate is turned into a price per
 * quintal via demandRequestCode. The product goes to resultView, in red outside 5000 to 15000000
 * and in green inside. It mirrors RateTextWatcher, with the roles of the two fields and the two
 * codes swapped.
 */
package app.bidding;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;

import java.text.DecimalFormat;

public final class WeightTextWatcher implements TextWatcher {

  public final BidResultListener listener;
  public final MaterialTextView resultView;

  public WeightTextWatcher(
          BidResultListener listener, MaterialTextView resultView) {
    this.listener = listener;
    this.resultView = resultView;
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

  @Override
  public void afterTextChanged(Editable editable) {

    // A null, blank or lone "." weight clears the bid text and hides the weight helper; the "."
    // check keeps it away from Double.parseDouble, which rejects it.
    if (editable == null || editable.toString().trim().isEmpty() || editable.toString().trim().equals(".")) {

      resultView.setText("");
      listener.owner.fragment.filterInputLayout.setHelperTextEnabled(false);
      listener.owner.fragment.filterInputLayout.setHelperText("");


    } else {

      double d = Double.parseDouble(editable.toString().trim());

      // A zero or negative weight leaves the helper and bid as they were.
      if (d > 0) {
        DecimalFormat decimalFormat = new DecimalFormat("#");
        decimalFormat.setMaximumFractionDigits(2);

        // weight unit codes: 51 ton, 52 quintal, 53 kg; the weight is carried on in quintals
        if (listener.owner.fragment.supplyRequestCode == 51) {
          // 2 tons show "20 quintal, 2000 kg", and d becomes 20 quintals.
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
          // 250 kg show "0.25 ton, 2.5 quintal", and d becomes 2.5; any other code leaves d as
          // typed.
          listener.owner.fragment.filterInputLayout.setHelperText(
                  decimalFormat.format(d / 1000) + " " +
                          listener.owner.fragment.localizedContext.getString(R.string.ton) +
                          ", " + decimalFormat.format(d / 100) + " " +
                          listener.owner.fragment.localizedContext.getString(R.string.quintal)
          );
          d = d / 100;
        }

        listener.owner.fragment.filterInputLayout.setHelperTextEnabled(true);


        // Without a usable rate, the bid text keeps what it last showed.
        if (listener.owner.fragment.searchEditText.getText() != null && !listener.owner.fragment.searchEditText.getText().toString().trim().isEmpty() && !listener.owner.fragment.searchEditText.getText().toString().trim().equals(".")) {

          // Here qty holds the rate, not a weight.
          double qty = Double.parseDouble(listener.owner.fragment.searchEditText.getText().toString().trim());

          if (qty > 0) {
            // the rate is brought to a price per quintal
            if (listener.owner.fragment.demandRequestCode == 51) {
              // 2000 per ton becomes 200 per quintal; 3 per kg becomes 300 below.
              qty = qty / 10;
            } else if (listener.owner.fragment.demandRequestCode == 53) {
              qty = qty * 100;
            }

            // 20 quintals times 200 per quintal gives 4000, below 5000, so it is shown in red.
            double finalResult = d * qty;
            resultView.setText(listener.owner.fragment.localizedContext.getString(R.string.bid_value) + " ₹" + decimalFormat.format(finalResult));
            // Exactly 5000 or 15000000 counts as in range.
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

    // Runs on every path, clearing any error on the weight field once the field is edited.
    listener.owner.fragment.filterInputLayout.setError("");
    listener.owner.fragment.filterInputLayout.setErrorEnabled(false);

  }
}
