package reactnative;

import java.util.ArrayList;

/**
 * Names shared by the React Native bridge tasks: the log tag and the callback that receives a list
 * of WritableMap rows under a key.
 */
public final class ReactTasks {
    public static final String TAG = "ReactTasks";

    private ReactTasks() {}

    public interface ListCallback {
        void sendListToCallback(String key, ArrayList list);
    }
}
