// Stand-in for Tink's KeyTypeManager.KeyFactory (what PrimitiveKeyManager.newKeyFormat returns).
package auth;

public abstract class KeyFormatFactory {
}
