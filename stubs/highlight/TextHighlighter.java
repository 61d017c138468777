// Stand-in for a text-highlighter library: marks each occurrence of a text in the target views with a background colour
// (setColor = the colour, attachTo / setTarget = add a target view, setText / highlight = highlight that text).
package highlight;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class TextHighlighter {
    private int color;
    private final List<TextView> targets = new ArrayList<>();

    public TextHighlighter setColor(int color) {
        this.color = color;
        return this;
    }

    public TextHighlighter attachTo(TextView target) {
        targets.add(target);
        return this;
    }

    public TextHighlighter setTarget(TextView target) {
        return attachTo(target);
    }

    public void highlight(String text) {
        for (TextView target : targets) {
            final SpannableString spannable = new SpannableString(target.getText());
            final String content = spannable.toString();
            for (int i = text.isEmpty() ? -1 : content.indexOf(text); i >= 0; i = content.indexOf(text, i + text.length())) {
                spannable.setSpan(new BackgroundColorSpan(color), i, i + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            target.setText(spannable);
        }
    }

    public void setText(String text) {
        highlight(text);
    }
}
