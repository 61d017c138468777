// Stand-in for the album picker library's ImageMultipleWrapper: the "gallery" is the folder that the system property
// gallery names (-Dgallery=/path); starting the picker picks its image files, in name order, up to the limit, and hands
// them to the result action on the main thread (no folder or no image: the cancel action gets "User canceled.").
// Also called ie.b_2, pickerbuilder.ImagePickerBuilder, imagepicker.builder.ImagePickerBuilder and imagepick.ImagePickerBuilder;
// each screen sets the same settings under its own names (listed per line), so the picker reads whichever was set.
package album;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class ImageMultipleWrapper {
    // camera button shown
    public boolean f, allowMultiple, camera, allImages;
    // column count
    public int g, sourceMode, columnCount, mode;
    // most images to pick
    public int i, maxImages, maxSize, limitNumberOfSelection;
    // images checked beforehand
    public ArrayList<AlbumFile> e, listener, filter, defaultSelectedImages;
    // look of the picker screen
    public Widget d, config, uiConfig;
    // gets the picked files
    public Action<Object> b, resultCallback, resultListener, imagePickerCallback;
    // gets the cancel reason
    public Action<Object> c, imageCallback, cancelListener, imagePickCancelCallback;

    ImageMultipleWrapper() {
    }

    public void a() {
        final int limit = Math.max(Math.max(i, maxImages), Math.max(maxSize, limitNumberOfSelection));
        final Action<Object> result = first(b, resultCallback, resultListener, imagePickerCallback);
        final Action<Object> cancel = first(c, imageCallback, cancelListener, imagePickCancelCallback);
        final ArrayList<AlbumFile> picked = new ArrayList<>();
        for (File file : galleryImages()) {
            if (picked.size() < limit) {
                picked.add(new AlbumFile(file.getAbsolutePath()));
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!picked.isEmpty() && result != null) {
                result.onAction(picked);
            } else if (cancel != null) {
                cancel.onAction("User canceled.");
            }
        });
    }

    public void start() {
        a();
    }

    public void launch() {
        a();
    }

    private static File[] galleryImages() {
        final String folder = System.getProperty("gallery", "");
        final File[] files = folder.isEmpty() ? null : new File(folder).listFiles(file -> file.isFile()
                && file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|webp|gif)"));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    @SafeVarargs
    private static Action<Object> first(Action<Object>... actions) {
        for (Action<Object> action : actions) {
            if (action != null) {
                return action;
            }
        }
        return null;
    }
}
