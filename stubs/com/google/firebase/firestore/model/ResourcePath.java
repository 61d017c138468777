// Stand-in for Firestore's internal ResourcePath (a slash-separated path of collection and document ids); also called ra.s_2 and model.ResourcePath.
package com.google.firebase.firestore.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An unmodifiable list of path segments, split from and joined back with slashes.
 */
public final class ResourcePath {

    private final List<String> segments;

    private ResourcePath(List<String> segments) {
        this.segments = segments;
    }

    /** fromString */
    public static ResourcePath t(String path) {
        if (path.contains("//")) {
            throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
        }
        List<String> parts = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                parts.add(s);
            }
        }
        return new ResourcePath(Collections.unmodifiableList(parts));
    }

    /**
     * This stub splits the argument on slashes, unlike Firestore, whose append adds it as one
     * segment.
     */
    public ResourcePath append(String path) {
        List<String> parts = new ArrayList<>(segments);
        parts.addAll(t(path).segments);
        return new ResourcePath(Collections.unmodifiableList(parts));
    }

    public int length() {
        return segments.size();
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    public String getLastSegment() {
        return segments.get(segments.size() - 1);
    }

    public String getSegment(int i) {
        return segments.get(i);
    }

    public ResourcePath popLast() {
        return new ResourcePath(segments.subList(0, segments.size() - 1));
    }

    /** canonicalString */
    public String e() {
        return String.join("/", segments);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourcePath && segments.equals(((ResourcePath) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return e();
    }

}
