/*
 * Recomputes the offer field's helper line and the bid value after each edit of the offer text.
 * The offer is rescaled by its code requestCodeSecond and, when the bid field holds a positive
 * number, multiplied by the bid rescaled by requestCodeFirst. The factors are chosen so the
 * product equals the one PrimaryPriceWatcher shows for the same two texts and codes. The result
 * goes to valueView, green inside 5000 to 15,000,000 and red outside, and the offer layout's error
 * state is cleared after every edit.
 */
package app.bidding;

import android.support.v4.media.a_2;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.activity.k_2;
import androidx.activity.result.d_2;
import androidx.appcompat.widget.w0_2;
import androidx.appcompat.widget.z_2;
import androidx.recyclerview.widget.f_2;
import androidx.recyclerview.widget.m_2;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;

import common.TextUtils2;
import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;

public final class SecondaryPriceWatcher implements TextWatcher {
    /**
     * Route to the fragment fields shared with the bid-side listeners.
     */
    public final BidSheetOnCompleteListener bidSheet;
    public final MaterialTextView valueView;

    @Override
    public final void afterTextChanged(Editable editable) {
        // A failing guard sends control to the else branch, which blanks valueView and hides and
        // empties the offer helper. Zero or negative values skip both branches.
        if (editable != null && !z_2.k(editable) && !f_2.j(editable, ".")) {
            double currentValue = k_2.c(editable);
            if (currentValue > 0.0D) {
                DecimalFormat df = d_2.g("#", 2);
                // unit codes: 51 ton, 52 quintal, 53 kg
                int currentCode = bidSheet.host.fragment.requestCodeSecond;
                if (currentCode == 51) {
                    TextInputLayout inputLayout = bidSheet.host.fragment.offerInputLayout;
                    // Unlike the bid helper, this line has no rupee prefix and uses spaces rather
                    // than slashes as separators.
                    StringBuilder builder = new StringBuilder();
                    double quintal = currentValue * 10.0D;
                    TextUtils2.appendFormatted(df, quintal, builder, " ");
                    w0_2.o(bidSheet.host.fragment.localizedContext, R.string.quintal, builder, ", ", currentValue, 1000.0D, df);
                    builder.append(" ");
                    d_2.h(bidSheet.host.fragment.localizedContext, R.string.kg, builder, inputLayout);
                    currentValue = quintal;
                } else if (currentCode == 52) {
                    TextInputLayout inputLayout = bidSheet.host.fragment.offerInputLayout;
                    StringBuilder builder = new StringBuilder();
                    m_2.i(currentValue, 10.0D, df, builder, " ");
                    w0_2.o(bidSheet.host.fragment.localizedContext, R.string.ton, builder, ", ", currentValue, 100.0D, df);
                    builder.append(" ")
                            .append(bidSheet.host.fragment.localizedContext.getResources().getString(R.string.kg));
                    inputLayout.setHelperText(builder.toString());
                } else if (currentCode == 53) {
                    TextInputLayout inputLayout = bidSheet.host.fragment.offerInputLayout;
                    StringBuilder builder = new StringBuilder();
                    m_2.i(currentValue, 1000.0D, df, builder, " ");
                    builder.append(bidSheet.host.fragment.localizedContext.getResources().getString(R.string.ton));
                    builder.append(", ");
                    currentValue /= 100.0D;
                    TextUtils2.appendFormatted(df, currentValue, builder, " ");
                    builder.append(bidSheet.host.fragment.localizedContext.getResources().getString(R.string.quintal));
                    inputLayout.setHelperText(builder.toString());
                }

                // Enabled for any positive offer; a code outside 51 to 53 leaves the previous
                // helper text showing.
                bidSheet.host.fragment.offerInputLayout.setHelperTextEnabled(true);
                // A missing, blank or "." bid leaves valueView with its last product.
                if (bidSheet.host.fragment.bidInput.getText() != null &&
                        !bidSheet.host.fragment.bidInput.getText().toString().trim().isEmpty() &&
                        !bidSheet.host.fragment.bidInput.getText().toString().trim().equals(".")) {
                    double bidValue = Double.parseDouble(bidSheet.host.fragment.bidInput.getText().toString().trim());
                    if (bidValue > 0.0D) {
                        // Bid factors: 51 divides by 10 and 53 multiplies by 100. An offer of 2
                        // under 51 with a bid of 2000 under 52 gives 20 times 2000, which is
                        // 40000, green, as PrimaryPriceWatcher would show.
                        if (bidSheet.host.fragment.requestCodeFirst == 51) {
                            bidValue /= 10.0;
                        } else if (bidSheet.host.fragment.requestCodeFirst == 53) {
                            bidValue *= 100.0;
                        }
                        double valueResult = currentValue * bidValue;
                        StringBuilder valueText = new StringBuilder();
                        a_2.f(bidSheet.host.fragment.localizedContext, R.string.bid_value, valueText, " ₹");
                        valueView.setText(valueText.append(df.format(valueResult)).toString());
                        Object lock = ContextCompat.lock;
                        // The bounds are inclusive, so 5000 and 15,000,000 both count as green.
                        if (valueResult >= 5000.0 && valueResult <= 1.5E7) {
                            valueView.setTextColor(ContextCompat.Api23Impl.getColor(bidSheet.host.fragment.localizedContext, R.color.green_dark));
                        } else {
                            valueView.setTextColor(ContextCompat.Api23Impl.getColor(bidSheet.host.fragment.localizedContext, R.color.bright_red));
                        }
                    }
                }
            }
        } else {
            valueView.setText("");
            bidSheet.host.fragment.offerInputLayout.setHelperTextEnabled(false);
            bidSheet.host.fragment.offerInputLayout.setHelperText("");
        }

        // Reached on every path, so any earlier error on the offer layout is cleared.
        bidSheet.host.fragment.offerInputLayout.setError("");
        bidSheet.host.fragment.offerInputLayout.setErrorEnabled(false);
    }

    public SecondaryPriceWatcher(BidSheetOnCompleteListener bidSheet, MaterialTextView valueView) {
        this.bidSheet = bidSheet;
        this.valueView = valueView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
