// Stand-in for OkHttp's RequestBody (R8 short name gh.a0_2); hands on to okhttp3.RequestBody.
package gh;

public final class a0_2 {

    final okhttp3.RequestBody body;

    private a0_2(okhttp3.RequestBody body) {
        this.body = body;
    }

    // c = create(MediaType, byte[])
    public static a0_2 c(u_2 contentType, byte[] content) {
        return new a0_2(okhttp3.RequestBody.create(content, contentType.mediaType, 0, content.length));
    }
}
