// Stand-in for GsonBuilder under its R8 name vc.j_2 (a = create); hands on to the real com.google.gson.GsonBuilder.
package vc;

import com.google.gson.GsonBuilder;

public class j_2 {
    private final GsonBuilder builder = new GsonBuilder();

    public i_2 a() {
        return new i_2(builder.create());
    }
}
