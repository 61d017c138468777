// Stand-in for the Google Mobile Ads consumer interface that the merged AdResponse class implements.
package ads.component;

public interface Parseable {
    void accept(Object event);
}
