/*
 * Builds the window background for an ad overlay off the main thread. The bitmap named by the
 * overlay options is looked up in a shared cache, optionally blurred with RenderScript, and
 * wrapped in a drawable. The drawable is then handed to the main thread as a kind 0
 * MainThreadTask, which sets it on the owner's window. When the cache holds no bitmap for the id,
 * nothing is posted and the window keeps its current background.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import app.services.ErrorLogger;
import app.services.OverlayOptions;
import app.util.BackgroundTask;
import app.util.SharedRef;
import app.util.UiUtils;

import java.util.Map;

public final class BlurBackgroundTask extends BackgroundTask {
    public final AdOverlay owner;

    public BlurBackgroundTask(AdOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        SharedRef bitmapCache = ErrorLogger.instance.bitmapCache;
        Integer bitmapId = owner.params.options.backgroundBitmapId;
        // The cache's first slot is used as a map from bitmap id to Bitmap. A missing entry yields
        // null, and the task then ends without building or posting anything.
        Bitmap bitmap = (Bitmap) ((Map) bitmapCache.first).get(bitmapId);
        if (bitmap != null) {
            BitmapDrawable drawable;
            AdOverlay owner = BlurBackgroundTask.this.owner;
            Context context = owner.navController;
            OverlayOptions skipDetail = owner.params.options;
            float radius = skipDetail.blurRadius;
            // Blurring runs only when it is enabled and the radius lies in (0, 25], the range
            // ScriptIntrinsicBlur.setRadius accepts. For example, a radius of 0 or 30 skips the
            // blur and uses the plain bitmap.
            if (skipDetail.blurEnabled && !(radius <= 0.0f) && !(radius > 25.0f)) {

                try {
                    Bitmap largeScaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                    Bitmap inputBitmap = Bitmap.createBitmap(largeScaled);
                    RenderScript rs = RenderScript.create(context);
                    ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                    Allocation tmpIn = Allocation.createFromBitmap(rs, largeScaled);
                    // tmpIn reads the source pixels and tmpOut writes into inputBitmap. Because
                    // inputBitmap has the same size as the source, copyTo can fill it directly
                    // after forEach.
                    Allocation tmpOut = Allocation.createFromBitmap(rs, inputBitmap);
                    //Set the radius of the blur: 0 < radius <= 25
                    theIntrinsic.setRadius(radius);
                    theIntrinsic.setInput(tmpIn);
                    theIntrinsic.forEach(tmpOut);
                    tmpOut.copyTo(inputBitmap);
                    drawable = new BitmapDrawable(context.getResources(), inputBitmap);
                } catch (RuntimeException e) {
                    // Any RuntimeException from RenderScript falls back to the unblurred bitmap,
                    // so the overlay still gets a background.
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                }
            } else {
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            }

            // Window changes must happen on the UI thread, so the drawable is posted through the
            // main handler with kind 0. Case 0 of MainThreadTask then passes it to
            // setBackgroundDrawable.
            UiUtils.HANDLER.post(new MainThreadTask(BlurBackgroundTask.this, drawable, 0));
        }
    }
}
