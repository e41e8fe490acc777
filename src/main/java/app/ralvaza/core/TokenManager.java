/*
 * Holds one untyped value and implements several unrelated callbacks, each casting that value to
 * the type it needs: month labels for calendar titles, a WebView provider factory, a scheduled
 * future, a refresh runner or an event task. An instance therefore serves only the role that
 * matches what it was built with, and calling a method for another role throws ClassCastException.
 * Static helpers clear or replace the stored Token records in the default Realm.
 */
package app.ralvaza.core;

import android.text.SpannableStringBuilder;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.briveren.it3.ralvaza.data.model.auth.Token;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.concurrent.ScheduledFuture;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import app.auth.IndexAdapter;
import app.auth.RefreshRunner;
import app.boundary.BoundaryCaster;
import app.calendar.CalendarTitleFormatter;
import app.events.EventTask;
import app.sync.SyncGuard;
import app.verify.RefreshFailedException;
import app.webkit.WebViewFeatureProvider;

public final class TokenManager implements WebViewFeatureProvider, SyncGuard.Block, OnFailureListener, OnCompleteListener, CalendarTitleFormatter {
    public static volatile TokenManager instance;
    public Object value;

    public TokenManager(Object value) {
        this.value = value;
    }

    /**
     * At least 12 labels are required; format indexes them with day.g.month minus 1, so values 1 to 12
     * always fit.
     */
    public TokenManager(CharSequence[] dayLabels) {
        if (dayLabels == null) {
            throw new IllegalArgumentException("Label array cannot be null");
        } else if (dayLabels.length < 12) {
            throw new IllegalArgumentException("Label array is too short");
        } else {
            this.value = dayLabels;
        }
    }

    @Override
    public final CharSequence format(CalendarDay day) {
        // Month m picks label m minus 1, so month 3 of year Y gives the third label, a space, then
        // Y.
        return new SpannableStringBuilder().append(((CharSequence[]) this.value)[day.g.month - 1]).append(" ").append(String.valueOf(day.g.year));
    }

    public static final void clearTokens() {
        // The transaction commits even when nothing was deleted; failures are printed and
        // swallowed.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            RealmResults results = realm.where(Token.class).findAll();
            if (!results.isEmpty()) {
                results.deleteAllFromRealm();
            }
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void saveToken(Token token) {
        // The clear and the save share one transaction, so a failed save keeps the old token.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            RealmResults results = realm.where(Token.class).findAll();
            if (!results.isEmpty()) {
                results.deleteAllFromRealm();
            }
            realm.copyToRealm(token);
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String[] getSupportedFeatures2() {
        // Returns the factory's array as it comes.
        return ((WebViewProviderFactoryBoundaryInterface) this.value).getSupportedFeatures();
    }

    /**
     * Runs when the task finishes, whether it succeeded or not, and cancels the scheduled future
     * without interrupting it if it is already running.
     */
    @Override
    public final void onComplete(Task task) {
        ((ScheduledFuture) this.value).cancel(false);
    }

    @Override
    public final void onFailure(Exception exception) {
        // Only refresh failures reschedule; any other exception is ignored here.
        if (exception instanceof RefreshFailedException) {
            Logger logger = IndexAdapter.logger;
            logger.v("Failure to refresh token; scheduling refresh after failure");
            IndexAdapter refresher = ((RefreshRunner) this.value).refresher;
            // The delay is read as an int for the comparisons below but stored back as a long.
            int delay = (int) refresher.delaySeconds;
            long nextDelay;
            // Doubles the delay from 30 up to 960 seconds; 960 stays, anything else restarts at 30
            if (delay != 30 && delay != 60 && delay != 120 && delay != 240 && delay != 480) {
                nextDelay = delay != 960 ? 30L : 960L;
            } else {
                nextDelay = refresher.delaySeconds + refresher.delaySeconds;
            }
            refresher.delaySeconds = nextDelay;
            // With delaySeconds at 120 the next delay is 240, expiresAt becomes now plus 240000
            // ms, and the refresh task is posted with that same delay.
            refresher.expiresAt = DefaultClock.getInstance().currentTimeMillis() + refresher.delaySeconds * 1000L;
            // 43 is only the builder's starting capacity; longer text still fits.
            logger.v(new StringBuilder(43).append("Scheduling refresh for ").append(refresher.expiresAt).toString());
            refresher.handler.postDelayed(refresher.refreshTask, refresher.delaySeconds * 1000L);
        }
    }

    @Override
    public final Object execute() {
        // Delegates to the event task and returns whatever perform returns.
        return ((EventTask) this.value).perform();
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return BoundaryCaster.cast(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.value).getWebkitToCompatConverter());
    }
}
