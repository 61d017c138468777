// Stand-in for AndroidX Palette: the main colours of a bitmap (each colour quantised to 4 bits a channel, counted over the
// pixels). Also called h1.b_2, palette.BidGroup, bids.BidGroup, grouping.BidGroup and palette.ColorPalette; its Builder
// h1.b_2.b_3 (a() and build() = generate), its Swatch h1.b_2.d_2 and BidGroup.Bid/Item/Entry, ColorPalette.Bid.
// Short names kept as called: b(), getBids(), getItems(), getEntries() = getSwatches; a() and getMainBid() = the vibrant
// swatch, c() and getAccentBid() = the muted swatch (which targets these were is a guess); getDominant() = the dominant swatch.
package androidx.palette.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Palette {

    private static final int MAX_SWATCHES = 16;

    private final List<Swatch> swatches;

    private Palette(List<Swatch> swatches) {
        this.swatches = swatches;
    }

    public List<Swatch> b() {
        return swatches;
    }

    public List<Swatch> getBids() {
        return swatches;
    }

    public List<Swatch> getItems() {
        return swatches;
    }

    public List<Swatch> getEntries() {
        return swatches;
    }

    public Swatch getDominant() {
        return swatches.isEmpty() ? null : swatches.get(0);
    }

    /** The most common colour that is saturated and of middle lightness, or null. */
    public Swatch a() {
        for (Swatch swatch : swatches) {
            float[] hsl = swatch.hsl();
            if (hsl[1] >= 0.35f && hsl[2] >= 0.3f && hsl[2] <= 0.7f) {
                return swatch;
            }
        }
        return null;
    }

    public Swatch getMainBid() {
        return a();
    }

    /** The most common colour that is unsaturated and of middle lightness, or null. */
    public Swatch c() {
        for (Swatch swatch : swatches) {
            float[] hsl = swatch.hsl();
            if (hsl[1] < 0.4f && hsl[2] >= 0.3f && hsl[2] <= 0.7f) {
                return swatch;
            }
        }
        return null;
    }

    public Swatch getAccentBid() {
        return c();
    }

    public static final class Builder {

        private final Bitmap bitmap;

        public Builder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /** generate under its short name. */
        public Palette a() {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<Integer, Integer> counts = new HashMap<>();
            for (int pixel : pixels) {
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                int quantised = Color.rgb(Color.red(pixel) & 0xF0 | 0x08, Color.green(pixel) & 0xF0 | 0x08,
                        Color.blue(pixel) & 0xF0 | 0x08);
                counts.merge(quantised, 1, Integer::sum);
            }
            List<Swatch> swatches = new ArrayList<>();
            for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
                swatches.add(new Swatch(entry.getKey(), entry.getValue()));
            }
            Collections.sort(swatches, (x, y) -> Integer.compare(y.e, x.e));
            return new Palette(new ArrayList<>(swatches.subList(0, Math.min(MAX_SWATCHES, swatches.size()))));
        }

        /** generate under another name. */
        public Palette build() {
            return a();
        }
    }

    /** One colour of the palette. Short names kept as called: d and color = rgb; e, population, count, amount = population;
     *  g and textColor = title text colour, h = body text colour, set by a(), generateTextColors() or ensureTextColors(). */
    public static final class Swatch {

        public final int d;
        public final int color;
        public final int e;
        public final int population;
        public final int count;
        public final int amount;
        public int g;
        public int textColor;
        public int h;

        Swatch(int rgb, int population) {
            this.d = rgb;
            this.color = rgb;
            this.e = population;
            this.population = population;
            this.count = population;
            this.amount = population;
        }

        float[] hsl() {
            float r = Color.red(d) / 255f;
            float gr = Color.green(d) / 255f;
            float bl = Color.blue(d) / 255f;
            float max = Math.max(r, Math.max(gr, bl));
            float min = Math.min(r, Math.min(gr, bl));
            float lightness = (max + min) / 2f;
            float saturation = max == min ? 0f : (max - min) / (1f - Math.abs(2f * lightness - 1f));
            return new float[] {0f, saturation, lightness};
        }

        /** ensureTextColors under its short name: white text on a dark colour, black text on a light one. */
        public void a() {
            int text = hsl()[2] < 0.5f ? Color.WHITE : Color.BLACK;
            g = text;
            textColor = text;
            h = text;
        }

        public void generateTextColors() {
            a();
        }

        public void ensureTextColors() {
            a();
        }
    }
}
