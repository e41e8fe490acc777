/*
 * Holds two strings and a mode, and forwards them in order to IoTService.danhSachDoGanNhat for
 * mode 0 or to AuthService.authOtp otherwise.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.service.AuthService;
import com.briveren.it3.ralvaza.data.service.IoTService;

// Latest device readings or OTP authentication query.
public final class NearbyDeviceQuery implements ThrowingFunction {

    public final int mode;
    public final String argument;
    public final String secondArgument;

    public NearbyDeviceQuery(String argument, String secondArgument, int mode) {
        this.mode = mode;
        this.argument = argument;
        this.secondArgument = secondArgument;
    }

    @Override
    public final Object apply(Object service) {
        // Any mode other than 0, not only 1, takes the authOtp branch, so the input must then be
        // an AuthService.
        switch (mode) {
            case 0:
                return ((IoTService) service).danhSachDoGanNhat(argument, secondArgument);
            default:
                return ((AuthService) service).authOtp(argument, secondArgument);
        }
    }
}
