/*
 * A Firestore counter split into shard documents under the _counter_shards_ subcollection of a
 * parent document. Each instance writes only to the shard named by its random UUID, nesting the
 * increment under the dotted fieldPath. listen attaches a snapshot listener to every path key in
 * shardValues and reports their sum. shardValues is shared mutable state: the constructor seeds it
 * with zero entries, and each listener callback overwrites its own entry before totalling them
 * all.
 */
package com.drabevel.ganeshmandi.util;

import com.google.android.gms.common.internal.Preconditions;

import androidx.appcompat.widget.w0_2;
import androidx.recyclerview.widget.m_2;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.SetOptions;

import com.google.firebase.firestore.model.ResourcePath;

/**
 * Counter whose increments go to this instance's shard document and whose
 * listeners receive the sum of all tracked shard values.
 */
public final class ShardedCounter {

    public final FirebaseFirestore firestore;
    public final DocumentReference ref;
    /**
     * Maps document path strings to the last known field value. The keys present when listen is
     * called are the only documents listened to, so another instance's shard counts only if its
     * path is among them.
     */
    public final HashMap shardValues = new HashMap<>();
    public final String fieldPath;

    public final String shardId;


    public ShardedCounter(DocumentReference ref, String fieldPath) {
        this.ref = ref;
        this.fieldPath = fieldPath;

        this.firestore = ref.b;
        // A new UUID per instance gives each counter object its own shard document, so different
        // instances do not write to the same document.
        shardId = UUID.randomUUID().toString();

        com.google.firebase.firestore.CollectionReference shards = ref.c("_counter_shards_");
        // Every tracked path starts at zero
        shardValues.put(ref.i(), 0.0);
        // The nested m_2.c and w0_2.l calls build one more key from shardId, the shards collection
        // and shards.z(shardId).i(), and that key is also mapped to 0.0.
        shardValues.put(m_2.c(shardId, 0, 1,
                w0_2.l(0.0, shardValues,
                m_2.c(shardId, 0, 2,
                w0_2.l(0.0, shardValues,
                m_2.c(shardId, 0, 3, w0_2.l(0.0, shardValues, m_2.c(shardId, 0, 4, w0_2.l(0.0, shardValues, shards.z(shardId).i(), "\t"), shards), "\t\t"), shards),
                "\t\t\t"), shards), "\t\t\t\t"), shards), 0.0);
    }

    // Increments the field in this counter's own shard document
    public final Task<Void> increment(final double delta) {
        // Wrapping delta in an increment field value lets the server add it to the stored number
        // rather than overwrite it.
        final FieldValue.NumericIncrementFieldValue value = new FieldValue.NumericIncrementFieldValue(delta);

        // Nest the increment under each part of the dotted field path
        HashMap data = null;
        // Builds the nested map from the innermost segment outwards. For fieldPath stats.views,
        // the loop first makes {views: increment} and then wraps it as {stats: {views:
        // increment}}. A path with no dots gives a single-level map.
        for (int i = fieldPath.split(
                "\\.").length - 1; i >= 0; i--) {
            HashMap map = new HashMap<>();
            if (data == null) map.put(
                    fieldPath.split("\\.")[i],
                    value);
            else map.put(
                    fieldPath.split("\\.")[i],
                    data);
            data = map;
        }

        // The write goes only to this instance's shard document, with SetOptions.d. The returned
        // Task completes when Firestore reports the write result.
        return ref
                .c("_counter_shards_")
                .z(shardId)
                .k(data,
                        SetOptions.d);
    }

    // Listen to the changes on each count shards, aggregate them and
    // then send out an aggregated count from there
    public final ListenerRegistration listen(
            final com.google.firebase.firestore.EventListener<Double> listener) {
        final List<ListenerRegistration> registrations = new ArrayList<>();
        // The key set is read once here, so paths added after listen is called get no listener.
        for (final String path : (Set<String>) shardValues.keySet()) {
            Preconditions.j(path, "Provided document path must not be null.");
            firestore.c();
            final DocumentReference documentReference = DocumentReference.e(ResourcePath.t(path), firestore);
            registrations.add(documentReference.a(new com.google.firebase.firestore.EventListener<com.google.firebase.firestore.DocumentSnapshot>() {
                @Override
                public final void b(
                        final com.google.firebase.firestore.DocumentSnapshot s,
                        final FirebaseFirestoreException exception) {
                    // An error on any shard is forwarded with a null value, and this code leaves
                    // the other shard registrations in place.
                    if (exception != null) {
                        listener.b(
                                null, // null value for value
                                exception
                        );
                    } else {
                        Double shardValue;
                        // Any non-null field value is converted through its string form, so a
                        // whole-number value such as 3 becomes 3.0. An absent field is recorded as
                        // 0.
                        if (s.b(fieldPath) != null) {
                            shardValue = Double.parseDouble(s
                                    .b(fieldPath)
                                    .toString());
                        } else {
                            shardValue = (Double) s.b(fieldPath);
                        }

                        shardValues.put(path,
                                shardValue == null ?
                                        0 :
                                        shardValue);

                        // The total adds every tracked entry, including entries whose listener has
                        // not fired yet and still hold the initial zero. For example, shards at
                        // 2.0 and 3.0 plus one not yet heard from give 5.0.
                        double total = 0.0;
                        for (final double val : (Collection<Double>) shardValues.values())
                            total += val;

                        listener.b(
                                total,
                                null // null value for exception
                        );
                    }
                }
            }));
        }
        // Returning one group lets the caller detach all shard listeners with a single remove
        // call.
        return new RegistrationGroup(registrations);
    }

    /**
     * Removes all shard listener registrations together.
     */
    public static final class RegistrationGroup implements ListenerRegistration {
        public final List<ListenerRegistration> registrations;

        public RegistrationGroup(final List<ListenerRegistration> registrations_) {
            registrations = registrations_;
        }

        @Override
        public final void remove() {
            for (final ListenerRegistration registration : registrations)
                registration.remove();
        }
    }
}
