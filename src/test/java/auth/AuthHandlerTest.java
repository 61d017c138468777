package auth;

import static org.junit.Assert.assertEquals;

import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import credentials.EmailCredential;

@RunWith(RobolectricTestRunner.class)
public class AuthHandlerTest {

    // An email-link sign-in sends the email with the link's one-time code and tenant.
    @Test
    public void anEmailLinkSignInSendsTheLinksCodeAndTenant() throws Exception {
        // Robolectric supplies the application context that FirebaseApp needs.
        final AuthHandler handler = new AuthHandler(FirebaseApp.initializeApp(RuntimeEnvironment.getApplication()));
        final TokenCall call = new TokenCall();
        call.credential = new EmailCredential();
        call.credential.email = "anil@example.com";
        // The one-time code and the tenant come from the link's oobCode and tenantId query
        // parameters.
        call.credential.link = "https://ganeshmandi.page.link/signin?oobCode=ABC123&tenantId=traders";

        // The callback is empty. The test does not wait for an answer; it reads the last request
        // the handler's client was given.
        handler.refreshToken(call, new AuthCallback() {
        });

        final JSONObject sent = new JSONObject(((IdTokenRequest) handler.client.lastRequest).toJsonString());
        assertEquals("anil@example.com", sent.getString("email"));
        assertEquals("ABC123", sent.getString("oobCode"));
        assertEquals("traders", sent.getString("tenantId"));
    }
}
