/*
 * Holds the decoder plus its own clones of the first-frame reference and the per-frame references
 * taken from a FrameLoadJob. The job closes its originals right after construction, so these
 * clones keep the bitmaps alive.
 */
package app.image.gif;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import refs.SharedReference;

public final class AnimatedFrameState {

    public final AnimatedImageDecoder decoder;

    public ArrayList frames;

    public SharedReference<Bitmap> firstFrame;

    /**
     * Cloning here is what lets FrameLoadJob.build close the job's references without losing the
     * bitmaps held by this state.
     */
    public AnimatedFrameState(FrameLoadJob job) {
        AnimatedImageDecoder decoder = (AnimatedImageDecoder) job.owner;
        decoder.getClass();
        this.decoder = decoder;

        this.firstFrame = SharedReference.cloneOrNull((SharedReference) job.source);
        this.frames = SharedReference.cloneAllOrNull((List) job.frameList);
        Object obj = job.key;
    }
}
