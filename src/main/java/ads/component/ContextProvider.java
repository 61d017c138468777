/*
 * Wraps the Context from another provider in a fresh ContextHolder on each get call; the supplier
 * must yield a Context.
 */
package ads.component;

import android.content.Context;

import integrity.ContextHolder;

public final class ContextProvider implements InstanceProvider {
    public final InstanceProvider supplier;

    public ContextProvider(InstanceProvider supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object get() {
        Context context = (Context) supplier.get();
        return new ContextHolder(context);
    }
}
