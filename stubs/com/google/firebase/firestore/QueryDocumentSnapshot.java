// Stand-in for Firestore's QueryDocumentSnapshot (a DocumentSnapshot of a query result, always existing); also called ma.s_2 and snapshots.QueryDocument.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        super(reference, data);
    }
}
