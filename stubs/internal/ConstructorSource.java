// Stand-in for media3's extractor constructor loader (loads an optional extractor's constructor by reflection).
package internal;

import java.lang.reflect.Constructor;

public interface ConstructorSource {
    Constructor loadConstructor() throws ClassNotFoundException, NoSuchMethodException;
}
