package ads.component;

// Stand-in for the Google Mobile Ads consumer interface that the merged AdResponse class implements.
public interface Parseable {
    void accept(Object event);
}
