// Stand-in for FirebaseUI's FirestorePagingOptions. No line builds one; it carries no query.
package com.firebase.ui.firestore.paging;

public final class FirestorePagingOptions<T> {
}
