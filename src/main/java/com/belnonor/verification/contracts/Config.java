/*
 * Holds the app id, secret, account SID, Android context and signature used to configure the SDK.
 * The public constructor rejects a null in any of the four strings with InvalidConfigException,
 * but accepts a null context. checkValidConfig returns true only when all four strings are
 * non-null and does not look at the context.
 */
package com.belnonor.verification.contracts;

import android.content.Context;

import com.belnonor.verification.exceptions.InvalidConfigException;

public class Config {

    private String appId;
    private String appSecret;
    private String accountSid;
    private Context context;
    private String signature;


    /**
     * Private, so outside code can build a Config only through the checking constructor below.
     */
    private Config() {
    }

    public Config(String appId, String appSecret, String accountSid, Context context, String signature) throws InvalidConfigException {

        // Only null is refused; empty strings pass this check.
        if (appId == null || appSecret == null || accountSid == null || signature == null) {
            throw new InvalidConfigException("Invalid Config passed is invalid. Please check if all fields are passed");
        }
        this.appId = appId;
        this.appSecret = appSecret;
        this.accountSid = accountSid;
        this.context = context;
        this.signature = signature;

    }


    public boolean checkValidConfig() {
        if (appId == null) {
            return false;
        }
        if (appSecret == null) {
            return false;
        }
        if (signature == null) {
            return false;
        }
        if (accountSid == null) {
            return false;
        }

        return true;

    }

    public String getAccountSid() {
        return accountSid;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public Context getContext() {
        return context;
    }

    public String getSignature() {
        return signature;
    }

}
