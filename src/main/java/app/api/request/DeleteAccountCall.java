/*
 * Holds the token, phone and password for deleting an account; apply casts its argument to
 * AuthService and passes all three, packed into one DeleteAccount object, to xoaTaiKhoan.
 */
package app.api.request;

import com.briveren.it3.ralvaza.data.model.auth.DeleteAccount;
import com.briveren.it3.ralvaza.data.service.AuthService;

import app.util.function.ThrowingFunction;

public final class DeleteAccountCall implements ThrowingFunction {
    public final String token;
    public final String phone;
    public final String password;

    public DeleteAccountCall(String token, String phone, String password) {
        this.token = token;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public Object apply(Object api) {
        AuthService service = (AuthService) api;
        return service.xoaTaiKhoan(new DeleteAccount(token, phone, password));
    }
}
