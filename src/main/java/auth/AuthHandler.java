/*
 * Entry point that turns sign-up, email sign-in, token refresh and provider lookup requests into
 * backend calls. The constructor builds one AuthClient from the app and the shared SettingsStore,
 * and every later call reuses that client. Each public method first checks its request and
 * callback for null or empty fields. It then wraps the caller's callback in a CallbackWrapper that
 * shares the class logger and passes a backend request plus a result callback to the client.
 * Results reach the caller only through that callback, because the methods themselves return
 * nothing.
 */
package auth;

import android.content.Context;

import ads.component.AuthClient;
import ads.component.MergedCallback;
import ads.component.RequestMapper;
import ads.component.TokenCallback;
import backend.BackendApi;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import credentials.AccountQuery;
import credentials.EmailCredential;
import com.google.android.gms.common.logging.Logger;
import requests.EmailSignInRequest;
import tasks.IndexedCallback;

import java.util.Objects;

public final class AuthHandler {
    public static final Logger logger = new Logger("FirebaseAuth", "FirebaseAuthFallback:");
    public final AuthClient client;

    public AuthHandler(FirebaseApp firebaseApp) {
        Objects.requireNonNull(firebaseApp, "null reference");

        // Fails early if the FirebaseApp has been deleted, before its application context is read.
        firebaseApp.checkNotDeleted();
        Context applicationContext = firebaseApp.applicationContext;
        Preconditions.checkNotNull(applicationContext);

        SettingsStore store = SettingsStore.getInstance();

        AuthClient client = new AuthClient(new BackendConfig(firebaseApp, store));
        this.client = client;
        new ContextRegistration(applicationContext);
    }

    public final void signUp(SignUpCall request, AuthCallback callback) {
        Objects.requireNonNull(request, "null reference");

        Preconditions.checkNotNull(request.signUpRequest);
        Objects.requireNonNull(callback, "null reference");
        final AuthClient client = this.client;
        SignUpRequest user = request.signUpRequest;
        CallbackWrapper listener = new CallbackWrapper(callback, logger);
        {
            Objects.requireNonNull(client);
            Objects.requireNonNull(user, "null reference");
            // This changes the caller's SignUpRequest, so the flag stays set on that same object
            // after the call returns.
            user.submitted = true;
            ((BackendApi) client.backend).signUp(user, new SignUpCallback(client, listener));
        }
    }

    public final void signInWithEmail(EmailSignInCall request, AuthCallback callback) {
        Objects.requireNonNull(request, "null reference");

        Preconditions.checkNotEmpty(request.email);
        Preconditions.checkNotEmpty(request.password);
        Objects.requireNonNull(callback, "null reference");
        AuthClient client = this.client;
        String email = request.email;
        String password = request.password;
        // tenantId is passed through without a check and may be null, while email and password
        // must both be non-empty.
        String tenantId = request.tenantId;
        CallbackWrapper listener = new CallbackWrapper(callback, logger);
        Objects.requireNonNull(client);
        Preconditions.checkNotEmpty(email);
        Preconditions.checkNotEmpty(password);
        EmailSignInRequest signInRequest = new EmailSignInRequest(email, password, tenantId);
        ((BackendApi) client.backend).signInWithEmail(signInRequest, new MergedCallback(client, listener, 11, null));
    }

    public final void refreshToken(TokenCall request, AuthCallback callback) {
        Objects.requireNonNull(request, "null reference");
        Preconditions.checkNotNull(request.credential);
        Objects.requireNonNull(callback, "null reference");
        AuthClient client = this.client;
        EmailCredential user = request.credential;
        CallbackWrapper listener = new CallbackWrapper(callback, logger);

        {
            Objects.requireNonNull(client);
            Objects.requireNonNull(user, "null reference");
            // A linking credential goes through client.withToken with its linking token. Any other
            // credential is sent directly as an IdTokenRequest with no Firebase token, so its JSON
            // has no idToken field.
            if (user.linking) {
                client.withToken(user.linkingToken, new TokenCallback(client, user, listener, 1));
                return;
            }

            final IdTokenRequest rpcRequest = new IdTokenRequest(user, null);
            client.send(rpcRequest, listener);
        }
    }

    public final void fetchProviders(LookupCall request, AuthCallback callback) {
        Objects.requireNonNull(callback, "null reference");
        Objects.requireNonNull(request, "null reference");
        final AccountQuery user = request.query;
        Objects.requireNonNull(user, "null reference");
        final AuthClient client = this.client;
        // The AccountQuery is converted before the client null check, so a mapping failure shows
        // up before any backend call is made.
        final LookupRequest rpcRequest = RequestMapper.toLookupRequest(user);
        CallbackWrapper listener = new CallbackWrapper(callback, logger);
        {
            Objects.requireNonNull(client);
            ((BackendApi) client.backend).lookup(rpcRequest, new IndexedCallback(client, listener, 9, null));
        }
    }
}
