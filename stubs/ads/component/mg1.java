// Stand-in for the ads SDK's tracked task under R8's name mg1 (its name and future; a = start it, the task itself).
package ads.component;

public final class mg1 implements Future {
    public final ug1 name;
    public final Future future;

    public mg1(ug1 name, Future future) {
        this.name = name;
        this.future = future;
    }

    public mg1 a() {
        return this;
    }
}
