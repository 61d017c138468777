// Stand-in for Google Mobile Ads' common response configuration (a response's "common" object), read and kept as JSON.
package ads.component;

import android.util.JsonReader;

import java.io.IOException;

import jsonutil.JsonObjectReader;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommonConfig {
    public final JSONObject json;

    public CommonConfig(JsonReader reader) throws IOException, JSONException {
        this.json = JsonObjectReader.readObject(reader);
    }
}
