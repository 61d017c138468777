// Stand-in for Firestore's ListenerRegistration; also called ma.o_2, oa.w_2 (its implementation), store.Removable, data.Removable,
// listener.Removable and registration.ListenerHandle.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
