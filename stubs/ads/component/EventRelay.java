// Stand-in for the ads SDK's event relay: owner.delegate handles each relayed event.
package ads.component;

public final class EventRelay {
    public Owner owner;

    public static final class Owner {
        public Delegate delegate;
    }

    public interface Delegate {
        void handle(RelayEvent event);
    }
}
