/*
 * Static helpers for parsing text, joining strings and reaching a per-user subcollection.
 */
package androidx.activity;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;

public final class k_2 {

    private k_2() {
    }

    public static double c(CharSequence text) {
        // Trims first, so " 12.5 " gives 12.5; empty or non-numeric text throws
        // NumberFormatException.
        return Double.parseDouble(text.toString().trim());
    }

    public static String g(Class<?> type, StringBuilder sb, String tail) {
        return sb.append(type.getName()).append(tail).toString();
    }

    public static String i(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    // A subcollection of the user's own document.
    public static CollectionReference j(FirebaseUser user, CollectionReference collection, String name) {
        // The path is the collection, then the user's uid as the document, then name; a null user
        // throws.
        return collection.document(user.getUid()).collection(name);
    }
}
