/*
 * Bundles several callback roles into one object keyed by an integer kind and an optional target.
 * apply either builds a service call, such as adding an IoT share when the target is a
 * ThemChiaSeIOT, or unwraps a response through ApiErrors or ApiErrorMapper. accept shows shared
 * IoT records or clears the session after a device removal, and run renews the API session when it
 * is not active. fromBundle restores clipping properties, a thumb rating or a track-selection
 * override from a Bundle. The target-type checks in accept and apply run before any kind is
 * examined, so a target of those types takes precedence over the kind.
 */
package app.callbacks3;

import android.os.Bundle;

import app.data.calls.AccountManager;
import app.data.calls.SingletonHolder;
import app.data.calls.FileUploadRepository;
import app.data.calls.UnreadMessagesOrInsuranceCall;
import app.util.function.ThrowingConsumer;
import app.util.function.ThrowingFunction;
import app.util.function.ThrowingRunnable;
import logging.AppLogger;
import app.util.errors.ApiErrors;
import app.util.errors.ApiErrorMapper;
import app.util.errors.ServiceFactory;
import reactive.MappedObservable;
import com.google.common.base.Preconditions;
import primitives.IntConversions;
import reactive.ApiSingle;
import io.reactivex.schedulers.Schedulers;
import selection.TrackSelectionOverrides;
import app.session.ApiSession;
import source.TrackGroup;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.model.base.BaseResponseQLHK;
import com.briveren.it3.ralvaza.data.model.GsonQLHKUtils;
import com.briveren.it3.ralvaza.data.model.iot.HoSoIOT;
import com.briveren.it3.ralvaza.data.model.iot.ThemChiaSeIOT;
import com.briveren.it3.ralvaza.data.service.core.QLHKService;
import app.weldetra.IotSharePresenter;
import app.weldetra.WeldeTraActivity;
import com.briveren.it3.ralvaza.data.service.IoTService;
import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import java.io.File;
import java.util.Collections;

// Shared callback object; ampPlayerId selects which handler body runs.
public final class TaskDispatcher implements Bundleable.Creator, ThrowingFunction, ThrowingRunnable, ThrowingConsumer {
    /**
     * Chooses the branch in apply, run and fromBundle; accept never reads it.
     */
    public final int ampPlayerId;
    // Set only by the (target, id) constructor: the presenter for id 28, the request body for id 10.
    public final Object target;

    /**
     * Without a target it runs the same way for every id: it logs the removeDevice success message and clears the
     * session, and the response itself is not read.
     */
    @Override
    public final void accept(Object obj) {
        // The instanceof test decides this branch, not the kind, so any kind paired with an
        // IotSharePresenter target takes it.
        if (this.target instanceof IotSharePresenter) {
            // Id 28: the patients whose IoT records are shared with this account reach the screen.
            IotSharePresenter presenter = (IotSharePresenter) this.target;
            ((WeldeTraActivity) presenter.view).showIotRecords(GsonQLHKUtils.mapListFromLinkedTreeMap(((BaseResponseQLHK) obj).getResult(), HoSoIOT.class));
            return;
        }
        // The cast checks that the argument is a BaseResponse; any other type throws
        // ClassCastException before the session is cleared.
        BaseResponse baseResponse = (BaseResponse) obj;
        AppLogger.logger.d("DangNhapPresenter: removeDevice success!", new Object[0]);
        AccountManager.getInstance().clearSession();
    }

    /**
     * BaseResponse ids unwrap through ApiErrors.toResult, and ids 10 to 13 through ApiErrorMapper.
     * Ids 6 and 8 call a service, 15 makes a chat call, and the default uploads a File.
     */
    @Override
    public final Object apply(Object obj) {
        // A ThemChiaSeIOT target sends the share request through QLHKService whatever the kind, so
        // the argument must then be a QLHKService.
        if (this.target instanceof ThemChiaSeIOT) {
            return ((QLHKService) obj).themHoSoChiaSe((ThemChiaSeIOT) this.target);
        }
        switch (this.ampPlayerId) {
            case 3:
                return ApiErrors.toResult((BaseResponse) obj);
            case 4:
                return ApiErrors.toResult((BaseResponse) obj);
            case 5:
                return ApiErrors.toResult((BaseResponse) obj);
            case 6:
                return ((IoTService) obj).danhSachTheoDoiIot();
            case 7:
                return ApiErrors.toResult((BaseResponse) obj);
            case 8:
                return ((PatientService) obj).getDanhMucKhangNguyen();
            case 9:
                return ApiErrors.toResult((BaseResponse) obj);
            case 10:
                return ApiErrorMapper.toResult((BaseResponseQLHK) obj);
            case 11:
                return ApiErrorMapper.toResult((BaseResponseQLHK) obj);
            case 12:
                return ApiErrorMapper.toResult((BaseResponseQLHK) obj);
            case 13:
                return ApiErrorMapper.toResult((BaseResponseQLHK) obj);
            case 15: {
                String text = (String) obj;
                SingletonHolder.getInstance().getClass();
                // Kind 15 requests the text from the chat service with 0 as the second value, runs
                // the call on the io scheduler, and wraps it so that EventDispatcher kind 12,
                // built with the same text, maps the result.
                ApiSingle stream = ServiceFactory.getService(ModuleServiceType.CHAT_SERVICE).call(new UnreadMessagesOrInsuranceCall(text, 0));
                stream.getClass();
                ApiSingle scheduledStream = stream.subscribeOn(Schedulers.io());
                EventDispatcher mapper = new EventDispatcher(text, 12);
                return new MappedObservable<>(scheduledStream, mapper);
            }
            default: {
                // Any unlisted kind, e.g. 0 or 1, treats the argument as a File and returns the
                // repository's upload result.
                File file = (File) obj;
                FileUploadRepository.getInstance().getClass();
                return FileUploadRepository.upload(file);
            }
        }
    }

    /**
     * Every kind runs the same body: the session is renewed only when its state reports inactive,
     * and an active session is left alone.
     */
    @Override
    public final void run() {
        switch (this.ampPlayerId) {
            case 14:
                if (!ApiSession.state.isActive()) {
                    ApiSession.renew();
                }
                return;
            case 16:
                if (!ApiSession.state.isActive()) {
                    ApiSession.renew();
                }
                return;
            case 17:
                if (!ApiSession.state.isActive()) {
                    ApiSession.renew();
                }
                return;
            case 18:
                if (!ApiSession.state.isActive()) {
                    ApiSession.renew();
                }
                return;
            case 20:
                if (!ApiSession.state.isActive()) {
                    ApiSession.renew();
                }
                return;
            case 21:
                if (!ApiSession.state.isActive()) {
                    ApiSession.renew();
                }
                return;
            case 22:
                if (!ApiSession.state.isActive()) {
                    ApiSession.renew();
                }
                return;
            case 23:
                if (!ApiSession.state.isActive()) {
                    ApiSession.renew();
                }
                return;
            case 24:
                if (!ApiSession.state.isActive()) {
                    ApiSession.renew();
                }
                return;
            case 25:
                if (!ApiSession.state.isActive()) {
                    ApiSession.renew();
                }
                return;
            case 27:
                if (!ApiSession.state.isActive()) {
                    ApiSession.renew();
                }
                return;
            case 28:
                if (!ApiSession.state.isActive()) {
                    ApiSession.renew();
                }
                return;
            default:
                if (!ApiSession.state.isActive()) {
                    ApiSession.renew();
                }
                return;
        }
    }

    /**
     * Kind 0 rebuilds clipping properties, kind 1 a thumb rating, and any other kind a
     * track-selection override; keys come from each class's keyForField or from base-36 field
     * indices.
     */
    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.ampPlayerId) {
            case 0: {
                MediaEntry.Clipping.Builder builder = new MediaEntry.Clipping.Builder();
                // The start defaults to 0 and must not be negative; checkArgument throws
                // IllegalArgumentException for e.g. -5.
                long startPositionMs = bundle.getLong(MediaEntry.Clipping.keyForField(0), 0L);
                Preconditions.checkArgument(startPositionMs >= 0L);
                builder.startPositionMs = startPositionMs;
                // Long.MIN_VALUE is the default for a missing end and the only negative end
                // accepted; e.g. an end of 3000 passes and -1 throws.
                long endPositionMs = bundle.getLong(MediaEntry.Clipping.keyForField(1), Long.MIN_VALUE);
                Preconditions.checkArgument(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0L);
                builder.endPositionMs = endPositionMs;
                // The three boolean flags default to false when absent.
                builder.relativeToLiveWindow = bundle.getBoolean(MediaEntry.Clipping.keyForField(2), false);
                builder.relativeToDefaultPosition = bundle.getBoolean(MediaEntry.Clipping.keyForField(3), false);
                builder.startsAtKeyFrame = bundle.getBoolean(MediaEntry.Clipping.keyForField(4), false);
                return new MediaEntry.ClippingProperties(builder);
            }
            case 1:
                // The stored type marker must equal 3; a missing marker reads as -1 and fails the
                // check.
                Preconditions.checkArgument(bundle.getInt(ThumbRating.keyForField(0), -1) == 3);
                // Field 1 tells whether a rating is present: if true, the boolean from field 2
                // goes to the constructor; otherwise an unrated ThumbRating is built.
                return bundle.getBoolean(ThumbRating.keyForField(1), false) ? new ThumbRating(bundle.getBoolean(ThumbRating.keyForField(2), false)) : new ThumbRating();
            default: {
                // Integer.toString(n, 36) yields the keys "0" and "1" for fields 0 and 1.
                Bundle groupBundle = bundle.getBundle(Integer.toString(0, 36));
                // getClass() throws NullPointerException here when the group bundle is missing,
                // before any TrackGroup parsing.
                groupBundle.getClass();
                TrackGroup trackGroup = (TrackGroup) TrackGroup.CREATOR.fromBundle(groupBundle);
                // A missing track array gives an override with the group alone, and an empty array
                // gives an empty track list; otherwise the whole array is wrapped as a list, e.g.
                // [2,5] becomes tracks 2 and 5.
                int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
                return intArray == null ? new TrackSelectionOverrides.Override(trackGroup)
                        : new TrackSelectionOverrides.Override(trackGroup,
                        intArray.length == 0 ? Collections.emptyList()
                        : new IntConversions.IntArraySubList(0, intArray.length, intArray));
            }
        }
    }

    /**
     * The target stays null, so accept takes its session-clearing path and apply goes straight to
     * its kind switch.
     */
    public TaskDispatcher(int i) {
        this.ampPlayerId = i;
        this.target = null;
    }

    /**
     * With an IotSharePresenter or ThemChiaSeIOT target, accept or apply takes that target's
     * branch whatever the kind.
     */
    public TaskDispatcher(Object target, int i) {
        this.ampPlayerId = i;
        this.target = target;
    }
}
