package formatting;

import java.text.DecimalFormat;

/** Static helpers that R8 outlined from the app's code (the class name is the one its callers use). */
public final class AmountFormatter {

    private AmountFormatter() {
    }

    public static void appendScaled(double value, double factor, DecimalFormat format, StringBuilder sb, String separator) {
        sb.append(format.format(value * factor)).append(separator);
    }
}
