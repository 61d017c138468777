// Stand-in for a Firebase Analytics measurement runnable's owner under R8's name app.support.b3_2 (a = the service it restarts, E).
package app.support;

public final class b3_2 {
    public Service a;

    public interface Service {
        void E();
    }
}
