package com.belnonor.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.belnonor.verification.contracts.FailMessages;
import com.belnonor.verification.contracts.VerificationFailed;
import com.belnonor.verification.contracts.VerificationStart;
import com.belnonor.verification.contracts.VerificationSuccess;
import com.belnonor.verification.server.FlashCallServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// The flash-call SDK end to end against its server stand-in: the phone rings from the server's number,
// CallReceiver matches it and the SDK ratifies the digits.
@RunWith(RobolectricTestRunner.class)
public class FlashCallVerificationTest {

    private final List<Object> results = new ArrayList<>();
    private final VerificationListener listener = new VerificationListener() {
        @Override
        public void onVerificationStarted(VerificationStart result) {
        }

        @Override
        public void onVerificationFailed(VerificationFailed result) {
            results.add(result);
        }

        @Override
        public void onVerificationSuccess(VerificationSuccess result) {
            results.add(result);
        }
    };
    private BelnonorVerification verification;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET,
                Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS);
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("in");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082030d308201f5a00302010202")};
        FlashCallServer.start(app);
        SdkInitializer.setRegistered(false); // a new install, while Robolectric keeps static fields between tests
        verification = new BelnonorVerification(new ConfigBuilder("ganeshmandi", "app-secret", "AC1", app).Build());
    }

    @Test
    public void wellFormedNumberIsVerifiedByTheFlashCall() throws Exception {
        verification.startVerification(listener, "+919876543210", 30);

        Object result = awaitResult();
        assertTrue("got " + result, result instanceof VerificationSuccess);
    }

    @Test
    public void malformedNumberGetsTheSdksFailure() throws Exception {
        verification.startVerification(listener, "98765 43210", 30);

        VerificationFailed failed = (VerificationFailed) awaitResult();
        assertEquals(FailMessages.INVALID_NUMBER_ERROR_CODE, failed.getErrorCode());
        assertEquals(FailMessages.INVALID_NUMBER_ERROR, failed.getErrorMessage());
    }

    private Object awaitResult() throws InterruptedException {
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(1, results.size());
        return results.get(0);
    }
}
