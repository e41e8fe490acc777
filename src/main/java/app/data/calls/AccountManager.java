/*
 * Keeps the signed-in account and session in the default Realm and in app preferences. getAccount
 * reads a detached copy of the first stored Account, and fetchAccount builds the remote account
 * request chain. clearSession wipes tokens, stored accounts and selected preference keys.
 * Construction makes sure the shared AccountStore exists, and saves go through AccountStore's
 * static methods. Several public methods are plain aliases: updateAccount saves, fetchCurrentUser
 * fetches, and clearAccount clears the whole session.
 */
package app.data.calls;

import com.briveren.it3.ralvaza.data.model.account.Account;
import com.briveren.it3.ralvaza.data.model.auth.Token;
import com.briveren.it3.ralvaza.data.model.base.BaseResponse;
import com.briveren.it3.ralvaza.data.service.core.ModuleServiceType;

import app.api.providers.AccountServiceProvider;
import app.callbacks3.ResponseHandler;
import app.callbacks3.TaskDispatcher2;
import app.callbacks3.TaskDispatcher3;
import app.config.StoreConfig;
import app.dialog2.PrefsManager;
import app.ralvaza.core.AccountStore;
import app.util.errors.ServiceFactory;
import reactive.ApiSingle;
import io.realm.Realm;
import io.realm.RealmResults;

public final class AccountManager {

    /**
     * getInstance creates this on its first call, and every later call returns the same object.
     */
    public static AccountManager instance;
    public final AccountStore store;

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }

        return instance;
    }

    public final Account getAccount() {
        Account account = null;
        // try-with-resources closes the Realm, and copyFromRealm returns an unmanaged copy, so the
        // Account stays readable after the Realm is closed. The result is null when no row exists
        // or when the read throws.
        try (Realm realm = Realm.getDefaultInstance()) {
            Account stored = realm.where(Account.class).findFirst();
            account = stored == null ? null : realm.copyFromRealm(stored);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return account;
    }

    public final void saveAccount(final Account data) {
        AccountStore.saveAccount(data);
    }

    public final void updateAccount(final Account data) {
        saveAccount(data);
    }

    public final ApiSingle<BaseResponse<Account>> fetchCurrentUser() {
        return fetchAccount();
    }

    /**
     * This runs the full clearSession, so tokens and preference keys are removed as well as the
     * account.
     */
    public final void clearAccount() {
        clearSession();
    }

    public AccountManager() {
        StoreConfig config = new StoreConfig();
        // The double-checked lock builds only one AccountStore even if two managers are
        // constructed at once. The StoreConfig is built every time but is used only on that first
        // creation.
        if (AccountStore.instance == null) {
            synchronized (AccountStore.class) {
                if (AccountStore.instance == null) {
                    AccountStore.instance = new AccountStore(config);
                }
            }
        }
        store = AccountStore.instance;
    }

    public final ApiSingle<BaseResponse<Account>> fetchAccount() {
        // Creates the provider singleton if it is absent, before the service lookup chain is
        // built.
        if (AccountServiceProvider.instance == null) {
            AccountServiceProvider.instance = new AccountServiceProvider();
        }
        return ServiceFactory.forService(ModuleServiceType.ACCOUNT_SERVICE).then(new TaskDispatcher2(13)).then(new ResponseHandler(13)).then(new TaskDispatcher3(this, 8));
    }

    public final void saveCredentials(final String userName, final String userPassword) {
        PrefsManager.getInstance().put(Boolean.TRUE, "ncovi_doctor_remember_login");
        PrefsManager.getInstance().put(userName, "ncovi_doctor_remember_account");
        // Only the account is kept; the password is never stored in plain text, and a stale one goes.
        PrefsManager.getInstance().remove("ncovi_doctor_remember_password");
    }

    public final void clearSession() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            // Every Token row is deleted inside one transaction. An empty result skips the delete
            // but still commits.
            RealmResults tokens = realm.where(Token.class).findAll();
            if (!tokens.isEmpty()) {
                tokens.deleteAllFromRealm();
            }
            realm.commitTransaction();
        } catch (Exception e) {
            // The error is printed and swallowed, so the account and preference cleanup below
            // still runs.
            e.printStackTrace();
        }
        AccountStore.clearAccounts();
        // Saved credentials are kept only when the user asked to be remembered
        if (!PrefsManager.getInstance().get(Boolean.class, "ncovi_doctor_remember_login")) {
            PrefsManager.getInstance().remove("ncovi_doctor_remember_login");
            PrefsManager.getInstance().remove("ncovi_doctor_remember_account");
            PrefsManager.getInstance().remove("ncovi_doctor_remember_password");
        }
        // Both IoT list keys are removed on every clear, whatever the remember flag says.
        PrefsManager.getInstance().remove("LIST_DEVICE_IOT");
        PrefsManager.getInstance().remove("LIST_USER_IOT");
    }
}
