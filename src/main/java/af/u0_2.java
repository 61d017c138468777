package af;

import android.content.Context;
import android.widget.TextView;

import com.drabevel.ganeshmandi.model.Post;
import com.google.firebase.firestore.CollectionReference;

/** Static helpers that R8 outlined from the app's code into this class. */
public final class u0_2 {

    private u0_2() {
    }

    public static String e(Context context, int resId, StringBuilder sb) {
        return sb.append(context.getResources().getString(resId)).toString();
    }

    // A subcollection of the poster's businessmen document.
    public static CollectionReference g(Post post, CollectionReference businessmen, String name) {
        return businessmen.document(post.getPosterId()).collection(name);
    }

    public static void h(Context context, int resId, TextView button) {
        button.setText(context.getResources().getString(resId));
    }
}
