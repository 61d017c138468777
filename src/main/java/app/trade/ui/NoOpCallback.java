/*
 * Ignores the ads SDK's initialization-complete callback; the body is empty.
 */
package app.trade.ui;

public final class NoOpCallback implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    @Override
    public final void a() {
    }
}
