// Stand-in for Firestore's Query (runs on the in-memory store: filters, order, cursors, limit); also called com.google.firebase.firestore.f_2:
// whereEqualTo as t, whereNotEqualTo as x, whereIn as v, orderBy as i and j(field, direction 1 ascending / 2 descending), limit as h,
// startAt as o, startAfter as n, endAt as e, get as f, get(source) as g, get(int) and fetch, addSnapshotListener as a and b(metadataChanges, listener);
// u(value) and w(value) are R8's forms of whereGreaterThanOrEqualTo("timestamp", value) and whereLessThan("timestamp", value).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.model.ResourcePath;
import com.google.firebase.firestore.model.Values;
import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    static final String DOCUMENT_ID = "__name__";

    final FirebaseFirestore firestore;
    final ResourcePath path;        // the collection, or null for a collection group
    final String collectionGroup;
    private final List<Object[]> filters;   // {field, operator, value}
    private final List<Object[]> orders;    // {field, Direction}
    private final long limit;
    private final Object[] start;           // {values list or snapshot, Boolean inclusive}
    private final Object[] end;

    Query(FirebaseFirestore firestore, ResourcePath path) {
        this(firestore, path, null, Collections.emptyList(), Collections.emptyList(), -1, null, null);
    }

    Query(FirebaseFirestore firestore, String collectionGroup) {
        this(firestore, null, collectionGroup, Collections.emptyList(), Collections.emptyList(), -1, null, null);
    }

    private Query(FirebaseFirestore firestore, ResourcePath path, String collectionGroup, List<Object[]> filters,
                  List<Object[]> orders, long limit, Object[] start, Object[] end) {
        this.firestore = firestore;
        this.path = path;
        this.collectionGroup = collectionGroup;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.start = start;
        this.end = end;
    }

    private Query where(String field, String op, Object value) {
        List<Object[]> f = new ArrayList<>(filters);
        f.add(new Object[]{field, op, CustomClassMapper.convertToPlainJavaTypes(value)});
        return new Query(firestore, path, collectionGroup, f, orders, limit, start, end);
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, "==", value);
    }

    public Query t(String field, Object value) {
        return whereEqualTo(field, value);
    }

    public Query whereNotEqualTo(String field, Object value) {
        return where(field, "!=", value);
    }

    public Query x(String field, Object value) {
        return whereNotEqualTo(field, value);
    }

    /**
     * An empty values list matches no documents in this stub, while Firestore's whereIn throws
     * IllegalArgumentException for an empty list.
     */
    public Query whereIn(String field, List<?> values) {
        return where(field, "in", values);
    }

    public Query v(String field, List<?> values) {
        return whereIn(field, values);
    }

    public Query u(Object value) {
        return where("timestamp", ">=", value);
    }

    public Query w(Object value) {
        return where("timestamp", "<", value);
    }

    public Query orderBy(String field, Direction direction) {
        List<Object[]> o = new ArrayList<>(orders);
        o.add(new Object[]{field, direction});
        return new Query(firestore, path, collectionGroup, filters, o, limit, start, end);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query i(String field) {
        return orderBy(field);
    }

    public Query j(String field, int direction) {
        return orderBy(field, Direction.values()[direction - 1]);
    }

    /**
     * No check on n here: Firestore throws IllegalArgumentException for a limit that is not
     * positive, while in this stub 0 or a negative n returns every match, since run stops only
     * when the result size equals a non-negative limit.
     */
    public Query limit(long n) {
        return new Query(firestore, path, collectionGroup, filters, orders, n, start, end);
    }

    public Query h(long n) {
        return limit(n);
    }

    /**
     * Cursor values are not checked against the orderBy clauses: Firestore throws when more values
     * than explicit orderBy fields are given, while compareRows here just ignores the extra ones.
     */
    private Query bound(boolean isStart, Object[] values, boolean inclusive) {
        Object at = values.length == 1 && values[0] instanceof DocumentSnapshot ? values[0] : Arrays.asList(values);
        Object[] b = {at, inclusive};
        return new Query(firestore, path, collectionGroup, filters, orders, limit, isStart ? b : start, isStart ? end : b);
    }

    public Query startAt(Object... values) {
        return bound(true, values, true);
    }

    public Query o(Object... values) {
        return startAt(values);
    }

    public Query startAfter(Object... values) {
        return bound(true, values, false);
    }

    public Query n(Object... values) {
        return startAfter(values);
    }

    public Query endAt(Object... values) {
        return bound(false, values, true);
    }

    public Query e(Object... values) {
        return endAt(values);
    }


    public Task<QuerySnapshot> get() {
        return get(Source.DEFAULT);
    }

    public Task<QuerySnapshot> f() {
        return get();
    }

    /**
     * The source is ignored and every Source, CACHE included, reads the in-memory store, unlike
     * Firestore, where CACHE reads only the local cache and SERVER only the backend.
     */
    public Task<QuerySnapshot> get(Source source) {
        return FirebaseFirestore.done(new QuerySnapshot(this, run(), Collections.emptyList()));
    }

    public Task<QuerySnapshot> g(int source) {
        return get(Source.values()[source - 1]);
    }

    public Task<QuerySnapshot> get(int source) {
        return g(source);
    }

    /** limit(n).get() */
    public Task<QuerySnapshot> getWithLimit(int n) {
        return limit(n).get();
    }

    public Task<QuerySnapshot> fetch(int source) {
        return g(source);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(this, listener);
    }

    public ListenerRegistration a(EventListener<QuerySnapshot> listener) {
        return addSnapshotListener(listener);
    }

    /** addSnapshotListener(MetadataChanges, listener): metadata never changes in memory. */
    public ListenerRegistration b(int metadataChanges, EventListener<QuerySnapshot> listener) {
        return addSnapshotListener(listener);
    }

    // ---- evaluation on the store ----

    /** The matching documents, in query order. */
    List<QueryDocumentSnapshot> run() {
        List<Object[]> order = new ArrayList<>(orders);
        if (order.isEmpty()) {
            for (Object[] f : filters) {
                if (!"==".equals(f[1]) && !"in".equals(f[1])) {
                    order.add(new Object[]{f[0], Direction.ASCENDING});
                    break;
                }
            }
        }
        Direction last = order.isEmpty() ? Direction.ASCENDING : (Direction) order.get(order.size() - 1)[1];
        order.add(new Object[]{DOCUMENT_ID, last});

        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        for (Map.Entry<ResourcePath, Map<String, Object>> doc : FirebaseFirestore.documentsOf(path, collectionGroup)) {
            if (matches(doc.getKey(), doc.getValue(), order)) {
                docs.add(new QueryDocumentSnapshot(DocumentReference.e(doc.getKey(), firestore), doc.getValue()));
            }
        }
        Comparator<QueryDocumentSnapshot> cmp = (x, y) -> compareRows(values(x, order), values(y, order), order);
        docs.sort(cmp);
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (QueryDocumentSnapshot d : docs) {
            List<Object> row = values(d, order);
            if (start != null) {
                int c = compareRows(row, boundValues(start, order), order);
                if (c < 0 || (c == 0 && !(Boolean) start[1])) {
                    continue;
                }
            }
            if (end != null) {
                int c = compareRows(row, boundValues(end, order), order);
                if (c > 0 || (c == 0 && !(Boolean) end[1])) {
                    continue;
                }
            }
            result.add(d);
            if (limit >= 0 && result.size() == limit) {
                break;
            }
        }
        return result;
    }

    private boolean matches(ResourcePath key, Map<String, Object> data, List<Object[]> order) {
        for (Object[] f : filters) {
            String field = (String) f[0];
            boolean has = DOCUMENT_ID.equals(field) || FirebaseFirestore.hasField(data, field);
            Object v = value(key, data, field);
            Object want = f[2];
            boolean ok;
            switch ((String) f[1]) {
                case "==":
                    ok = has && Values.equal(v, want);
                    break;
                case "!=":
                    ok = v != null && !Values.equal(v, want);
                    break;
                case "in":
                    ok = false;
                    for (Object w : (List<?>) want) {
                        ok |= has && Values.equal(v, w);
                    }
                    break;
                case ">=":
                    ok = v != null && Values.typeOrder(v) == Values.typeOrder(want) && Values.compare(v, want) >= 0;
                    break;
                default: // "<"
                    ok = v != null && Values.typeOrder(v) == Values.typeOrder(want) && Values.compare(v, want) < 0;
            }
            if (!ok) {
                return false;
            }
        }
        for (Object[] o : order) {
            if (!DOCUMENT_ID.equals(o[0]) && !FirebaseFirestore.hasField(data, (String) o[0])) {
                return false;
            }
        }
        return true;
    }

    private static Object value(ResourcePath key, Map<String, Object> data, String field) {
        return DOCUMENT_ID.equals(field) ? key : FirebaseFirestore.fieldAt(data, field);
    }

    private static List<Object> values(DocumentSnapshot d, List<Object[]> order) {
        List<Object> row = new ArrayList<>();
        for (Object[] o : order) {
            row.add(value(d.getReference().key.path, d.data(), (String) o[0]));
        }
        return row;
    }

    private List<Object> boundValues(Object[] bound, List<Object[]> order) {
        if (bound[0] instanceof DocumentSnapshot) {
            return values((DocumentSnapshot) bound[0], order);
        }
        List<Object> row = new ArrayList<>();
        for (Object v : (List<?>) bound[0]) {
            row.add(CustomClassMapper.convertToPlainJavaTypes(v));
        }
        return row;
    }

    /** Compares two rows over the shorter length, each position in its order's direction. */
    private static int compareRows(List<Object> a, List<Object> b, List<Object[]> order) {
        for (int n = 0; n < Math.min(a.size(), b.size()); n++) {
            int c = Values.compare(a.get(n), b.get(n));
            if (c != 0) {
                return order.get(n)[1] == Direction.DESCENDING ? -c : c;
            }
        }
        return 0;
    }
}
