// Stand-in for Firestore's internal DocumentKey (the path of one document); also called model.DocumentKey.
package com.google.firebase.firestore.model;

/**
 * Holds one document's path; a path with an odd number of segments is refused.
 */
public final class DocumentKey {

    public final ResourcePath path;

    public DocumentKey(ResourcePath path) {
        if (path.length() % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but " + path.e() + " has " + path.length());
        }
        this.path = path;
    }

    public ResourcePath getCollectionPath() {
        return path.popLast();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentKey && path.equals(((DocumentKey) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
