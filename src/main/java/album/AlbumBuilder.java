package album;

import android.content.Context;

import com.yanzhenjie.album.R;

import java.util.ArrayList;

public abstract class AlbumBuilder<Returner extends AlbumBuilder, Result, Cancel, Checked> {
    public je.a_2 widget;
    public boolean checkable;
    public int columnCount;
    public boolean hasCamera;
    public final Context context;
    public ArrayList pathList;
    public he.a_2<Object> onResult;
    public he.a_2<Object> onCancel;

    @SuppressWarnings("unchecked")
    public AlbumBuilder(Context context) {
        this.context = context;
        je.a_2.b_2 builder = new je.a_2.b_2(context);

        builder.b = z.a_2.d_2.a(context, R.color.albumColorPrimaryDark);
        builder.c = z.a_2.d_2.a(context, R.color.albumColorPrimary);
        builder.d = z.a_2.d_2.a(context, R.color.albumColorPrimaryBlack);
        builder.e = builder.a.getString(R.string.album_title);
        builder.f = qe.a_2.b(
                z.a_2.d_2.a(context, R.color.albumSelectorNormal),
                z.a_2.d_2.a(context, R.color.albumColorPrimary)
        );
        builder.g =
                qe.a_2.b(
                        z.a_2.d_2.a(context, R.color.albumSelectorNormal),
                        z.a_2.d_2.a(context, R.color.albumColorPrimary)
                );

        je.a_2.c_2.b_2 widgetConfig = new je.a_2.c_2.b_2(context);
        widgetConfig.b =
                qe.a_2.b(
                        z.a_2.d_2.a(context, R.color.albumColorPrimary),
                        z.a_2.d_2.a(context, R.color.albumColorPrimaryDark)
                );
        builder.h = new je.a_2.c_2(widgetConfig);
        widget = new je.a_2(builder);
        checkable = true;
        columnCount = 2;
        hasCamera = true;
    }
}
