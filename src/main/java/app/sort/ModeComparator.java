/*
 * Orders objects by a field chosen by the final mode: mode 0 sorts by rank, highest first; mode 1
 * by time, smallest first; any other mode by score, smallest first. Both arguments must be the
 * type the mode casts to, or a ClassCastException is thrown.
 */
package app.sort;

import fd.Timed;
import id.Scores;

import java.util.Comparator;

public final class ModeComparator implements Comparator {
	public final int mode;

	// Constructor:
	public ModeComparator(final int mode) {
		super();
		this.mode = mode;
	}

	// Overridden Comparator methods:
	@Override
	public final int compare(final Object o0, final Object o1) {
		switch (this.mode) {
			case 0:
				// Higher rank sorts first.
				final Ranking.Ranked rr0 = (Ranking.Ranked) o0;
				final Ranking.Ranked rr1 = (Ranking.Ranked) o1;
				return Integer.compare(rr1.rank, rr0.rank);
			case 1:
				final Timed tm0 = (Timed) o0;
				final Timed tm1 = (Timed) o1;
				return Long.compare(tm0.time, tm1.time);
			default:
				final Scores.Scored sc0 = (Scores.Scored) o0;
				final Scores.Scored sc1 = (Scores.Scored) o1;
				// Float.compare puts NaN after every other score and -0.0 before 0.0.
				return Float.compare(sc0.score, sc1.score);
		}
	}
}
