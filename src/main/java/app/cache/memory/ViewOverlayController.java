/*
 * Serves three roles chosen by the constructor and the fields' contents: a lazily created overlay
 * drawable behind a View, a check whether stored events exist for a transport context, and a
 * MemoryCache decorator that reports lookups and stores to a listener. The View constructor leaves
 * first null for later overlay creation, while the two-argument one sets both fields. Each role
 * casts first and second to its own types, so an instance must only be used through the methods of
 * its own role.
 */
package app.cache.memory;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import g1.f1_2;
import g1.j0_2;

import java.util.WeakHashMap;

public final class ViewOverlayController implements MemoryCache, sb.l_2.a_2 {
    public Object second;
    public Object first;

    public ViewOverlayController(View targetView) {
        this.second = targetView;
    }

    public ViewOverlayController(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    // Creates the overlay drawable on first use and layers it under the view's current background.
    public final com.facebook.react.views.view.d_2 getOverlayDrawable() {
        // first doubles as the created flag: only the first call builds the drawable and replaces
        // the background, later calls return the same object.
        if (this.first == null) {
            this.first = new com.facebook.react.views.view.d_2(((View) this.second).getContext());
            Drawable background = ((View) this.second).getBackground();
            View view = (View) this.second;
            WeakHashMap<View, f1_2> viewAnimators = j0_2.a;
            j0_2.d_2.q(view, (Drawable) null);
            if (background == null) {
                View view2 = (View) this.second;
                j0_2.d_2.q(view2, (Drawable) this.first);
            } else {
                View view3 = (View) this.second;
                // In the LayerDrawable the overlay is element 0, so it is drawn first and the old
                // background is drawn over it.
                j0_2.d_2.q(view3, (Drawable) new LayerDrawable(new Drawable[]{(com.facebook.react.views.view.d_2) this.first, background}));
            }
        }
        return (com.facebook.react.views.view.d_2) this.first;
    }

    public final void setOverlayAlpha(int alpha) {
        // Alpha 0 with no overlay yet returns early so no drawable is created; any other case,
        // e.g. 128 on a fresh view, creates it, stores 128 in v and invalidates it to redraw.
        if (!(alpha == 0 && this.first == null)) {
            com.facebook.react.views.view.d_2 overlay = getOverlayDrawable();
            overlay.v = alpha;
            overlay.invalidateSelf();
        }
    }

    // Tells whether any event is stored for the transport context held in this instance.
    @Override
    public final Object apply(Object o) {
        sb.l_2 store = (sb.l_2) this.first;
        mb.k_2 context = (mb.k_2) this.second;
        SQLiteDatabase database = (SQLiteDatabase) o;
        jb.b_2 encoding = sb.l_2.n;
        store.getClass();
        // The context id is looked up in the passed database; with no id the answer is false and
        // no event query runs.
        Long contextId = sb.l_2.i(database, context);
        Boolean result;
        if (contextId == null) {
            result = Boolean.FALSE;
        } else {
            // LIMIT 1 stops at the first match, so moveToNext is true exactly when a row exists;
            // finally closes the cursor even if moveToNext throws.
            Cursor cursor = store.h().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
            try {
                result = cursor.moveToNext();
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public final boolean isCacheable(z7.g_2 buffer) {
        // Plain delegation to the wrapped cache, as in getSize and isRemovable; only the put and
        // get paths also notify the listener.
        return ((MemoryCache) this.first).isCacheable(buffer);
    }

    @Override
    public final j6.a_2 putAndNotify(z5.c_2 cacheKey, j6.a_2 bitmap) {
        ((CacheListener) this.second).onCachePut(cacheKey);
        // The listener hears about the put before the wrapped cache stores, so the event fires
        // even if the store throws.
        return ((MemoryCache) this.first).putAndNotify(cacheKey, bitmap);
    }

    @Override
    public final int getSize(c6.a_2 value) {
        return ((MemoryCache) this.first).getSize(value);
    }

    @Override
    public boolean isRemovable(t7.d_2.a_2 config) {
        return ((MemoryCache) this.first).isRemovable(config);
    }

    @Override
    public final j6.a_2 getOrNotify(z5.c_2 cacheKey) {
        j6.a_2 value = ((MemoryCache) this.first).getOrNotify(cacheKey);
        CacheListener listener = (CacheListener) this.second;
        // A null from the wrapped cache counts as a miss; the value is returned either way after
        // the listener runs.
        if (value == null) {
            listener.onCacheMiss(cacheKey);
        } else {
            listener.onCacheHit(cacheKey);
        }
        return value;
    }
}
