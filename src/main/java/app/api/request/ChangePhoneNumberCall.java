/*
 * Packages the inputs of a phone-number change so they can be run later as a ThrowingFunction:
 * apply casts its argument to AuthService and calls changePhoneNumber with the token plus a
 * ChangePhoneNumberParam holding old number, new number, one-time code and password.
 */
package app.api.request;

import com.briveren.it3.ralvaza.data.model.auth.ChangePhoneNumberParam;
import com.briveren.it3.ralvaza.data.service.AuthService;

import app.util.function.ThrowingFunction;

public final class ChangePhoneNumberCall implements ThrowingFunction {
    public final String token;
    public final String oldPhone;
    public final String newPhone;
    public final String otp;
    public final String password;

    public ChangePhoneNumberCall(String token, String oldPhone, String newPhone, String otp, String password) {
        this.token = token;
        this.oldPhone = oldPhone;
        this.newPhone = newPhone;
        this.otp = otp;
        this.password = password;
    }

    @Override
    public Object apply(Object api) {
        AuthService service = (AuthService) api;
        return service.changePhoneNumber(token, new ChangePhoneNumberParam(oldPhone, newPhone, otp, password));
    }
}
