// Stand-in for Cloud Firestore's FirebaseFirestore: one in-memory store for the whole process. Writes apply at once; their tasks and the
// snapshot listeners they set off are called on the main looper. Documents the app only reads ship in seed.json beside this file
// ({"collection/docId": {fields}}; a timestamp as {"_seconds", "_nanoseconds"}), loaded from the class path or from stubs/ under the working
// directory.
// A write to {doc}/_counter_shards_/{id} is folded into {doc} as the distributed-counter extension does.
// Also reached as collection a(path) and collectionGroup b(id); R8's inlined FirebaseProvider uses newInstance as d, ensureClientConfigured
// as c and the fields b (lock), h (settings) and i (client).
package com.google.firebase.firestore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.model.ResourcePath;
import com.google.firebase.firestore.util.CustomClassMapper;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static final String SEED = "com/google/firebase/firestore/seed.json";

    // path "collection/doc/..." -> fields; one store for the process
    private static final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private static final List<Watch> watches = new ArrayList<>();
    private static boolean seeded;

    public final Object b = new Object();
    public FirebaseFirestoreSettings h = new FirebaseFirestoreSettings.Builder().a();
    public Object i;

    private FirebaseFirestore() {
    }

    /** newInstance(context, app, authProvider, appCheckProvider, instanceRegistry, metadataProvider) */
    public static FirebaseFirestore d(Context context, FirebaseApp app, Object authProvider, Object appCheckProvider,
                                      FirestoreMultiDbComponent registry, Object metadataProvider) {
        // Every argument is ignored and each call makes a new object over the one static store of
        // the process, unlike Firestore, whose instance is tied to its app and providers.
        return new FirebaseFirestore();
    }

    /** ensureClientConfigured: the settings are fixed from here on. */
    public void c() {
        synchronized (b) {
            if (i == null) {
                i = h;
            }
        }
    }

    public CollectionReference collection(String collectionPath) {
        c();
        return new CollectionReference(ResourcePath.t(collectionPath), this);
    }

    public CollectionReference a(String collectionPath) {
        return collection(collectionPath);
    }

    public Query collectionGroup(String collectionId) {
        c();
        return new Query(this, collectionId);
    }

    public Query b(String collectionId) {
        return collectionGroup(collectionId);
    }

    // ---- the store ----

    static Task<Void> commit(Write... writes) {
        synchronized (documents) {
            seed();
            for (Write w : writes) {
                if (w.kind == Write.UPDATE && !documents.containsKey(w.ref.getPath())) {
                    return Tasks.forException(new FirebaseFirestoreException(
                            "NOT_FOUND: No document to update: " + w.ref.getPath(), FirebaseFirestoreException.Code.NOT_FOUND));
                }
            }
            for (Write w : writes) {
                w.apply();
            }
            // Firestore itself never folds shards; this stands in for the extension's server-side
            // worker, so a shard write is already merged into its parent and removed when the task
            // is returned. Example: writing {count: 2} to games/g1/_counter_shards_/s7 adds 2 to
            // the count field of games/g1 and deletes the shard; a shard whose parent document
            // doesn't exist stays in the store.
            foldCounterShards(writes);
        }
        refreshWatches();
        // The task is already complete when returned, whereas a Firestore write task completes
        // only once the backend acknowledges the write.
        return Tasks.forResult(null);
    }

    /**
     * The distributed-counter extension's worker (server side), run at once: a shard written under
     * {doc}/_counter_shards_/{shardId} is added into the same fields of {doc}, then removed.
     */
    private static void foldCounterShards(Write[] writes) {
        for (Write w : writes) {
            ResourcePath shardPath = ResourcePath.t(w.ref.getPath());
            Map<String, Object> shard = documents.get(w.ref.getPath());
            if (shard == null || !shardPath.popLast().getLastSegment().equals("_counter_shards_")) {
                continue;
            }
            DocumentReference parent = DocumentReference.e(shardPath.popLast().popLast(), w.ref.firestore);
            if (!documents.containsKey(parent.getPath())) {
                continue;
            }
            Map<String, Object> increments = new HashMap<>();
            for (Map.Entry<String, Object> e : shard.entrySet()) {
                if (e.getValue() instanceof Number) {
                    increments.put(e.getKey(), new FieldValue.NumericIncrementFieldValue((Number) e.getValue()));
                }
            }
            new Write(parent, Write.MERGE, increments).apply();
            documents.remove(w.ref.getPath());
        }
    }

    static <T> Task<T> done(T result) {
        return Tasks.forResult(result);
    }

    DocumentSnapshot read(DocumentReference ref) {
        synchronized (documents) {
            seed();
            Map<String, Object> data = documents.get(ref.getPath());
            return new DocumentSnapshot(ref, data == null ? null : CustomClassMapper.copy(data));
        }
    }

    /** Documents directly in the collection at path, or in every collection with the given id. */
    static List<Map.Entry<ResourcePath, Map<String, Object>>> documentsOf(ResourcePath collection, String collectionGroup) {
        List<Map.Entry<ResourcePath, Map<String, Object>>> result = new ArrayList<>();
        synchronized (documents) {
            seed();
            for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
                ResourcePath p = ResourcePath.t(e.getKey());
                ResourcePath parent = p.popLast();
                boolean in = collection != null ? parent.equals(collection) : parent.getLastSegment().equals(collectionGroup);
                if (in) {
                    result.add(Map.entry(p, CustomClassMapper.copy(e.getValue())));
                }
            }
        }
        return result;
    }

    /** The value at a field path ("a.b" reaches into maps), or null. */
    @SuppressWarnings("unchecked")
    static Object fieldAt(Map<String, Object> data, String fieldPath) {
        Object v = data;
        for (String part : fieldPath.split("\\.")) {
            if (!(v instanceof Map)) {
                return null;
            }
            v = ((Map<String, Object>) v).get(part);
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    static boolean hasField(Map<String, Object> data, String fieldPath) {
        Object v = data;
        for (String part : fieldPath.split("\\.")) {
            if (!(v instanceof Map) || !((Map<String, Object>) v).containsKey(part)) {
                return false;
            }
            v = ((Map<String, Object>) v).get(part);
        }
        return true;
    }

    /** Empties the store and the listeners (FirebaseApp.reset); the seed loads again on next use. */
    public static void clearStore() {
        synchronized (documents) {
            documents.clear();
            seeded = false;
        }
        synchronized (watches) {
            watches.clear();
        }
    }

    private static void seed() {
        if (seeded) {
            return;
        }
        seeded = true;
        try {
            InputStream in = FirebaseFirestore.class.getClassLoader().getResourceAsStream(SEED);
            Path file = Paths.get("stubs", SEED);
            if (in == null && Files.exists(file)) {
                in = Files.newInputStream(file);
            }
            if (in == null) {
                return;
            }
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                Map<String, Map<String, Object>> seed = new GsonBuilder()
                        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                        .fromJson(reader, new TypeToken<LinkedHashMap<String, LinkedHashMap<String, Object>>>() { }.getType());
                if (seed != null) {
                    for (Map<String, Object> fields : seed.values()) {
                        seedTimestamps(fields);
                    }
                    documents.putAll(seed);
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read " + SEED, e);
        }
    }

    /** A seed value {"_seconds": s, "_nanoseconds": n} (Firestore's JSON form of a Timestamp) is stored as that Timestamp. */
    @SuppressWarnings("unchecked")
    private static void seedTimestamps(Map<String, Object> fields) {
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            if (e.getValue() instanceof Map) {
                Map<String, Object> value = (Map<String, Object>) e.getValue();
                if (value.size() == 2 && value.get("_seconds") instanceof Long && value.get("_nanoseconds") instanceof Long) {
                    e.setValue(new Timestamp((Long) value.get("_seconds"), ((Long) value.get("_nanoseconds")).intValue()));
                } else {
                    seedTimestamps(value);
                }
            }
        }
    }

    // ---- writes ----

    static final class Write {
        static final int SET = 0;
        static final int MERGE = 1;
        static final int UPDATE = 2;
        static final int DELETE = 3;

        final DocumentReference ref;
        final int kind;
        final Map<String, Object> fields;

        Write(DocumentReference ref, int kind, Map<String, Object> fields) {
            this.ref = ref;
            this.kind = kind;
            this.fields = fields;
        }

        void apply() {
            String key = ref.getPath();
            Map<String, Object> old = documents.get(key);
            if (kind == DELETE) {
                documents.remove(key);
                return;
            }
            Map<String, Object> doc = kind == SET || old == null ? new HashMap<>() : CustomClassMapper.copy(old);
            if (kind == UPDATE) {
                for (Map.Entry<String, Object> e : fields.entrySet()) {
                    putPath(doc, e.getKey().split("\\."), 0, e.getValue());
                }
            } else {
                merge(doc, fields, kind == MERGE);
            }
            documents.put(key, doc);
        }

        @SuppressWarnings("unchecked")
        private static void merge(Map<String, Object> into, Map<String, Object> fields, boolean deep) {
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                Object v = e.getValue();
                if (deep && v instanceof Map && into.get(e.getKey()) instanceof Map) {
                    merge((Map<String, Object>) into.get(e.getKey()), (Map<String, Object>) v, true);
                } else {
                    put(into, e.getKey(), v, deep);
                }
            }
        }

        @SuppressWarnings("unchecked")
        private static void putPath(Map<String, Object> into, String[] path, int n, Object v) {
            if (n == path.length - 1) {
                put(into, path[n], v, false);
                return;
            }
            Object next = into.get(path[n]);
            if (!(next instanceof Map)) {
                next = new HashMap<String, Object>();
                into.put(path[n], next);
            }
            putPath((Map<String, Object>) next, path, n + 1, v);
        }

        /** Stores one value, resolving the FieldValue sentinels against what is there. */
        @SuppressWarnings("unchecked")
        private static void put(Map<String, Object> into, String field, Object v, boolean deep) {
            Object old = into.get(field);
            if (v instanceof FieldValue.ServerTimestampFieldValue) {
                // The stub takes the local clock, whereas Firestore fills in the server's commit
                // time.
                into.put(field, Timestamp.now());
            } else if (v instanceof FieldValue.NumericIncrementFieldValue) {
                Number by = (Number) CustomClassMapper.convertToPlainJavaTypes(((FieldValue.NumericIncrementFieldValue) v).operand);
                if (old instanceof Long && by instanceof Long) {
                    into.put(field, (Long) old + (Long) by);
                } else if (old instanceof Number) {
                    into.put(field, ((Number) old).doubleValue() + by.doubleValue());
                } else {
                    into.put(field, by);
                }
            } else if (v instanceof Map) {
                Map<String, Object> nested = new HashMap<>();
                merge(nested, (Map<String, Object>) v, deep);
                into.put(field, nested);
            } else {
                into.put(field, v);
            }
        }
    }

    // ---- snapshot listeners ----

    ListenerRegistration listen(DocumentReference ref, EventListener<DocumentSnapshot> listener) {
        return register(new Watch(listener) {
            @Override
            Object compute() {
                return read(ref);
            }

            @Override
            boolean changed(Object before, Object now) {
                return before == null || !Objects.equals(((DocumentSnapshot) before).data(), ((DocumentSnapshot) now).data());
            }

            @Override
            Object event(Object before, Object now) {
                return now;
            }
        });
    }

    ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        return register(new Watch(listener) {
            @Override
            Object compute() {
                return query.run();
            }

            @Override
            @SuppressWarnings("unchecked")
            boolean changed(Object before, Object now) {
                return before == null || !rows((List<QueryDocumentSnapshot>) before).equals(rows((List<QueryDocumentSnapshot>) now));
            }

            @Override
            @SuppressWarnings("unchecked")
            Object event(Object before, Object now) {
                List<QueryDocumentSnapshot> old = before == null ? new ArrayList<>() : (List<QueryDocumentSnapshot>) before;
                List<QueryDocumentSnapshot> docs = (List<QueryDocumentSnapshot>) now;
                Map<String, QueryDocumentSnapshot> oldByPath = new HashMap<>();
                for (QueryDocumentSnapshot d : old) {
                    oldByPath.put(d.getReference().getPath(), d);
                }
                Map<String, QueryDocumentSnapshot> newByPath = new HashMap<>();
                for (QueryDocumentSnapshot d : docs) {
                    newByPath.put(d.getReference().getPath(), d);
                }
                List<DocumentChange> changes = new ArrayList<>();
                for (QueryDocumentSnapshot d : old) {
                    if (!newByPath.containsKey(d.getReference().getPath())) {
                        changes.add(new DocumentChange(d, DocumentChange.Type.REMOVED));
                    }
                }
                for (QueryDocumentSnapshot d : docs) {
                    QueryDocumentSnapshot was = oldByPath.get(d.getReference().getPath());
                    if (was == null) {
                        changes.add(new DocumentChange(d, DocumentChange.Type.ADDED));
                    } else if (!was.data().equals(d.data())) {
                        changes.add(new DocumentChange(d, DocumentChange.Type.MODIFIED));
                    }
                }
                return new QuerySnapshot(query, docs, changes);
            }
        });
    }

    private static List<Object> rows(List<QueryDocumentSnapshot> docs) {
        List<Object> rows = new ArrayList<>();
        for (QueryDocumentSnapshot d : docs) {
            rows.add(d.getReference().getPath());
            rows.add(d.data());
        }
        return rows;
    }

    private static ListenerRegistration register(Watch watch) {
        synchronized (watches) {
            watches.add(watch);
        }
        watch.refresh();
        return () -> {
            watch.active = false;
            synchronized (watches) {
                watches.remove(watch);
            }
        };
    }

    private static void refreshWatches() {
        List<Watch> all;
        synchronized (watches) {
            all = new ArrayList<>(watches);
        }
        for (Watch w : all) {
            w.refresh();
        }
    }

    /** One snapshot listener: recomputes its result after each write and posts an event when it changed. */
    private abstract static class Watch {
        final EventListener<Object> listener;
        volatile boolean active = true;
        private Object last;

        @SuppressWarnings("unchecked")
        Watch(EventListener<?> listener) {
            this.listener = (EventListener<Object>) listener;
        }

        abstract Object compute();

        abstract boolean changed(Object before, Object now);

        abstract Object event(Object before, Object now);

        void refresh() {
            Object now = compute();
            if (!changed(last, now)) {
                return;
            }
            final Object value = event(last, now);
            last = now;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (active) {
                    // The error argument is always null here: the stub has no network or security
                    // rules, so listeners never see the errors Firestore can deliver.
                    listener.onEvent(value, null);
                }
            });
        }
    }
}
