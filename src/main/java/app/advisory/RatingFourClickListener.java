/*
 * Handles a click on the fourth rating star by showing stars one to four as checked, the fifth as
 * unchecked, and setting the fragment's rating to 4.
 */
package app.advisory;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.briveren.it3.ralvaza.R;

// Click listener cho button đánh giá sao thứ 4
public final class RatingFourClickListener implements View.OnClickListener {
    public final ResultListFragment fragment;
    /**
     * The five buttons are held in order, first to fifth, and read through ImageView locals in
     * onClick.
     */
    public final ImageButton star1;
    public final ImageButton star2;
    public final ImageButton star3;
    public final ImageButton star4;
    public final ImageButton star5;

    public RatingFourClickListener(ResultListFragment fragment, ImageButton star1, ImageButton star2,
                            ImageButton star3, ImageButton star4, ImageButton star5) {
        this.fragment = fragment;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public final void onClick(View v) {
        ResultListFragment fragment = this.fragment;
        ImageView star1 = this.star1;
        ImageView star2 = this.star2;
        ImageView star3 = this.star3;
        ImageView star4 = this.star4;
        ImageView star5 = this.star5;

        star1.setImageResource(R.drawable.ic_danhgia_check);
        star2.setImageResource(R.drawable.ic_danhgia_check);
        star3.setImageResource(R.drawable.ic_danhgia_check);
        star4.setImageResource(R.drawable.ic_danhgia_check);
        // The fifth star is reset explicitly, so an earlier five-star choice shows as four
        // afterwards.
        star5.setImageResource(R.drawable.ic_danhgia_uncheck);
        fragment.rating = 4;
    }
}
