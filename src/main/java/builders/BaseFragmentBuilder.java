package builders;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Collects a fragment's arguments, then builds the fragment with them.
 */
public abstract class BaseFragmentBuilder<B extends BaseFragmentBuilder<B, F>, F extends Fragment> {

    public final Bundle args = new Bundle();

    public abstract F build();
}
