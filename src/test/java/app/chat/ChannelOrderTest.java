package app.chat;

import static org.junit.Assert.assertEquals;

import com.briveren.it3.ralvaza.data.model.chat.Team;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The chat home lists the user's channels with the most recent post first. */
public class ChannelOrderTest {

    @Test
    public void channelsSortNewestPostFirstEvenFarApartInTime() {
        // As the chat service returns them (api/v4 users/me/channels): last_post_at in epoch millis.
        String json = "[{\"id\":\"a\",\"type\":\"O\",\"last_post_at\":1700000000000},"
                + "{\"id\":\"b\",\"type\":\"P\",\"last_post_at\":1710000000000},"
                + "{\"id\":\"c\",\"type\":\"D\",\"last_post_at\":0},"
                + "{\"id\":\"d\",\"type\":\"O\",\"last_post_at\":9000000000000000000}]";
        List<Team> teams = new Gson().fromJson(json, new TypeToken<ArrayList<Team>>() { }.getType());
        teams.sort(new TeamComparator());
        List<String> order = new ArrayList<>();
        for (Team t : teams) {
            order.add(t.getId());
        }
        assertEquals(List.of("d", "b", "a", "c"), order);
    }
}
