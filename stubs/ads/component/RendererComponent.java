// Stand-in for Google Mobile Ads' renderer subcomponent.
package ads.component;

public final class RendererComponent {
}
