package integrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.android.gms.tasks.Task;

import org.junit.Test;

/**
 * This test runs on plain JUnit without Robolectric, so no Play services are present.
 */
public class IntegrityTokenProviderImplTest {

    // The Play Store's integrity service is not on this device: the request fails with -2 (no service).
    @Test
    public void withoutPlayServicesTheTokenRequestFailsWithNoService() {
        final Task<TokenResponse> token = new IntegrityTokenProviderImpl(new IntegrityService())
                .requestToken(new IntegrityTokenRequest("bm9uY2UtMTIzNDU2Nzg", 123456789L));

        assertFalse(token.isSuccessful());
        // The failure is an IntegrityException, and its errorCode carries the service's status.
        assertEquals(-2, ((IntegrityException) token.getException()).errorCode);
    }
}
