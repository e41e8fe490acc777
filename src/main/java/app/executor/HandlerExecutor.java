package app.executor;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Adapts an Android Handler to the Executor interface: each submitted command is posted to the
 * handler's message queue and runs on that handler's looper thread.
 */
public final class HandlerExecutor implements Executor {

    public final Handler handler;

    public HandlerExecutor(Handler handler) { this.handler = handler; }

    @Override
    public final void execute(Runnable command) { handler.post(command); }
}
