// Stand-in for Play services Tasks' OnCanceledListener; also called g7.i_2.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
