// Stand-in for Firebase's FirebaseException; also called wa.h_2.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        // Takes empty messages; Firebase's throws.
        super(message);
    }
}
