// Stand-in for Kotlin's ClassReference (a KClass over a Java class).
package typeimpl;

import types.KClassRef;

public final class JavaClassRef implements KClassRef {
    private final Class javaClass;

    public JavaClassRef(Class javaClass) {
        this.javaClass = javaClass;
    }

    public Class getJavaClass() {
        return javaClass;
    }
}
