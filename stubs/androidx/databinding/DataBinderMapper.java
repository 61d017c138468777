// Stand-in for AndroidX Data Binding's DataBinderMapper: the runtime collects the app's mappers through
// collectDependencies(); the app has no binding layouts, so nothing more is needed here.
package androidx.databinding;

import java.util.List;

public abstract class DataBinderMapper {

    public abstract List<DataBinderMapper> collectDependencies();
}
