/*
 * Gives text views and string builders their text from string resources, and builds Firestore
 * collection references under a post's poster. Every text method ends in appendString or setText,
 * which read the string through context.getResources(). Every reference method ends in
 * subCollection, so the other names are entry points that give the same result. The class holds no
 * state, and its private constructor leaves only the static methods to call.
 */
package common;

import android.content.Context;
import android.widget.TextView;

import com.drabevel.ganeshmandi.model.Post;
import com.google.firebase.firestore.CollectionReference;

/** Button texts and the poster's subcollections; also called af.u0_2, common.PostPaths,
 * util.PostPaths, util.PostPathUtils, and ButtonTextUtils in af, app.ui, helpers, text, textutil, textutils, ui, uitext, util, utils and viewutil. */
public final class ButtonTextUtils {

    /**
     * Private, so no instance can be made and callers go through the static methods.
     */
    private ButtonTextUtils() {
    }

    /**
     * Appends to sb itself and returns the builder's whole contents, not only the new piece: if sb
     * holds "Rs " and the resource is "50", the result is "Rs 50" and sb keeps that text
     * afterwards.
     */
    public static String appendString(Context context, int resId, StringBuilder sb) {
        return sb.append(context.getResources().getString(resId)).toString();
    }

    public static String appendLocalizedString(Context context, int resId, StringBuilder sb) {
        return appendString(context, resId, sb);
    }

    /**
     * Resolves the string on each call, so it follows the context's current configuration; an
     * unknown resId throws Resources.NotFoundException.
     */
    public static void setText(Context context, int resId, TextView button) {
        button.setText(context.getResources().getString(resId));
    }

    public static void setButtonText(Context context, int resId, TextView button) {
        setText(context, resId, button);
    }

    public static void setLocalizedText(Context context, int resId, TextView button) {
        setText(context, resId, button);
    }

    public static String e(Context context, int resId, StringBuilder sb) {
        return appendString(context, resId, sb);
    }

    public static void h(Context context, int resId, TextView button) {
        setText(context, resId, button);
    }

    // A subcollection of the poster's businessmen document.
    public static CollectionReference subCollection(Post post, CollectionReference businessmen, String name) {
        // Keyed by post.getPosterId(), so every post by one poster resolves to the same parent
        // document; the path is the businessmen collection's path, then the poster id, then name.
        // Only a reference is built here, and nothing is read or written.
        return businessmen.document(post.getPosterId()).collection(name);
    }

    public static CollectionReference postsCollection(Post post, CollectionReference businessmen, String name) {
        return subCollection(post, businessmen, name);
    }

    public static CollectionReference posterCollection(Post post, CollectionReference businessmen, String name) {
        return subCollection(post, businessmen, name);
    }

    /**
     * Despite its name this returns the same collection reference as subCollection, not a
     * document.
     */
    public static CollectionReference getPostDocument(Post post, CollectionReference businessmen, String name) {
        return subCollection(post, businessmen, name);
    }

    public static CollectionReference getCollectionFor(Post post, CollectionReference businessmen, String name) {
        return subCollection(post, businessmen, name);
    }

    public static CollectionReference g(Post post, CollectionReference businessmen, String name) {
        return subCollection(post, businessmen, name);
    }
}
