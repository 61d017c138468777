/*
 * Holds one of several unrelated shapes of data in three untyped fields, with kind telling which
 * shape is present and so which casts are valid. Kind 3 is built by streaming a JSON response into
 * a list of ad configs, a common config and a list of named action entries. Kind 0 describes a
 * deep link request from an intent or its parts, and kind 4 a class name with a linked list of
 * values; both have their own toString text. Kind 1 holds three parallel lists that addSorted
 * keeps ordered.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.util.JsonReader;

import ads.component.AdConfig;
import ads.component.CommonConfig;
import ads.component.ActionEntry;
import ads.component.ListNode;
import ads.component.ParseFailure;
import ads.component.Parseable;
import ads.component.ResponseEvent;

import jsonutil.JsonObjectReader;

import ioutil.IoUtils;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponse implements Parseable {
    /**
     * Selects how primary, secondary and tertiary are read; callers must cast the fields to match
     * it.
     */
    public int kind;
    public final Object primary;
    public final Object secondary;
    public Object tertiary;

    /**
     * Kind 1: primary holds names, tertiary their first sort keys and secondary their second keys,
     * as parallel lists filled by addSorted.
     */
    public AdResponse() {
        this.kind = 1;
        this.primary = new ArrayList<>();
        this.secondary = new ArrayList<>();
        this.tertiary = new ArrayList<>();
    }

    public AdResponse(JsonReader json) throws IOException, JSONException {
        this.kind = 3;
        // Stays an empty immutable list when no ad_configs key appears.
        List<AdConfig> adConfigs = Collections.emptyList();
        ArrayList<ActionEntry> actions = new ArrayList<>();
        CommonConfig config = null;
        json.beginObject();

        while (json.hasNext()) {
            String name = json.nextName();
            if ("responses".equals(name)) {
                json.beginArray();
                // Only the first object of the responses array is read; the shared endArray below
                // then needs the array to end, so JsonReader throws IllegalStateException if a
                // second element follows.
                json.beginObject();

                while (json.hasNext()) {
                    name = json.nextName();
                    if ("ad_configs".equals(name)) {
                        ArrayList<AdConfig> configs = new ArrayList<>();
                        adConfigs = configs;
                        json.beginArray();

                        while (json.hasNext()) {
                            configs.add(new AdConfig(json));
                        }

                        json.endArray();
                    } else if (name.equals("common")) {
                        config = new CommonConfig(json);
                    } else {
                        json.skipValue();
                    }
                }

                json.endObject();
            } else {
                // Other top-level keys are passed over without reading their value
                if (!name.equals("actions")) {
                    json.skipValue();
                    // Skipping the shared endArray below is required, since no array was opened
                    // for this key.
                    continue;
                }

                json.beginArray();

                while (json.hasNext()) {
                    json.beginObject();
                    // Reset for each entry so a name from an earlier entry cannot carry over to
                    // one that lacks its own.
                    name = null;
                    JSONObject info = null;

                    while (json.hasNext()) {
                        String key = json.nextName();
                        if ("name".equals(key)) {
                            name = json.nextString();
                        } else if ("info".equals(key)) {
                            info = JsonObjectReader.readObject(json);
                        } else {
                            json.skipValue();
                        }
                    }

                    // Entries without a name are dropped; info may stay null.
                    if (name != null) {
                        actions.add(new ActionEntry(name, info));
                    }

                    json.endObject();
                }
            }

            json.endArray();
        }

        this.tertiary = actions;
        this.primary = adConfigs;
        // A missing common object is replaced by a config parsed from an empty JSON object, so
        // secondary is never null for kind 3.
        this.secondary = config != null ? config : new CommonConfig(new JsonReader(new StringReader("{}")));
    }


    /**
     * The cast throws ClassCastException for anything that is not a ResponseEvent.
     */
    @Override
    public final void accept(Object event) {
        // Nothing to do apart from the type check
        ResponseEvent responseEvent = (ResponseEvent) event;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0: {
                // Deep link request: optional uri, action and mime type
                StringBuilder builder = androidx.recyclerview.widget.m_2.e("NavDeepLinkRequest", "{");
                // Each part appears only when non-null, so a request with just an action lists
                // only action=.
                if ((Uri) this.primary != null) {
                    builder.append(" uri=");
                    builder.append(String.valueOf((Uri) this.primary));
                }

                if ((String) this.secondary != null) {
                    builder.append(" action=");
                    builder.append((String) this.secondary);
                }

                if ((String) this.tertiary != null) {
                    builder.append(" mimetype=");
                    builder.append((String) this.tertiary);
                }

                String text = builder.append(" }").toString();
                return text;
            }
            case 4: {
                // Class name followed by the linked values in braces
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) this.secondary);
                builder.append('{');
                // Starts after primary, which acts as an empty head node whose own value is never
                // printed.
                ListNode node = (ListNode) ((ListNode) this.primary).next;
                String separator = "";
                while (node != null) {
                    Object value = node.value;
                    builder.append(separator);
                    // Wrapping the array and stripping the outer brackets prints its contents,
                    // e.g. an int array {1, 2} becomes [[1, 2]] and then [1, 2].
                    if (value != null && value.getClass().isArray()) {
                        String text = Arrays.deepToString(new Object[]{value});
                        builder.append(text, 1, text.length() - 1);
                    } else {
                        builder.append(value);
                    }

                    node = (ListNode) node.next;
                    separator = ", ";
                }

                builder.append('}');
                String text = builder.toString();
                return text;
            }
            default:
                // Kinds 1 and 3 fall back to the default Object text.
                return super.toString();
        }
    }

    public AdResponse(Intent intent) {
        this(intent.getData(), intent.getAction(), intent.getType());
    }

    /**
     * Kind 0; data is stored untyped, but toString casts it to Uri.
     */
    public AdResponse(Object data, String action, String mimeType) {
        this.kind = 0;
        this.primary = data;
        this.secondary = action;
        this.tertiary = mimeType;
    }

    public AdResponse(String className) {
        this.kind = 4;
        this.primary = new ListNode();
        // tertiary starts as the same head node; with no values linked in, toString prints just
        // the class name followed by {}.
        this.tertiary = this.primary;
        this.secondary = className;
    }

    /**
     * Only valid for kind 1 lists. Inserts before the first entry that the new pair sorts strictly
     * before, comparing primaryValue and then secondaryValue, so equal pairs keep insertion order.
     * E.g. with keys (1.0, 5.0) and (2.0, 3.0), adding (2.0, 1.0) passes index 0, ties on 2.0 at
     * index 1 with 1.0 < 3.0, and is inserted at index 1.
     */
    public final AdResponse addSorted(String name, double primaryValue, double secondaryValue) {
        int index;
        Double existingSecondary;
        for (index = 0; index < ((List) this.primary).size(); ++index) {
            double existingPrimary = (Double) ((List) this.tertiary).get(index);
            existingSecondary = (Double) ((List) this.secondary).get(index);
            if (primaryValue < existingPrimary || existingPrimary == primaryValue && secondaryValue < existingSecondary) {
                break;
            }
        }

        ((List) this.primary).add(index, name);
        ((List) this.tertiary).add(index, Double.valueOf(primaryValue));
        ((List) this.secondary).add(index, Double.valueOf(secondaryValue));
        return this;
    }

    /**
     * Wraps each listed failure, such as IllegalStateException from bad structure or
     * NumberFormatException from bad numbers, in ParseFailure; the reader is closed whether
     * parsing succeeds or fails.
     */
    public static AdResponse parse(Reader reader) throws ParseFailure {
        try {
            AdResponse response = new AdResponse(new JsonReader(reader));
            return response;
        } catch (IOException | IllegalStateException | JSONException | NumberFormatException |
                 AssertionError e) {
            throw new ParseFailure(e);
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }


}
