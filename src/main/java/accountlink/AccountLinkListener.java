package accountlink;

/**
 * The account-link screens' host: the list's add icon opens the add screen, a linked account
 * opens the update screen, and a finished update ends the flow.
 */
public interface AccountLinkListener {
	   public void openAddFragment();
	   public void openUpdateFragment(AccountLinkDataInfo accountLinkDataInfo);
	   public void finishAccountLink();
	}
