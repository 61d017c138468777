// Stand-in for Tink's EngineWrapper (makes a JCE engine for an algorithm and provider), as app.support.KeyAgreementProvider implements it.
package internal;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface CryptoEngineFactory {
    Object createInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
