/*
 * Builds the JSON body for a request from an email credential. The body holds the email, the oob
 * code and tenant ID taken from the credential's action link when that link parses, and an
 * optional ID token. The constructor captures these values once, and toJsonString derives the rest
 * on every call.
 */
package auth;

import android.util.Log;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.common.internal.Preconditions;
import credentials.ActionLink;
import credentials.EmailCredential;

import org.json.JSONException;
import org.json.JSONObject;

/// JSON request built from an email credential.
public final class IdTokenRequest implements JsonRequest {

    public final String email;
    public final String token;
    public final String idToken;

    // Sets up a logger for this class and probes the lowest loggable level.
    static {
        String simpleName = IdTokenRequest.class.getSimpleName();
        int i = 0;
        String[] prefixes = new String[0];
        int length = prefixes.length;
        if (length != 0) {
            StringBuilder builder = new StringBuilder();
            builder.append('[');
            for (; i < length; i++) {
                String prefix = prefixes[i];
                if (builder.length() > 1) {
                    builder.append(",");
                }
                builder.append(prefix);
            }
            builder.append("] ");
        }
        new Logger(simpleName, null);
        for (int level = 2; level <= 7 && !Log.isLoggable(simpleName, level); level++) {}
    }

    @Override
    public final String toJsonString() throws JSONException {
        String linkString = token;
        int mode = ActionLink.MODE;
        Preconditions.checkNotEmpty(linkString);
        ActionLink link;
        // A link that ActionLink rejects with IllegalArgumentException is not treated as an error
        // here. link stays null and both oobCode and tenantId are left out, so the JSON then holds
        // only email and, if set, idToken.
        try {
            link = new ActionLink(linkString);
        } catch (IllegalArgumentException unused) {
            link = null;
        }
        String code = link != null ? link.code : null;
        String tenantId = link != null ? link.tenantId : null;
        JSONObject json = new JSONObject();
        json.put("email", email);
        if (code != null) {
            json.put("oobCode", code);
        }
        if (tenantId != null) {
            json.put("tenantId", tenantId);
        }
        String token = idToken;
        if (token != null) {
            json.put("idToken", token);
        }
        return json.toString();
    }

    /**
     * The credential's email and link must be non-empty or construction fails. firebaseToken may
     * be null, and then toJsonString writes no idToken key, as happens with the null passed from
     * the token refresh path.
     */
    public IdTokenRequest(EmailCredential user,
                String firebaseToken) {
        String email_ = user.email;
        Preconditions.checkNotEmpty(email_);
        this.email = email_;
        String idToken_ = user.link;
        Preconditions.checkNotEmpty(idToken_);
        this.token = idToken_;
        this.idToken = firebaseToken;
    }
}
