// Stand-in for Dagger's SetFactory.Builder in Google Mobile Ads (sizes of the single and collection provider lists).
package collect;

import java.util.ArrayList;
import java.util.List;

import ads.component.InstanceProvider;
import ads.component.ProviderSet;

/**
 * Unlike Dagger's builder, there is no call to add collection providers, so that list always
 * reaches ProviderSet empty.
 */
public final class ProviderSetBuilder {
    private final List<InstanceProvider> individualProviders;
    private final List<InstanceProvider> collectionProviders;

    public ProviderSetBuilder(int individualProviderSize, int collectionProviderSize) {
        individualProviders = new ArrayList<>(individualProviderSize);
        collectionProviders = new ArrayList<>(collectionProviderSize);
    }

    public ProviderSetBuilder add(InstanceProvider provider) {
        individualProviders.add(provider);
        return this;
    }

    public ProviderSet build() {
        return new ProviderSet(individualProviders, collectionProviders);
    }
}
