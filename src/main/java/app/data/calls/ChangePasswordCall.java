/*
 * Holds three password strings. When applied to an AccountService, it sends them as one
 * ChangPasswordParam in the order old, new, confirm.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.model.auth.ChangPasswordParam;
import com.briveren.it3.ralvaza.data.service.AccountService;

import app.util.function.ThrowingFunction;

public final class ChangePasswordCall implements ThrowingFunction {
    public final String oldPassword;
    public final String newPassword;
    public final String confirmPassword;

    public ChangePasswordCall(final String oldPassword, final String newPassword, final String confirmPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public final Object apply(final Object service) {
        // A fresh parameter object is built on each apply, so the same instance can be applied
        // more than once.
        return ((AccountService) service).changePassword(new ChangPasswordParam(oldPassword, newPassword, confirmPassword));
    }
}
