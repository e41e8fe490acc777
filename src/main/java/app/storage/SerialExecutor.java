package app.storage;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * <h3>Executor tuần tự tùy biến</h3>
 * <p>Chuyển phát công việc theo FIFO và đảm bảo chỉ một tác vụ thực thi tại một thời điểm.</p>
 */
public final class SerialExecutor implements Executor {
    /**
     * Null means no task is running, so the next execute call starts draining the queue.
     */
    public Runnable active;
    public final Executor delegate;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public SerialExecutor(Executor executor) {
        this.delegate = executor;
    }

    public final synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            delegate.execute(active);
        }
    }

    @Override
    public final synchronized void execute(Runnable task) {
        // Each task is wrapped so that scheduleNext runs even when the task throws; otherwise the
        // queue would stall.
        tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    scheduleNext();
                }
            }
        });

        // Starts a task only when none is active, which keeps runs one at a time and in FIFO
        // order.
        if (active == null) {
            scheduleNext();
        }
    }
}
