// Stand-in for the app's sign-in backend (a server function in the real app): it turns a verified TrueProfile into a
// Firebase custom token. The uid is the profile's phone number (E.164), and the token carries that uid, as the Firebase Auth
// stand-in (SignInWithCustomTokenRequest) reads it. A profile without a number in E.164 form gets no token.
package backend;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import com.truecaller.android.sdk.TrueProfile;

public final class CustomTokenBackend {

    private CustomTokenBackend() {
    }

    public static Task<String> createCustomToken(TrueProfile profile) {
        if (profile == null || profile.phoneNumber == null || !profile.phoneNumber.matches("\\+[1-9]\\d{7,14}")) {
            return Tasks.forException(new FirebaseException("No verified phone number in the profile"));
        }
        // The token is the bare uid, not a signed JWT.
        return Tasks.forResult(profile.phoneNumber);
    }
}
