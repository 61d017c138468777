// Stand-in for the album picker library's Action: what the picker hands the picked files (or the cancel reason) to;
// also called he.a_2 (b), imagepicker.ImagePickerCallbackType (onAction), callback.ImagePickerCallbackType (onResult)
// and picker.ImagePickerCallback. The app overrides one of the three names; each hands on to the next.
package album;

public interface Action<T> {

    default void onAction(T result) {
        onResult(result);
    }

    default void onResult(T result) {
        b(result);
    }

    default void b(Object result) {
    }
}
