package com.drabevel.ganeshmandi.util;

import app.support.x_2;

import androidx.appcompat.widget.w0_2;
import androidx.recyclerview.widget.m_2;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;

import g7.l_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import ma.k_2;
import ma.o_2;
import ma.v_2;

import ra.s_2;

/**
 * Counter whose increments go to this instance's shard document and whose
 * listeners receive the sum of all tracked shard values.
 */
public final class ShardedCounter {

    public final FirebaseFirestore firestore;
    public final DocumentReference ref;
    public final HashMap shardValues = new HashMap<>();
    public final String fieldPath;

    public final String shardId;


    public ShardedCounter(DocumentReference ref, String fieldPath) {
        this.ref = ref;
        this.fieldPath = fieldPath;

        this.firestore = ref.b;
        shardId = UUID.randomUUID().toString();

        ma.b_2 shards = ref.c("_counter_shards_");
        // Every tracked path starts at zero
        shardValues.put(ref.i(), 0.0);
        shardValues.put(m_2.c(shardId, 0, 1,
                w0_2.l(0.0, shardValues,
                m_2.c(shardId, 0, 2,
                w0_2.l(0.0, shardValues,
                m_2.c(shardId, 0, 3, w0_2.l(0.0, shardValues, m_2.c(shardId, 0, 4, w0_2.l(0.0, shardValues, shards.z(shardId).i(), "\t"), shards), "\t\t"), shards),
                "\t\t\t"), shards), "\t\t\t\t"), shards), 0.0);
    }

    // Increments the field in this counter's own shard document
    public final l_2<Void> increment(final double delta) {
        final k_2.d_2 value = new k_2.d_2(delta);

        // Nest the increment under each part of the dotted field path
        HashMap data = null;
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

        return ref
                .c("_counter_shards_")
                .z(shardId)
                .k(data,
                        v_2.d);
    }

    // Listen to the changes on each count shards, aggregate them and
    // then send out an aggregated count from there
    public final o_2 listen(
            final ma.h_2<Double> listener) {
        final List<o_2> registrations = new ArrayList<>();
        for (final String path : (Set<String>) shardValues.keySet()) {
            x_2.j(path, "Provided document path must not be null.");
            firestore.c();
            final DocumentReference documentReference = DocumentReference.e(s_2.t(path), firestore);
            registrations.add(documentReference.a(new ma.h_2<ma.g_2>() {
                @Override
                public final void b(
                        final ma.g_2 s,
                        final FirebaseFirestoreException exception) {
                    if (exception != null) {
                        listener.b(
                                null, // null value for value
                                exception
                        );
                    } else {
                        Double shardValue;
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
        return new RegistrationGroup(registrations);
    }

    /**
     * Removes all shard listener registrations together.
     */
    public static final class RegistrationGroup implements o_2 {
        public final List<o_2> registrations;

        public RegistrationGroup(final List<o_2> registrations_) {
            registrations = registrations_;
        }

        @Override
        public final void remove() {
            for (final o_2 registration : registrations)
                registration.remove();
        }
    }
}
