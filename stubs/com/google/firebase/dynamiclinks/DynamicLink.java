// Stand-in for Firebase Dynamic Links' DynamicLink; also called ea.a_2 (getUri as a), ea.DynamicLink, dynamiclinks.DynamicLink and
// links.ShareLink. Its Builder is also called ea.a_2.a_3: setLink as d, the no-argument c() (also useDefaultDomain and applyDefaults) sets
// the app's link domain, buildDynamicLink as a (also build), setLongLink as e, buildShortDynamicLink as b (also buildShortLink).
// The long link is https://DOMAIN/?link=<deep link>&apn=<package>; the short link is https://DOMAIN/<a code kept for that long link>.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DynamicLink {

    static final String DOMAIN = "ganeshmandi.page.link";
    private static final String PACKAGE = "com.drabevel.ganeshmandi";
    private static final Map<String, String> shortCodes = new HashMap<>();

    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public Uri a() {
        return getUri();
    }

    public static final class Builder {
        private Uri link;
        private Uri longLink;
        private String domain;

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder d(Uri link) {
            return setLink(link);
        }

        public Builder c() {
            domain = DOMAIN;
            return this;
        }

        public Builder useDefaultDomain() {
            return c();
        }

        public Builder applyDefaults() {
            return c();
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public Builder e(Uri longLink) {
            return setLongLink(longLink);
        }

        public DynamicLink buildDynamicLink() {
            if (domain == null) {
                throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
            }
            return new DynamicLink(new Uri.Builder().scheme("https").authority(domain).path("/")
                    .appendQueryParameter("link", link.toString())
                    .appendQueryParameter("apn", PACKAGE)
                    .build());
        }

        public DynamicLink a() {
            return buildDynamicLink();
        }

        public DynamicLink build() {
            return buildDynamicLink();
        }

        /** Shortens the long link: the same long link always gives the same short one. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (longLink == null) {
                return Tasks.forException(new IllegalArgumentException("Missing long link"));
            }
            String code;
            synchronized (shortCodes) {
                code = shortCodes.get(longLink.toString());
                if (code == null) {
                    code = "p" + Integer.toString(shortCodes.size() + 1, 36);
                    shortCodes.put(longLink.toString(), code);
                }
            }
            final Uri shortLink = Uri.parse("https://" + longLink.getAuthority() + "/" + code);
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }
            });
        }

        public Task<ShortDynamicLink> b() {
            return buildShortDynamicLink();
        }

        public Task<ShortDynamicLink> buildShortLink() {
            return buildShortDynamicLink();
        }
    }
}
