/*
 * Serves two roles through shared fields, with their meaning set by the constructor. With a
 * decoder owner, build turns the source and frame-list references into an AnimatedFrameState. With
 * an uploader owner, execute applies a backend reply to the event store and reschedules. So build
 * fits only the decoder form and execute only the uploader form.
 */
package app.image.gif;

import java.util.List;

import backend.BackendReply;

import refs.SharedReference;

import sync.SyncGuard;

import transport.Destination;

import upload.EventUploader;

public final class FrameLoadJob implements SyncGuard.Section {
    public Object source;
    public Iterable frameList;
    public final Object owner;

    public Object key;
    public int loadIndex;

    public FrameLoadJob(AnimatedImageDecoder decoder) {
        this.owner = decoder;
    }

    public FrameLoadJob(EventUploader uploader, BackendReply reply, Iterable events, Destination destination, int attempt) {
        this.owner = uploader;
        this.source = reply;
        this.frameList = events;
        this.key = destination;
        this.loadIndex = attempt;
    }

    /**
     * The finally closes the job's references and nulls the fields even if construction throws, so
     * build works once. The state keeps its own clones.
     */
    public final AnimatedFrameState build() {
        AnimatedFrameState x;
        try {
            x = new AnimatedFrameState(this);
        } finally {
            SharedReference.closeSafely((SharedReference) this.source);
            this.source = null;
            SharedReference.closeAllSafely((List) this.frameList);
            this.frameList = null;
        }

        return x;
    }

    @Override
    public final Object execute() {
        EventUploader uploader = (EventUploader) this.owner;
        BackendReply reply = (BackendReply) this.source;
        Iterable events = this.frameList;
        Destination destination = (Destination) this.key;
        int attempt = this.loadIndex;
        // Status 2 marks the events failed and reschedules the destination with attempt + 1. Any
        // other status marks them succeeded.
        if (reply.status() == 2) {
            uploader.eventStore.markFailed(events);
            uploader.scheduler.schedule(destination, attempt + 1);
        } else {
            uploader.eventStore.markSucceeded(events);
            // Status 1 also sets the next allowed call time. For example, waitMillis 5000 at clock
            // 100,000 gives 105,000.
            if (reply.status() == 1) {
                uploader.eventStore.setNextCallTime(reply.waitMillis() + uploader.clock.now(), destination);
            }

            // If events are still pending, a new run is scheduled, starting again at attempt 1.
            if (uploader.eventStore.hasPending(destination)) {
                uploader.scheduler.schedule(destination, 1);
            }
        }

        return null;
    }
}
