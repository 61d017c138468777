// Stand-in for OkHttp's Callback (R8 short name gh.e_2); kh.e_2 adapts okhttp3.Callback to it.
package gh;

import java.io.IOException;

public interface e_2 {

    void onFailure(d_2 call, IOException e);

    void onResponse(d_2 call, b0_2 response);
}
