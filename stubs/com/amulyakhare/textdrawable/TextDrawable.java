// Stand-in for TextDrawable (com.amulyakhare): a round coloured shape with a text (an initial) on it. Also called x2.a_2,
// avatar.AvatarDrawable and drawables.AvatarDrawable; its Builder x2.a_2.a_3, AvatarDrawable.AvatarDrawableBuilder and
// AvatarDrawable.Builder; its IShapeBuilder x2.a_2.b_2 and AvatarDrawable.AvatarBuilderBase.
// Short names kept as called: a() = builder(), Builder.a(text, color) = build; DEFAULT_COLOR and DEFAULT_VALUE = the
// builder's default colour.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class TextDrawable extends ShapeDrawable {

    public static final int DEFAULT_COLOR = Color.GRAY;
    public static final int DEFAULT_VALUE = DEFAULT_COLOR;

    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(String text, int color) {
        // Always an oval here, whereas the library's build(text, color) draws the builder's shape,
        // a rectangle unless round() was chosen.
        super(new OvalShape());
        // no size of its own, as the library's default: an ImageView draws it over its whole area
        setIntrinsicWidth(-1);
        setIntrinsicHeight(-1);
        this.text = text;
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        canvas.drawText(text, bounds.centerX(), bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    /** builder under its short name. */
    public static IShapeBuilder a() {
        return builder();
    }

    public interface IShapeBuilder {

        TextDrawable build(String text, int color);
    }

    public static class Builder implements IShapeBuilder {

        @Override
        public TextDrawable build(String text, int color) {
            return new TextDrawable(text, color);
        }

        /** build under its short name. */
        public TextDrawable a(String text, int color) {
            return build(text, color);
        }
    }
}
