// Stand-in for protobuf-lite's ExtensionRegistryLite (the copy shaded into Firebase Auth): extensions by (message, number).
package auth;

import java.util.HashMap;
import java.util.Map;

public final class ExtensionLookup {
    public final Map<ExtensionKey, RegisteredExtension> extensions = new HashMap<>();
}
