package app.trade.ui;

public final class NoOpCallback implements b5.c_2 {
    @Override
    public final void a() {
    }
}
