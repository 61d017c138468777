// Stand-in for the APK signature verifier: the signers' certificate chains of an APK (read here from its JAR signature).
package internal;

import java.io.IOException;
import java.io.InputStream;
import java.security.CodeSigner;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class ApkSignatureReader {
    private ApkSignatureReader() {
    }

    public static X509Certificate[][] readCertificates(String path) throws SignatureNotFoundException, IOException {
        try (JarFile jar = new JarFile(path, true)) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                try (InputStream in = jar.getInputStream(entry)) {
                    in.readAllBytes();
                }
                CodeSigner[] signers = entry.getCodeSigners();
                if (signers == null) {
                    continue;
                }
                X509Certificate[][] chains = new X509Certificate[signers.length][];
                for (int i = 0; i < signers.length; i++) {
                    java.util.List<? extends Certificate> certificates = signers[i].getSignerCertPath().getCertificates();
                    chains[i] = certificates.toArray(new X509Certificate[0]);
                }
                return chains;
            }
        }
        // An APK signed only with scheme v2 or later has no JAR signers, so it ends here in
        // SignatureNotFoundException, whereas the platform's verifier reads those schemes.
        throw new SignatureNotFoundException("No signature found in " + path);
    }
}
