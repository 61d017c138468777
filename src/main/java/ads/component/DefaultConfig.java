/*
 * A final, empty subclass that inherits all behaviour from BaseConfig unchanged.
 */
package ads.component;

public final class DefaultConfig extends BaseConfig {
}
