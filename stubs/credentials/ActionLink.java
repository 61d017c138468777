// Stand-in for Firebase Auth's ActionCodeUrl: reads the one-time code and tenant from an email action link;
// a link without a code is refused (IllegalArgumentException). MODE is the email-link sign-in operation.
package credentials;

import android.net.Uri;

import com.google.android.gms.common.internal.Preconditions;

public final class ActionLink {
    public static final int MODE = 4;

    public final String code;
    public final String tenantId;

    public ActionLink(String link) {
        Uri uri = Uri.parse(link);
        this.code = Preconditions.checkNotEmpty(uri.getQueryParameter("oobCode"));
        this.tenantId = uri.getQueryParameter("tenantId");
    }
}
