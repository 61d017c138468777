// Stand-in for the ads SDK's configuration base class that DefaultConfig extends.
package ads.component;

public abstract class BaseConfig {
}
