// Stand-in for Firebase Auth's internal API client (R8 name q6.ig_2), the field FirebaseAuth.e: runs a request against the in-memory
// auth backend and gives a task of its result.
package com.google.firebase.auth.internal;

import com.google.android.gms.tasks.Task;

public final class AuthApiClient {
    public Task<Object> a(AuthApiRequest request) {
        return request.run();
    }
}
