package r;

/** The ordinal of an enum value stored as ordinal + 1. */
public final class f_2 {

    private f_2() {
    }

    public static int c(int unboxedEnum) {
        return unboxedEnum - 1;
    }
}
