// Stand-in for Play services' PendingResult under R8's name w5.f_2; a_2 is PendingResult.StatusListener (a = onComplete).
package w5;

import com.google.android.gms.common.api.Status;

public abstract class f_2 {

    public interface a_2 {
        void a(Status status);
    }
}
