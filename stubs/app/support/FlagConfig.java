// Stand-in for the ads SDK's flag configuration, merged by R8 into app.support (only loaded here).
package app.support;

public final class FlagConfig {
}
