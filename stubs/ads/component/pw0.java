// Stand-in for an ads SDK provider under R8's name pw0 (a = the value it provides to a binder callback).
package ads.component;

public interface pw0 {
    Object a();
}
