// Stand-in for the ads SDK's task tracker under R8's name sg1 (b = track a future under a name).
package ads.component;

public final class sg1 {
    public mg1 b(ug1 name, Future future) {
        return new mg1(name, future);
    }
}
