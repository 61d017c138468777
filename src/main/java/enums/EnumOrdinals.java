package enums;

import com.google.firebase.firestore.DocumentChange;

/** The switch map for DocumentChange.Type: 0 added, 1 modified, 2 removed. */
public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    public static int ordinal(DocumentChange.Type type) {
        return type.ordinal();
    }
}
