package app.storage.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import auth.AuthContext;
import requestcontext.RequestContext;

// The Firebase Storage requests of the first commit: what each one sends.
@RunWith(RobolectricTestRunner.class)
public class StorageRequestTest {

    private final RequestContext photo = new RequestContext();
    /**
     * Cancel and query must post to this session URI exactly as given, upload id included.
     */
    private final Uri session = Uri.parse("https://firebasestorage.googleapis.com/v0/b/app/o?name=p1.jpg&upload_id=42");

    @Test
    public void cancelAndQueryPostTheirResumableCommandToTheUploadSession() {
        final StorageRequest cancel = new CancelUploadRequest(photo, new AuthContext(), session);
        final StorageRequest query = new QueryUploadRequest(photo, new AuthContext(), session);

        assertEquals("POST", cancel.getHttpMethod());
        assertEquals(session, cancel.getUri());
        // Map.of equality ignores order, so only the set of headers is checked, not the order they
        // are sent in.
        assertEquals(Map.of("X-Goog-Upload-Protocol", "resumable", "X-Goog-Upload-Command", "cancel"), cancel.headers);
        assertEquals("POST", query.getHttpMethod());
        assertEquals(session, query.getUri());
        assertEquals(Map.of("X-Goog-Upload-Protocol", "resumable", "X-Goog-Upload-Command", "query"), query.headers);
    }

    @Test
    public void aDownloadGetsTheMediaFromItsStartPosition() {
        // A start of 0 means the whole object and sends no Range header. A start of 1024 sends the
        // open-ended range "bytes=1024-", from byte 1024 to the end.
        final StorageRequest whole = new MediaDownloadRequest(photo, new AuthContext(), 0L);
        final StorageRequest rest = new MediaDownloadRequest(photo, new AuthContext(), 1024L);

        assertEquals("GET", whole.getHttpMethod());
        assertEquals(Map.of("alt", "media"), whole.getQueryParams());
        assertTrue(whole.headers.isEmpty());
        assertEquals(Map.of("Range", "bytes=1024-"), rest.headers);
    }
}
