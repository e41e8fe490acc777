/*
 * Function that, once a response arrives, asks the OTP presenter's session store to log in with
 * the stored OTP content and phone number, and returns the result of that call. The constructor
 * sets owner, arg and extra to the presenter, the OTP content and the phone number.
 */
package app.callback2;

import com.briveren.it3.ralvaza.data.model.base.BaseResponse;

import app.registration.OtpPresenter;

import app.util.function.ThrowingFunction;

import widget.CalendarViewWidget.OnDateSelectedListener;

public final class ResponseMapper implements OnDateSelectedListener, ThrowingFunction {
    public final int kind;
    public final Object owner;
    public final Object arg;
    public final Object extra;

    @Override
    public final void invoke(Object listener) {
        // Kind 0 and every other kind perform the same cast.
        switch (this.kind) {
            case 0: {
                ((ResultHolder) listener).getClass();
                break;
            }
            default: {
                ((ResultHolder) listener).getClass();
                break;
            }
        }
    }

    @Override
    public final Object apply(Object value) {
        OtpPresenter presenter = (OtpPresenter) this.owner;

        String otpContent = (String)this.arg;
        String phoneNumber = (String)this.extra;
        BaseResponse baseResponse = (BaseResponse) value;

        // The value is cast to BaseResponse above, so an input of any other type throws before
        // login is called.
        return presenter.sessionStore.login(otpContent, phoneNumber);
    }

    public ResponseMapper(Object owner, Object arg, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
        this.extra = extra;
    }
}
