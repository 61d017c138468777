/*
 * A holder of two fields, source and target, shared by several callback roles. Each constructor
 * fills the fields with different types, and each callback casts them back. onCanceled needs
 * source to be an s_2 and target an AtomicReference holding a ListenerHolder. zza_3 needs both
 * fields to be w_2. An instance built with other types fails with ClassCastException in the
 * callback that does not match.
 */
package ads;

import app.support.d6_2;
import app.support.q0_2;
import app.support.q3_2;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import auth.r3_2;
import auth.s3_2;

import q8.s1_2;
import q8.w0_2;
import q8.x_2;

import r6.s_2;

import v8.t_2;
import v8.v_2;
import v8.w_2;

public final class ClientCallbacks implements com.google.android.gms.tasks.OnCanceledListener, w_2 {

    /**
     * Not final, because some constructors leave it unset. The d6_2 constructor leaves it null by
     * default.
     */
    public Object source;
    public final Object target;

    public ClientCallbacks(d6_2 d6_) {
        target = d6_;
    }

    public ClientCallbacks(q0_2 target, w0_2 s) {
        this.target = target;
        source = s;
    }

    public ClientCallbacks(Object source, Object target) {
        this.source = source;
        this.target = target;
    }

    public ClientCallbacks(s3_2 target) {
        source = null;
        this.target = target;
    }

    public ClientCallbacks(r3_2 source) {
        this.source = source;
        // This constructor leaves target null, so either callback would fail when it reads target.
        target = null;
    }

    public ClientCallbacks(q3_2 q3_, String s) {
        target = q3_;
        source = s;
    }

    @Override
    public final void onCanceled() {
        s_2 source = (s_2) this.source;
        // The holder is read at cancel time. If it is null, the next line throws
        // NullPointerException with the message "null reference".
        ListenerHolder holder = (ListenerHolder) ((AtomicReference) target).get();
        Objects.requireNonNull(holder, "null reference");
        ListenerHolder.ListenerKey key = holder.c;
        // With no listener key, cancellation does nothing further.
        if (key != null) {
            try {
                if (false) throw new RemoteException();
                // Passes the key with a null second argument to source; a RemoteException from
                // this call is caught and dropped.
                source.I(key, null);
            } catch (RemoteException ignored) {
            }
        }
    }

    public static ClientCallbacks createDefault() {
        return new ClientCallbacks(new q0_2(), new w0_2());
    }

    @Override
    public final Object zza_3() {
        // Wraps the result of source's zza_3 and a future built from target by v_2.a into an s1_2.
        // The source result must be an x_2.
        Object o = ((w_2) source).zza_3();
        t_2 future = v_2.a((w_2) target);
        return new s1_2((x_2) o, future);
    }
}
