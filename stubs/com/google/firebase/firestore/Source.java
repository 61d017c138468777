// Stand-in for Firestore's Source; the code also passes it as a number (1 DEFAULT, 2 SERVER, 3 CACHE). All read the same in-memory store.
package com.google.firebase.firestore;

public enum Source {
    DEFAULT,
    SERVER,
    CACHE
}
