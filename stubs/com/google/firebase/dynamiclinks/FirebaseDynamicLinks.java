// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks; also called ea.b_2 (getInstance as b, createDynamicLink as a),
// ea.FirebaseDynamicLinks, dynamiclinks.DynamicLinks and links.LinkService (createDynamicLink as createLink).
package com.google.firebase.dynamiclinks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public static FirebaseDynamicLinks b() {
        return getInstance();
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    public DynamicLink.Builder a() {
        return createDynamicLink();
    }

    public DynamicLink.Builder createLink() {
        return createDynamicLink();
    }
}
