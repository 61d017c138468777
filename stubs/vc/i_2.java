// Stand-in for Gson under its R8 name vc.i_2: the code calls R8's short members on it
// (j = toJson, d = fromJson(String, Class), e = fromJson(String, Type)); each hands on to the real com.google.gson.Gson.
package vc;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class i_2 {
    private final Gson gson;

    public i_2() {
        this(new Gson());
    }

    i_2(Gson gson) {
        this.gson = gson;
    }

    public String j(Object src) {
        return gson.toJson(src);
    }

    public <T> T d(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T e(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
