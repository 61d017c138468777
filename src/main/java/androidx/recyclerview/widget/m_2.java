/*
 * Static helpers for inflating a view, building strings, number text, setting text and a shard
 * document's path.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.firestore.CollectionReference;

import java.text.DecimalFormat;

public final class m_2 {

    private m_2() {
    }

    public static View b(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // parent only supplies the context; the view is inflated into root, which may be a
        // different group.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static StringBuilder e(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static void i(double value, double factor, DecimalFormat format, StringBuilder sb, String separator) {
        // The separator follows the number: 2500 with factor 1000 and pattern "0.##" gives "2.5"
        // and then the separator.
        sb.append(format.format(value / factor)).append(separator);
    }

    public static void j(Context context, int resId, TextView textView) {
        textView.setText(context.getResources().getString(resId));
    }

    // The path of the shard document named by the prefix and a piece of the shard id.
    public static String c(String shardId, int from, int to, CharSequence prefix, CollectionReference shards) {
        // For shardId "abcdef", from 0, to 2 and prefix "s", the document is "sab"; indexes
        // outside the id throw StringIndexOutOfBoundsException.
        return shards.document(prefix + shardId.substring(from, to)).getPath();
    }
}
