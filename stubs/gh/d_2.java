// Stand-in for OkHttp's Call (R8 short name gh.d_2); kh.e_2 hands on to okhttp3.Call.
package gh;

public interface d_2 {
}
