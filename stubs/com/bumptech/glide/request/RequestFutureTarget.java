// Stand-in for Glide's RequestFutureTarget: a Future that the load completes; also called v3.e_2.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * m or c records the outcome and wakes each waiting get, which then returns it or throws
 * ExecutionException.
 */
public class RequestFutureTarget<R> implements Future<R>, Target<R>, RequestListener<R> {

    private boolean done;
    private R resource;
    private GlideException exception;

    @Override
    public synchronized void m(R resource) {
        this.resource = resource;
        done = true;
        notifyAll();
    }

    @Override
    public synchronized void c(GlideException e) {
        exception = e;
        done = true;
        notifyAll();
    }

    /**
     * Never cancels, unlike Glide, which marks an unfinished load cancelled and returns true.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized R get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized R get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.currentTimeMillis() + unit.toMillis(timeout);
        while (!done) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                throw new TimeoutException();
            }
            wait(left);
        }
        return result();
    }

    private R result() throws ExecutionException {
        if (exception != null) {
            throw new ExecutionException(exception);
        }
        return resource;
    }
}
