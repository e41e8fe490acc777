/*
 * Carries two ints that are forwarded unchanged: kind 0 calls ChatService.callGroupChannel, and
 * any other kind calls IoTService.danhSachDangKyBenhVien. The constructor takes kind last, after
 * both ints, and the service given to apply must match the kind.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.service.IoTService;
import com.briveren.it3.ralvaza.data.service.core.ChatService;

import app.util.function.ThrowingFunction;

public final class GroupChannelOrRegistrationCall implements ThrowingFunction {
    public final int kind;
    public final int first, second;

    public GroupChannelOrRegistrationCall(final int first, final int second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(final Object service) {
        switch (kind) {
            case 0:
                return ((ChatService) service).callGroupChannel(first, second);
            default:
                return ((IoTService) service).danhSachDangKyBenhVien(first, second);
        }
    }
}
