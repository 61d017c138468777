// Stand-in for the album picker library's Widget (the picker screen's title and colours); also called je.a_2,
// pickerconfig.ImagePickerConfig and imagepicker.config.ImagePickerConfig. Nothing is drawn, so it only keeps what it is given.
package album;

import android.content.Context;
import android.content.res.ColorStateList;

public final class Widget {
    public final Builder builder;

    public Widget(Builder builder) {
        this.builder = builder;
    }

    // Also called je.a_2.b_2 (a = context, e = title, b / c / d = status, tool and navigation bar colours,
    // f / g = check colours, h = button style) and ImagePickerConfig.ImagePickerConfigBuilder.
    public static final class Builder {
        public final Context a;
        public String title;
        public String e;
        public String message;
        public int accentColor;
        public int primaryColor;
        public int cameraColor;
        public int galleryColor;
        public int statusBarColor;
        public int toolbarColor;
        public int b;
        public int c;
        public int d;
        public ColorStateList f;
        public ColorStateList g;
        public ButtonStyle h;

        public Builder(Context context) {
            this.a = context;
        }
    }

    // The picker's button colours; also called je.a_2.c_2.
    public static final class ButtonStyle {
        public final Builder builder;

        public ButtonStyle(Builder builder) {
            this.builder = builder;
        }

        // Also called je.a_2.c_2.b_2 (b = button colour).
        public static final class Builder {
            public final Context context;
            public ColorStateList b;

            public Builder(Context context) {
                this.context = context;
            }
        }
    }
}
