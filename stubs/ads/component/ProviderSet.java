// Stand-in for Dagger's SetFactory in Google Mobile Ads: a set made of the values of single providers and of the
// collections of collection providers.
package ads.component;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ProviderSet implements InstanceProvider {
    public static final int MARKER = 0;

    private final List individualProviders;
    private final List collectionProviders;

    public ProviderSet(List individualProviders, List collectionProviders) {
        this.individualProviders = individualProviders;
        this.collectionProviders = collectionProviders;
    }

    @Override
    public Object get() {
        Set<Object> values = new LinkedHashSet<>();
        for (Object provider : individualProviders) {
            values.add(((InstanceProvider) provider).get());
        }
        for (Object provider : collectionProviders) {
            Collection collection = (Collection) ((InstanceProvider) provider).get();
            if (collection != null) {
                values.addAll(collection);
            }
        }
        return values;
    }
}
