// Stand-in for Firestore's DocumentReference; also called com.google.firebase.firestore.a_2 (addSnapshotListener as a, collection as c,
// delete as d, get as f, get(source) as g, getId as h, getPath as i, set as j and k, update as l; firestore as the field b;
// static forPath as e).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ResourcePath;
import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {

    public final DocumentKey key;
    public final FirebaseFirestore firestore;
    public final FirebaseFirestore b;

    public DocumentReference(DocumentKey key, FirebaseFirestore firestore) {
        this.key = key;
        this.firestore = firestore;
        this.b = firestore;
    }

    /** forPath */
    public static DocumentReference e(ResourcePath path, FirebaseFirestore firestore) {
        return new DocumentReference(new DocumentKey(path), firestore);
    }

    public String getId() {
        return key.path.getLastSegment();
    }

    public String h() {
        return getId();
    }

    public String getPath() {
        return key.path.e();
    }

    public String i() {
        return getPath();
    }


    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(key.path.append(collectionPath), firestore);
    }

    public CollectionReference c(String collectionPath) {
        return collection(collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return get(Source.DEFAULT);
    }

    public Task<DocumentSnapshot> f() {
        return get();
    }

    public Task<DocumentSnapshot> get(Source source) {
        // The source argument is ignored in this stub: every read, even with Source.SERVER or
        // Source.CACHE, comes from the in-memory store, whereas Firestore reads from the server or
        // the local cache as asked.
        return FirebaseFirestore.done(firestore.read(this));
    }

    public Task<DocumentSnapshot> g(int source) {
        return get(Source.values()[source - 1]);
    }

    public Task<Void> set(Object data) {
        return set(data, SetOptions.DEFAULT);
    }

    public Task<Void> j(Object data) {
        return set(data);
    }

    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data, SetOptions options) {
        Map<String, Object> fields = (Map<String, Object>) CustomClassMapper.convertToPlainJavaTypes(data);
        return FirebaseFirestore.commit(new FirebaseFirestore.Write(this, options.merge ? FirebaseFirestore.Write.MERGE : FirebaseFirestore.Write.SET, fields));
    }

    public Task<Void> k(Object data, SetOptions options) {
        return set(data, options);
    }

    /** update: a field path (dots reach into maps) with its value, then more pairs. */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(field, value);
        // An odd count of extra arguments silently drops the last one in this stub, whereas
        // Firestore throws IllegalArgumentException for a field without a value.
        for (int n = 0; n + 1 < moreFieldsAndValues.length; n += 2) {
            fields.put((String) moreFieldsAndValues[n], moreFieldsAndValues[n + 1]);
        }
        return update(fields);
    }

    public Task<Void> l(String field, Object value, Object... moreFieldsAndValues) {
        return update(field, value, moreFieldsAndValues);
    }

    public Task<Void> update(Map<String, Object> data) {
        Map<String, Object> fields = new HashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            fields.put(e.getKey(), CustomClassMapper.convertToPlainJavaTypes(e.getValue()));
        }
        return FirebaseFirestore.commit(new FirebaseFirestore.Write(this, FirebaseFirestore.Write.UPDATE, fields));
    }

    public Task<Void> delete() {
        return FirebaseFirestore.commit(new FirebaseFirestore.Write(this, FirebaseFirestore.Write.DELETE, null));
    }

    public Task<Void> d() {
        return delete();
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.listen(this, listener);
    }

    public ListenerRegistration a(EventListener<DocumentSnapshot> listener) {
        return addSnapshotListener(listener);
    }

    @Override
    public boolean equals(Object o) {
        // Equality here looks only at the document path, while Firestore's DocumentReference also
        // requires the same FirebaseFirestore instance.
        return o instanceof DocumentReference && key.equals(((DocumentReference) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
