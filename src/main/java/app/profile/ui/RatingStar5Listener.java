/*
 * Handles a tap on the last of five rating icons. It stores 5 in the given AtomicInteger and shows
 * only icon 5 active. Icons 1 to 4 are disabled, so 5 is one level rather than five filled stars.
 */
package app.profile.ui;

import android.view.View;
import android.widget.ImageView;

import com.briveren.it3.ralvaza.R;

import java.util.concurrent.atomic.AtomicInteger;

// Chọn mức đánh giá 5 và cập nhật biểu tượng các mức.
public class RatingStar5Listener implements View.OnClickListener {
    public final AtomicInteger rating;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public RatingStar5Listener(
            AtomicInteger rating,
            ImageView star1,
            ImageView star2,
            ImageView star3,
            ImageView star4,
            ImageView star5) {
        this.rating = rating;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public void onClick(View v) {
        // A second tap on 5 changes nothing. Otherwise the value becomes 5 and all five images are
        // replaced; for example, from 2, icon 2 turns disabled and icon 5 turns active.
        if (rating.get() != 5) {
            rating.set(5);
            star1.setImageResource(R.drawable.ic_danhgia1_disabled);
            star2.setImageResource(R.drawable.ic_danhgia2_disabled);
            star3.setImageResource(R.drawable.ic_danhgia3_disabled);
            star4.setImageResource(R.drawable.ic_danhgia4_disabled);
            star5.setImageResource(R.drawable.ic_danhgia5);
        }
    }
}
