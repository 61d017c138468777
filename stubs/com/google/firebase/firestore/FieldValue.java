// Stand-in for Firestore's FieldValue (sentinels resolved when a write is applied: the server's time, an increment); also called ma.k_2 (serverTimestamp() as the field a),
// ma.FieldValue, firestore.FieldValue, firestore.FieldValues and datastore.FieldValue. Its nested ServerTimestampFieldValue is also called
// ma.k_2.e_2 and store.ServerTimestamp; NumericIncrementFieldValue is also called ma.k_2.d_2, FieldValue.d_2 and FieldValue.NumericIncrement.
package com.google.firebase.firestore;

public abstract class FieldValue {

    FieldValue() {
    }

    public static final class ServerTimestampFieldValue extends FieldValue {
        // its own instance: a field read across the two classes is null when the other one is initialised first
        // (the writes test the sentinel with instanceof)
        public static final ServerTimestampFieldValue INSTANCE = new ServerTimestampFieldValue();

        private ServerTimestampFieldValue() {
        }
    }

    public static final class NumericIncrementFieldValue extends FieldValue {
        final Number operand;

        public NumericIncrementFieldValue(Number operand) {
            this.operand = operand;
        }
    }

    public static final ServerTimestampFieldValue a = new ServerTimestampFieldValue();
    public static final ServerTimestampFieldValue SERVER_TIMESTAMP = a;
}
