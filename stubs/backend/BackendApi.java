// Stand-in for the Identity Toolkit backend that Firebase Auth's API client calls. The service is not rebuilt:
// each call keeps its request as the last one sent, and no answer comes.
package backend;

import auth.LookupRequest;
import auth.SignUpCallback;
import auth.SignUpRequest;

import ads.component.MergedCallback;
import requests.EmailSignInRequest;
import tasks.IndexedCallback;

public final class BackendApi {
    public Object lastRequest;

    public void signUp(SignUpRequest request, SignUpCallback callback) {
        lastRequest = request;
    }

    public void signInWithEmail(EmailSignInRequest request, MergedCallback callback) {
        lastRequest = request;
    }

    public void lookup(LookupRequest request, IndexedCallback callback) {
        lastRequest = request;
    }
}
