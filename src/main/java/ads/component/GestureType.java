/*
 * Gesture kinds: none, shake or flick, in that declared order.
 */
package ads.component;

public enum GestureType {
    NONE,
    SHAKE,
    FLICK,
}
