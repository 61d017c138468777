// Stand-in for an ads SDK event under R8's name vr0 (what pq0.n receives).
package ads.component;

public final class vr0 {
}
