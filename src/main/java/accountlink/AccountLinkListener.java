package accountlink;

/**
 * Three progress hooks; nothing here fixes the order they are called in.
 */
public interface AccountLinkListener {
	   public void onStart();           
	   public void onStop(); 
	   public void onDone();        
	}
