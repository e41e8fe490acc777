package app.chat;

/**
 * The chat host's presenter as the support request screen holds it; ChatPresenterImpl is the one
 * implementation.
 */
public interface ChatPresenter extends FragmentRecorder {
}
