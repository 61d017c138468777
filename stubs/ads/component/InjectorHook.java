// Stand-in for media3's loader of an optional extractor's constructor (the FLAC extension), as app.support.AppUtils implements it.
package ads.component;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public interface InjectorHook {
    Constructor createFlacExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;
}
