/*
 * Keeps one stub content server per JVM, guarded by a synchronized started flag. Conditions are
 * polled by idling Robolectric's main looper between short sleeps. Callbacks posted to the main
 * looper run only when it is idled. Tests must therefore go through idleUntil, directly or through
 * loadedList and row, before reading fetched content.
 */
package com.obrarex.webseries.freemovie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubserver.StubContentServer;

/**
 * Test helper: the stub content server on the build's content.base.url, and waiting on the main
 * looper for what the app fetches.
 */
public final class StubServer {
    private static boolean started;

    private StubServer() {
    }

    /** Starts the stub server with stubs/content.json once; one already on the port is used as it is. */
    public static synchronized void start() throws IOException {
        if (!started) {
            // Robolectric's native graphics sets up its JNI class references on the first call that
            // takes a file descriptor. Made on a Glide thread after a failed decode, that set-up
            // aborts the JVM ("Class not found: java/nio/FloatBuffer"), so it is done here first.
            try (FileInputStream in = new FileInputStream("stubs/content.json")) {
                BitmapFactory.decodeFileDescriptor(in.getFD());
            }
            try {
                // The port comes from the content.base.url system property; the created server is
                // not kept, so creating it is the only step that starts it.
                new StubContentServer(Paths.get("stubs/content.json"), URI.create(System.getProperty("content.base.url")).getPort());
            } catch (BindException e) {
                // A stub server started by hand answers on this port already.
            }
            // This is set even after a BindException, so a busy port is never tried again in this
            // JVM.
            started = true;
        }
    }

    /** The screen's list (rl_list) once it shows that many items. */
    public static RecyclerView loadedList(Activity activity, int items) {
        RecyclerView list = activity.findViewById(R.id.rl_list);
        // The wait needs the exact count and at least one child, so a list that is still empty, or
        // holds a different count, keeps waiting.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == items && list.getChildCount() > 0);
        return list;
    }

    /** The row at that position of the list, once laid out. */
    public static View row(RecyclerView list, int position) {
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        // row waits only for a holder at that position, so callers scroll there first, as the
        // tests do before asking for row 12.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any idling, so one that already holds returns at once;
        // each round idles the looper and then sleeps 20 ms so background threads can progress.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
