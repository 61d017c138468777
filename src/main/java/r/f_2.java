package r;

/** R8's helper for unboxed enums: the ordinal of a value stored as ordinal + 1. */
public final class f_2 {

    private f_2() {
    }

    public static int c(int unboxedEnum) {
        return unboxedEnum - 1;
    }
}
