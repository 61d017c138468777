// Stand-in for an event the ads SDK's event relay passes on.
package ads.component;

public final class RelayEvent {
}
