/*
 * Captures the inputs for sending the one-time code of a phone change and, in apply, calls
 * guiOTPDoiSDT on the AccountService it is given.
 */
package app.api.request;

import com.briveren.it3.ralvaza.data.model.auth.ChangePhoneNumberParam;
import com.briveren.it3.ralvaza.data.service.AccountService;

import app.util.function.ThrowingFunction;

public final class ChangePhoneOtpCall implements ThrowingFunction {
    public final String token;
    public final String phone;
    public final String otp;
    public final String newPhone;

    public ChangePhoneOtpCall(String token, String phone, String otp, String newPhone) {
        this.token = token;
        this.phone = phone;
        this.otp = otp;
        this.newPhone = newPhone;
    }

    @Override
    public Object apply(Object api) {
        AccountService service = (AccountService) api;
        // Here the token goes inside ChangePhoneNumberParam, which is filled in the order token,
        // phone, otp, newPhone.
        return service.guiOTPDoiSDT(new ChangePhoneNumberParam(token, phone, otp, newPhone));
    }
}
