// Stand-in for the ads SDK's media load task (listener = the player it loads for).
package ads.component;

public final class LoadTask {
    public Object listener;
}
