package ripple;

import com.briveren.it3.ralvaza.R;

/**
 * The attributes of RippleCallBackground, in the order of the indices it reads.
 */
public final class Styleable {
    public static final int[] RippleCallBackground = R.styleable.RippleCallBackground;

    private Styleable() {
    }
}
