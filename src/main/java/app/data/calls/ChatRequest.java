/*
 * Carries one string and a mode; apply either makes one of three service calls with that string
 * or, in the last mode, builds a ChannelData from a list it is given.
 */
package app.data.calls;

import app.util.function.ThrowingFunction;
import com.briveren.it3.ralvaza.data.model.chat.ChannelData;
import com.briveren.it3.ralvaza.data.model.chat.TinNhan;
import com.briveren.it3.ralvaza.data.model.chat.TinNhanChuaDoc;
import com.briveren.it3.ralvaza.data.service.AuthService;
import com.briveren.it3.ralvaza.data.service.CatalogService;
import com.briveren.it3.ralvaza.data.service.PatientService;

import java.util.List;

// Generic single-argument query; the last mode wraps a message list into a channel.
public final class ChatRequest implements ThrowingFunction {

    public final int mode;
    public final String argument;

    public ChatRequest(String argument, int mode) {
        this.mode = mode;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object service) {
        // For modes 0 to 2 the input is a service, but any other mode treats the input as a List
        // of messages, so callers must pass the list rather than a service there.
        switch (mode) {
            case 0:
                return ((CatalogService) service).patientQuestions(argument);
            case 1:
                return ((PatientService) service).huyChiaSe(argument);
            case 2:
                // The literal "refresh_token" goes first and the held string second.
                return ((AuthService) service).getRefreshToken("refresh_token", argument);
            default:
                return new ChannelData(argument, (List) service, new TinNhan(), new TinNhanChuaDoc());
        }
    }
}
