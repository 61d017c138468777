/*
 * Collects the application id, shared secret, account sid and context, then builds a Config that
 * also carries a Base64 digest of the app's signing certificate read from the PackageManager.
 * Fields can come from the four-argument constructor or from the chained setters. Each setter
 * rejects null at once, while the constructor accepts nulls and leaves them for Build to reject.
 */
package com.belnonor.verification;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.belnonor.verification.contracts.Config;
import com.belnonor.verification.exceptions.ConfigBuilderException;
import com.belnonor.verification.exceptions.InvalidConfigException;

import java.security.MessageDigest;

public class ConfigBuilder {

    private Context context;
    private String appSignature;
    private String applicationId;
    private String sharedSecretKey;
    private String accountSid;

    public Config Build() throws ConfigBuilderException {
        // All four values are required. appSignature is not checked here because Build computes it
        // itself.
        if (context == null || applicationId == null || sharedSecretKey == null||accountSid==null) {
            throw new ConfigBuilderException("The config is invalid. Please ensure all necessary fields are set");
        } else {
            try {
                    PackageInfo info = context.getPackageManager().getPackageInfo(
                            context.getPackageName(),
                            PackageManager.GET_SIGNATURES);
                    // The digest is recomputed for each signature and overwrites the field, so
                    // with several signers only the last one's value reaches the Config. "SHA"
                    // selects SHA-1 in MessageDigest.
                    for (Signature signature : info.signatures) {
                        MessageDigest md = MessageDigest.getInstance("SHA");
                        md.update(signature.toByteArray());
                        appSignature= Base64.encodeToString(md.digest(),Base64.NO_WRAP);
                    }
            } catch (Exception e) {
                Log.d("nOTP/1.6.0", "Exception Occurred: "+e.getMessage());
                throw new ConfigBuilderException("Unable to get App's Signature");
            }
            try {
                return new Config(applicationId,sharedSecretKey,accountSid,context,appSignature);
            } catch (InvalidConfigException e) {
                throw new ConfigBuilderException(e.getMessage());
            }
        }
    }

    public ConfigBuilder() { }

    /**
     * Unlike the setters, this constructor has no null checks. A null argument surfaces later as
     * the ConfigBuilderException from Build.
     */
    public ConfigBuilder(String applicationId,String sharedSecretKey,String accountSid,Context context) {
        this.applicationId = applicationId;
        this.sharedSecretKey = sharedSecretKey;
        this.accountSid=accountSid;
        this.context = context;
    }
    public ConfigBuilder context(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context is  null!");
        }
        this.context = context;
        return this;
    }

    public ConfigBuilder sharedSecretKey(String sharedSecretKey) {
        if (sharedSecretKey == null) {
            throw new IllegalArgumentException("sharedSecretKey is  null!");
        }
        this.sharedSecretKey = sharedSecretKey;
        return this;
    }

    public ConfigBuilder applicationId(String applicationId) {
        if (applicationId == null) {
            throw new IllegalArgumentException("applicationId is  null!");
        }
        this.applicationId = applicationId;
        return this;
    }

    public ConfigBuilder accountSid(String accountSid) {
        if (accountSid == null) {
            throw new IllegalArgumentException("accountSid is  null!");
        }
        this.accountSid = accountSid;
        return this;
    }
}
