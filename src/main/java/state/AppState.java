package state;

/**
 * The app-wide state that ReenableClickTask refreshes: update() stamps the time of the last
 * refresh, which later readers compare against.
 */
public final class AppState {
    private static final AppState INSTANCE = new AppState();

    public volatile long lastUpdate;

    public static AppState get() {
        return INSTANCE;
    }

    public void update() {
        lastUpdate = System.currentTimeMillis();
    }
}
