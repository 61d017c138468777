// Stand-in for OkHttp's MediaType (R8 short name gh.u_2); hands on to okhttp3.MediaType.
package gh;

public final class u_2 {

    final okhttp3.MediaType mediaType;

    u_2(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    // MediaType.Companion: b = get.
    public static final class a_2 {

        public static u_2 b(String mediaType) {
            return new u_2(okhttp3.MediaType.get(mediaType));
        }
    }
}
