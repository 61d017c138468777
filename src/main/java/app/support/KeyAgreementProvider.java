/*
 * Implements four interfaces in one class: get forces FlagLoader to initialize and then reads a
 * flag value, createInstance builds a KeyAgreement, process validates a PlayerHandle, and
 * onComplete does nothing.
 */
package app.support;

import callbacks.PlayerCallback;

import client.PlayerHandle;

import internal.CryptoEngineFactory;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.KeyAgreement;

import registry.FlagDefaults;
import registry.FlagValues;

import shared.CompletionListener;

public final class KeyAgreementProvider implements ValueSupplier, CryptoEngineFactory, PlayerCallback, CompletionListener {
    public static final KeyAgreementProvider INSTANCE = new KeyAgreementProvider();
    public static final KeyAgreementProvider DEFAULT = new KeyAgreementProvider();

    @Override
    public Object get() {
        // reading the field makes sure FlagLoader is initialized first
        FlagConfig config = FlagLoader.CONFIG;
        return ((FlagValues) FlagDefaults.INSTANCE.supplier.supply()).read();
    }

    @Override
    public Object createInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider uses the platform's default provider lookup; an unknown algorithm throws
        // NoSuchAlgorithmException.
        return provider == null ? KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
    }

    @Override
    public void onComplete() {}

    /**
     * The handle must be a PlayerHandle; otherwise the cast throws.
     */
    @Override
    public void process(Object handle) {
        ((PlayerHandle) handle).validate();
    }
}
