/*
 * Collects profile fields and, when applied to an AccountService, sends them as one
 * UpdateProfileParam built fresh on each call.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.model.account.UpdateProfileParam;
import com.briveren.it3.ralvaza.data.service.AccountService;

import app.util.function.ThrowingFunction;

public final class UpdateProfileCall implements ThrowingFunction {
    public final String fullName;
    public final String email;
    public final String phone;
    public final String address;
    public final String birthday;
    public final String gender;
    public final String avatarUrl;

    public UpdateProfileCall(final String fullName, final String email, final String phone, final String address, final String birthday, final String avatarUrl) {
        this.fullName = fullName;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.birthday = birthday;
        // No gender comes from the caller; it is always the empty string, placed between birthday
        // and avatar URL in the parameter's argument order.
        gender = "";
        this.avatarUrl = avatarUrl;
    }

    @Override
    public final Object apply(final Object service) {
        return ((AccountService) service).updateProfile(new UpdateProfileParam(fullName, email, phone, address, birthday, gender, avatarUrl));
    }
}
