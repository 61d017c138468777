// Stand-in for Kotlin's kotlin.jvm.internal.Lambda under R8's name rg.g_2 (the base of a Kotlin lambda class: its arity).
package rg;

public abstract class g_2 {
    public final int arity;

    public g_2(int arity) {
        this.arity = arity;
    }
}
