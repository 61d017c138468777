/*
 * Base holder for album picker options. The constructor fills a Widget.Builder and a button-style
 * builder from the album color and title resources, builds the Widget from them, and presets two
 * columns with checkable and hasCamera both true. Subclasses read and replace these public fields.
 */
package album;

import android.content.Context;

import com.yanzhenjie.album.R;

import java.util.ArrayList;

public abstract class AlbumBuilder<Returner extends AlbumBuilder, Result, Cancel, Checked> {
    public Widget widget;
    public boolean checkable;
    public int columnCount;
    public boolean hasCamera;
    public final Context context;
    public ArrayList pathList;
    /**
     * Both callbacks take a plain Object and are not assigned here, so they stay null until a
     * caller sets them.
     */
    public Action<Object> onResult;
    public Action<Object> onCancel;

    @SuppressWarnings("unchecked")
    public AlbumBuilder(Context context) {
        this.context = context;
        Widget.Builder builder = new Widget.Builder(context);

        builder.b = androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.albumColorPrimaryDark);
        builder.c = androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.albumColorPrimary);
        builder.d = androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.albumColorPrimaryBlack);
        builder.e = builder.a.getString(R.string.album_title);
        // Fields f and g get the same pair of colors, the selector-normal color and the primary
        // color, each combined by qe.a_2.b.
        builder.f = qe.a_2.b(
                androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.albumSelectorNormal),
                androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.albumColorPrimary)
        );
        builder.g =
                qe.a_2.b(
                        androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.albumSelectorNormal),
                        androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.albumColorPrimary)
                );

        Widget.ButtonStyle.Builder widgetConfig = new Widget.ButtonStyle.Builder(context);
        // The button style takes the primary and primary-dark colors. It is wrapped into builder.h
        // before the Widget is created from the builder, so the style is already in place when the
        // builder is handed over.
        widgetConfig.b =
                qe.a_2.b(
                        androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.albumColorPrimary),
                        androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.albumColorPrimaryDark)
                );
        builder.h = new Widget.ButtonStyle(widgetConfig);
        widget = new Widget(builder);
        // Defaults that subclasses may change: selection on, two grid columns, hasCamera on.
        checkable = true;
        columnCount = 2;
        hasCamera = true;
    }
}
