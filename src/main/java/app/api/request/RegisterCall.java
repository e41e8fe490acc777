/*
 * Carries registration input and, in apply, sends it as a RegisterParam to the AuthService it is
 * given.
 */
package app.api.request;

import com.briveren.it3.ralvaza.data.model.auth.RegisterParam;
import com.briveren.it3.ralvaza.data.service.AuthService;

import app.util.function.ThrowingFunction;

public final class RegisterCall implements ThrowingFunction {
    public final String phone;
    public final String email;
    public final String password;
    public final String name;

    public RegisterCall(String phone, String password, String name) {
        this.phone = phone;
        // The constructor has no email argument, so every RegisterParam built here carries a null
        // email.
        this.email = null;
        this.password = password;
        this.name = name;
    }

    @Override
    public Object apply(Object api) {
        AuthService service = (AuthService) api;
        return service.register(new RegisterParam(phone, email, password, name));
    }
}
