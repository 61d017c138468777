/*
 * Static helpers that set text from resources, fill a language's code and names, test for blank
 * input and read the user's own document.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.TextView;

import com.drabevel.ganeshmandi.model.Langauge;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;

public final class z_2 {

    private z_2() {
    }

    public static void i(Context context, int resId, TextView button) {
        button.setText(context.getResources().getString(resId));
    }

    public static void j(Langauge language, String code, String nameO1, String nameO2) {
        // Overwrites all three fields, nulls included.
        language.setLangaugeCd(code);
        language.setLangNameO1(nameO1);
        language.setLangNameO2(nameO2);
    }

    public static boolean k(CharSequence text) {
        // Whitespace-only text counts as empty: "  " gives true.
        return text.toString().trim().isEmpty();
    }

    // The user's own document of the collection, read from the given source (1 default, 2 server, 3 cache).
    public static Task<DocumentSnapshot> d(FirebaseUser user, CollectionReference collection, int source) {
        // The document id is the signed-in user's uid, so a null user throws.
        return collection.document(user.getUid()).g(source);
    }
}
