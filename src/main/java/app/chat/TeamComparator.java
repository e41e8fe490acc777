/*
 * Orders teams so the most recent activity comes first. The arguments are swapped in Long.compare,
 * so a larger last_post_at sorts earlier.
 */
package app.chat;

import com.briveren.it3.ralvaza.data.model.chat.Team;

import java.util.Comparator;

//Sort teams by last post time descending
public final class TeamComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2)
    {
        Team t1 = (Team) obj1;
        Team t2 = (Team) obj2;
        return Long.compare(t2.getLast_post_at(), t1.getLast_post_at());
    }
}
