// Stand-in for Kotlin's KClass.
package types;

public interface KClassRef {
}
