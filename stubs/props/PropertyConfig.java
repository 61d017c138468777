// Stand-in for the kotlinx.coroutines system-properties holder that AppUtils.getSystemProperty touches first.
package props;

public final class PropertyConfig {
    public static int level;
}
