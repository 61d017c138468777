package app.ads;

import static org.junit.Assert.assertEquals;

import ads.component.ActionEntry;
import ads.component.AdConfig;
import ads.component.CommonConfig;

import java.io.StringReader;
import java.util.List;

import org.junit.Test;

public class AdResponseTest {

    @Test
    public void parseSkipsTopLevelKeysItDoesNotKnow() throws Exception {
        // The input mixes the known keys with "debug", "version" and a nested "extra" of several
        // value types (object, array, number, string); parse must skip each whole value and keep
        // its place for the keys after it.
        String json = "{\"debug\": {\"trace\": [1, 2]},"
                + " \"responses\": [{\"ad_configs\": [{\"ad_type\": \"banner\"}], \"common\": {\"ttl\": 60}, \"extra\": 3}],"
                + " \"actions\": [{\"name\": \"click\", \"info\": {\"url\": \"https://example.com\"}}],"
                + " \"version\": \"2\"}";

        AdResponse response = AdResponse.parse(new StringReader(json));

        // primary holds the ad configs, secondary the common config and tertiary the actions, so
        // these casts fix that order.
        List<AdConfig> adConfigs = (List<AdConfig>) response.primary;
        assertEquals(1, adConfigs.size());
        assertEquals("banner", adConfigs.get(0).json.getString("ad_type"));
        assertEquals(60, ((CommonConfig) response.secondary).json.getInt("ttl"));
        List<ActionEntry> actions = (List<ActionEntry>) response.tertiary;
        assertEquals(1, actions.size());
        assertEquals("click", actions.get(0).name);
        assertEquals("https://example.com", actions.get(0).info.getString("url"));
    }
}
