/*
 * Holds a string and a mode; apply either makes one of three service calls with it or, in the last
 * mode, builds a ChannelData around a single TinNhan it is given.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.model.chat.ChannelData;
import com.briveren.it3.ralvaza.data.model.chat.TinNhan;
import com.briveren.it3.ralvaza.data.model.chat.TinNhanChuaDoc;
import com.briveren.it3.ralvaza.data.service.CatalogService;
import com.briveren.it3.ralvaza.data.service.PatientService;
import com.briveren.it3.ralvaza.data.service.core.QLHKService;

import java.util.ArrayList;

// Generic single-argument call; the last mode wraps a single message into a channel.
public final class MiscServiceCall implements ThrowingFunction {

    public final int mode;
    public final String argument;

    public MiscServiceCall(String argument, int mode) {
        this.mode = mode;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object service) {
        // Modes 0 to 2 expect a service as input. Any other mode expects a TinNhan and returns a
        // ChannelData directly rather than a service call.
        switch (mode) {
            case 0:
                return ((CatalogService) service).getDmBacSi(argument);
            case 1:
                return ((PatientService) service).xoaDiUng(argument);
            case 2:
                return ((QLHKService) service).dungChiaSe(argument);
            default:
                // The channel starts with an empty message list and a new TinNhanChuaDoc; the
                // given TinNhan is the third argument.
                return new ChannelData(argument, new ArrayList(), (TinNhan) service, new TinNhanChuaDoc());
        }
    }
}
