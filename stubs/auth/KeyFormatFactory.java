package auth;

// Stand-in for Tink's KeyTypeManager.KeyFactory (what PrimitiveKeyManager.newKeyFormat returns).
public abstract class KeyFormatFactory {
}
