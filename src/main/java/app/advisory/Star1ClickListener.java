/*
 * Sets a one-star rating: it shows the first star filled and the other four empty, then writes 1
 * into the owning fragment's rating field.
 */
package app.advisory;

import android.view.View;
import android.widget.ImageButton;

import com.briveren.it3.ralvaza.R;

public final class Star1ClickListener implements View.OnClickListener {
    public final ResultListFragment owner;
    public final ImageButton star1;
    public final ImageButton star2;
    public final ImageButton star3;
    public final ImageButton star4;
    public final ImageButton star5;

    public Star1ClickListener(ResultListFragment owner, ImageButton star1, ImageButton star2,
                              ImageButton star3, ImageButton star4, ImageButton star5) {
        this.owner = owner;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public final void onClick(View view) {
        star1.setImageResource(R.drawable.ic_danhgia_check);
        star2.setImageResource(R.drawable.ic_danhgia_uncheck);
        star3.setImageResource(R.drawable.ic_danhgia_uncheck);
        star4.setImageResource(R.drawable.ic_danhgia_uncheck);
        star5.setImageResource(R.drawable.ic_danhgia_uncheck);
        owner.rating = 1;
    }
}
