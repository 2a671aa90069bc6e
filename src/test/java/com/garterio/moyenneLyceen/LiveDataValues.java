/*
 * Test helper that blocks until the latest value of a LiveData passes a check, running
 * Robolectric's main looper so that pending deliveries reach the observer.
 */
package com.garterio.moyenneLyceen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Observes a LiveData and runs the main looper until it emits a value that passes the check. */
public final class LiveDataValues {

    /**
     * Returns the first newest value that passes, or fails with an AssertionError that lists every
     * value seen if none passes within 10 seconds.
     */
    public static <T> T await(LiveData<T> data, Predicate<T> wanted) throws InterruptedException {
        List<T> values = new ArrayList<>();
        Observer<T> observer = values::add;
        data.observeForever(observer);
        try {
            long end = System.currentTimeMillis() + 10000;
            // Only the newest value counts, so an earlier match that a later emission replaced
            // keeps the loop going.
            while (values.isEmpty() || !wanted.test(values.get(values.size() - 1))) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("no wanted value among " + values);
                }
                Thread.sleep(5);
                // LiveData delivers on the main thread, and Robolectric runs that thread only when
                // told to idle.
                ShadowLooper.idleMainLooper();
            }
            return values.get(values.size() - 1);
        } finally {
            // Removed on both success and failure, so the observer does not keep collecting into a
            // list nobody reads.
            data.removeObserver(observer);
        }
    }
}
