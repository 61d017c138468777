// Stand-in for Firestore's QuerySnapshot; also called ma.t_2 (getDocuments as f, getDocumentChanges as c and d(metadataChanges)),
// ma.QuerySnapshot, firestore.QuerySnapshot, firestore.BidQueryResult (getEntries), datastore.BidQueryResult, query.BidQueryResult,
// snapshots.BidQueryResult and snapshot.QueryResult.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a query's result documents and their changes in unmodifiable lists fixed at construction;
 * unlike Firestore's QuerySnapshot, it offers no getQuery() or getMetadata(), though it keeps the
 * query.
 */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {

    private final Query query;
    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> changes;

    QuerySnapshot(Query query, List<QueryDocumentSnapshot> documents, List<DocumentChange> changes) {
        this.query = query;
        this.documents = Collections.unmodifiableList(documents);
        this.changes = Collections.unmodifiableList(changes);
    }


    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    public List<DocumentSnapshot> f() {
        return getDocuments();
    }

    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }

    public List<DocumentChange> c() {
        return getDocumentChanges();
    }

    /** getDocumentChanges(MetadataChanges as 1 exclude / 2 include): metadata-only changes never happen in memory. */
    public List<DocumentChange> getDocumentChanges(int metadataChanges) {
        return getDocumentChanges();
    }

    public List<DocumentChange> d(int metadataChanges) {
        return getDocumentChanges(metadataChanges);
    }

    public List<DocumentChange> getEntries() {
        return getDocumentChanges();
    }

    public int size() {
        return documents.size();
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }

}
