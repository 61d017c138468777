// Stand-in for the ads SDK's internal ad configuration object (only passed along here).
package internal;

public class AdConfig {
}
