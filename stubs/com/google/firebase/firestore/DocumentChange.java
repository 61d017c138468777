// Stand-in for Firestore's DocumentChange; also called ma.c_2 (type as the field a, the unboxed enum 1 added / 2 modified / 3 removed;
// document as the field b), firestore.DocumentChange and firestore.DocumentEntry.
package com.google.firebase.firestore;

public class DocumentChange {

    public enum Type {
        ADDED,
        MODIFIED,
        REMOVED
    }

    public final Type type;
    public final QueryDocumentSnapshot document;
    public final int a;
    public final QueryDocumentSnapshot b;

    DocumentChange(QueryDocumentSnapshot document, Type type) {
        this.type = type;
        this.document = document;
        this.a = type.ordinal() + 1;
        this.b = document;
    }

    public Type getType() {
        return type;
    }

    public QueryDocumentSnapshot getDocument() {
        return document;
    }
}
