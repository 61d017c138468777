// Stand-in for Google Mobile Ads' ad configuration (one entry of a response's ad_configs): the object, read and kept as JSON.
package ads.component;

import android.util.JsonReader;

import java.io.IOException;

import jsonutil.JsonObjectReader;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfig {
    public final JSONObject json;

    public AdConfig(JsonReader reader) throws IOException, JSONException {
        this.json = JsonObjectReader.readObject(reader);
    }
}
