/*
 * Runs submitted tasks one at a time, in submission order, on the wrapped executor.
 */
package app.compat;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public Runnable active;
    public final Object lock = new Object();
    public final ArrayDeque queue = new ArrayDeque();
    public final Executor executor;

    public SerialExecutor(BackgroundExecutor executor) {
        this.executor = executor;
    }

    /**
     * Starts the next queued wrapper, or leaves active null when the queue is empty so the next
     * execute call starts work again.
     */
    public final void scheduleNext() {
        synchronized (this.lock) {
            Runnable runnable = (Runnable) this.queue.poll();
            this.active = runnable;
            if (runnable != null) {
                this.executor.execute(runnable);
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            // Each task is wrapped in DispatchRunnable kind 0, which calls scheduleNext when the
            // task ends; a task is started here only when none is active.
            this.queue.add(new DispatchRunnable(this, 0, runnable));
            if (this.active == null) {
                scheduleNext();
            }
        }
    }
}
