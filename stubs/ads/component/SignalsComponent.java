// Stand-in for Google Mobile Ads' signals subcomponent.
package ads.component;

public final class SignalsComponent {
}
