// Stand-in for the ads SDK's tracked task names under R8's name ug1.
package ads.component;

public enum ug1 {
    NOTIFY_CACHE_HIT,
}
