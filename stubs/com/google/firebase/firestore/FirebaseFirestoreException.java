// Stand-in for Firestore's FirebaseFirestoreException; also called com.google.firebase.firestore.c_2.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {

    /**
     * Only two of Firestore's error codes, and no getCode(), exist in this stub.
     */
    public enum Code {
        NOT_FOUND,
        INVALID_ARGUMENT
    }

    private final Code code;

    public FirebaseFirestoreException(String message, Code code) {
        super(message);
        this.code = code;
    }

}
