// Stand-in for OkHttp's Response (R8 short name gh.b0_2); hands on to okhttp3.Response.
package gh;

public final class b0_2 {

    final okhttp3.Response response;
    // A = message, B = code, E = body
    public final String A;
    public final int B;
    public final c0_2 E;

    public b0_2(okhttp3.Response response) {
        this.response = response;
        this.A = response.message();
        this.B = response.code();
        this.E = new c0_2(response.body());
    }

    // e = isSuccessful
    public boolean e() {
        return response.isSuccessful();
    }
}
