// Stand-in for Play services Tasks' RuntimeExecutionException; also called g7.j_2.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
