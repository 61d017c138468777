// Stand-in for Firebase Auth's internal custom-token sign-in request (R8 name q6.nf_2). The in-memory backend trusts the token:
// its text is the uid (the sign-in backend mints the phone number as the token). The task gives the signed-in FirebaseUser.
package com.google.firebase.auth.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseUser;

public final class SignInWithCustomTokenRequest extends AuthApiRequest {

    private final String token;

    public SignInWithCustomTokenRequest(String token, String tenantId) {
        this.token = token;
    }

    @Override
    Task<Object> run() {
        FirebaseUser user = new FirebaseUser(token);
        callback.onSignedIn(user);
        return Tasks.forResult(user);
    }
}
