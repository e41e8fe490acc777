package app.iot;

import java.util.ArrayList;

/**
 * Callback that receives a loaded list as a raw ArrayList of unspecified elements.
 */
public interface ListLoadListener {
    void onListLoaded(ArrayList list);
}
