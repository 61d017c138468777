// Stand-in for the ads SDK's ad request configuration under R8's name k30.
package ads.component;

public final class k30 {
}
