package ads.component;

import android.content.Context;

public final class ContextProvider implements Provider {
    public final Supplier supplier;

    public ContextProvider(Supplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object get() {
        Context context = (Context) supplier.get();
        return new ContextHolder(context);
    }
}
