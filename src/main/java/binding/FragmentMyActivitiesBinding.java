/*
 * Holds the views of the my activities layout as public final fields, so the screen can reach them
 * without more lookups. The constructor only stores references. The fields come in seven numbered
 * sets: imageViewN, linearLayoutCompatN, and the text-view pair textViewN and textViewN1, for N
 * from 1 to 7. A toolbar completes the set.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/** View binding of layout fragment_my_activities (MyActivitiesFragment builds it from the views it looks up). */
public final class FragmentMyActivitiesBinding {

    /**
     * Seven image views, numbered 1 to 7 to match the containers and text views of the same
     * number.
     */
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;

    /**
     * Seven containers, numbered 1 to 7 like the image views above.
     */
    public final LinearLayoutCompat linearLayoutCompat1;
    public final LinearLayoutCompat linearLayoutCompat2;
    public final LinearLayoutCompat linearLayoutCompat3;
    public final LinearLayoutCompat linearLayoutCompat4;
    public final LinearLayoutCompat linearLayoutCompat5;
    public final LinearLayoutCompat linearLayoutCompat6;
    public final LinearLayoutCompat linearLayoutCompat7;

    /**
     * Two text views for each number, textViewN and textViewN1, so fourteen in all for N from 1 to
     * 7.
     */
    public final MaterialTextView textView1;
    public final MaterialTextView textView11;
    public final MaterialTextView textView2;
    public final MaterialTextView textView21;
    public final MaterialTextView textView3;
    public final MaterialTextView textView31;
    public final MaterialTextView textView4;
    public final MaterialTextView textView41;
    public final MaterialTextView textView5;
    public final MaterialTextView textView51;
    public final MaterialTextView textView6;
    public final MaterialTextView textView61;
    public final MaterialTextView textView7;
    public final MaterialTextView textView71;

    public final MaterialToolbar toolbarMyActivities;

    /**
     * Takes the root view and eight divider views (divider21 to divider27 and divider31) but keeps
     * none of them as fields. Callers must pass the arguments in this exact order. Many parameters
     * share a type, so a swapped pair would still compile and bind the wrong view.
     */
    public FragmentMyActivitiesBinding(CoordinatorLayout rootView, View divider21, View divider22, View divider23,
            View divider24, View divider25, View divider26, View divider27, View divider31, ImageView imageView1,
            ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5,
            ImageView imageView6, ImageView imageView7, LinearLayoutCompat linearLayoutCompat1,
            LinearLayoutCompat linearLayoutCompat2, LinearLayoutCompat linearLayoutCompat3,
            LinearLayoutCompat linearLayoutCompat4, LinearLayoutCompat linearLayoutCompat5,
            LinearLayoutCompat linearLayoutCompat6, LinearLayoutCompat linearLayoutCompat7,
            MaterialTextView textView1, MaterialTextView textView11, MaterialTextView textView2,
            MaterialTextView textView21, MaterialTextView textView3, MaterialTextView textView31,
            MaterialTextView textView4, MaterialTextView textView41, MaterialTextView textView5,
            MaterialTextView textView51, MaterialTextView textView6, MaterialTextView textView61,
            MaterialTextView textView7, MaterialTextView textView71, MaterialToolbar toolbarMyActivities) {
        // Each assignment stores the reference exactly as given, and no argument is checked for
        // null. A missing view shows up only when its field is used.
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.linearLayoutCompat1 = linearLayoutCompat1;
        this.linearLayoutCompat2 = linearLayoutCompat2;
        this.linearLayoutCompat3 = linearLayoutCompat3;
        this.linearLayoutCompat4 = linearLayoutCompat4;
        this.linearLayoutCompat5 = linearLayoutCompat5;
        this.linearLayoutCompat6 = linearLayoutCompat6;
        this.linearLayoutCompat7 = linearLayoutCompat7;
        this.textView1 = textView1;
        this.textView11 = textView11;
        this.textView2 = textView2;
        this.textView21 = textView21;
        this.textView3 = textView3;
        this.textView31 = textView31;
        this.textView4 = textView4;
        this.textView41 = textView41;
        this.textView5 = textView5;
        this.textView51 = textView51;
        this.textView6 = textView6;
        this.textView61 = textView61;
        this.textView7 = textView7;
        this.textView71 = textView71;
        this.toolbarMyActivities = toolbarMyActivities;
    }
}
