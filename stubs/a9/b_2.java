// Stand-in for Play Core tasks' OnFailureListener under R8's name a9.b_2 (a = onFailure).
package a9;

public interface b_2 {
    void a(Exception exception);
}
