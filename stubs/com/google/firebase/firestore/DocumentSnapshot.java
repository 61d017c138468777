// Stand-in for Firestore's DocumentSnapshot; also called ma.g_2 (exists as a, get as b, getId as d, getReference as e, toObject as f),
// ma.DocumentSnapshot, firestore.DocumentSnapshot, datastore.DocumentSnapshot, datastore.Snapshot, data.DocumentSnapshot,
// store.DocumentSnapshot and store.DocSnapshot.
package com.google.firebase.firestore;

import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.Map;

public class DocumentSnapshot {

    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    Map<String, Object> data() {
        return data;
    }

    public boolean exists() {
        return data != null;
    }

    public boolean a() {
        return exists();
    }

    public String getId() {
        return reference.getId();
    }

    public String d() {
        return getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public DocumentReference e() {
        return getReference();
    }



    public Object get(String field) {
        if (data == null) {
            return null;
        }
        return CustomClassMapper.copy(FirebaseFirestore.fieldAt(data, field));
    }

    public Object b(String field) {
        return get(field);
    }







    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : CustomClassMapper.convertToCustomClass(data, valueType);
    }

    public <T> T f(Class<T> valueType) {
        return toObject(valueType);
    }
}
