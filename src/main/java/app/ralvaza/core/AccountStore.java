/*
 * Wraps one untyped value whose role is picked by the constructor and assumed by each method: a
 * date formatter for calendar titles, a listener set reached through currentInstance, or a queue.
 * Static helpers clear or replace the stored Account records in the default Realm, each inside its
 * own transaction.
 */
package app.ralvaza.core;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.briveren.it3.ralvaza.data.model.account.Account;

import app.calendar.CalendarTitleFormatter;
import app.status.DocumentTypeFragment;
import app.status.ProxyController;
import app.style.DateStyleBuilder;
import app.style.DateStyleFormatter;
import app.support.FlagState;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public final class AccountStore implements CalendarTitleFormatter {
    public static volatile AccountStore instance;
    public static AccountStore currentInstance;
    public Object value;

    // 5 holds a month/year title formatter, 7 a listener set, anything else a queue
    public AccountStore(int kind) {
        if (kind == 5) {
            DateStyleFormatter defaultFormatter = DateStyleFormatter.DEFAULT;

            DateStyleBuilder builder = new DateStyleBuilder();
            builder.appendPattern("LLLL yyyy");
            this.value = builder.build(Locale.getDefault());
        } else if (kind != 7) {
            this.value = new ArrayDeque();
        } else {
            this.value = new LinkedHashSet();
        }
    }

    public AccountStore(Object value) {
        this.value = value;
    }

    /**
     * Unboxing a null flag throws NullPointerException; otherwise the flag's value is not used,
     * and the store always gets a fresh FlagState.
     */
    public AccountStore(Boolean flag) {
        flag.booleanValue();
        this.value = new FlagState();
    }

    @Override
    public final CharSequence format(CalendarDay day) {
        // Works only on an instance built with kind 5; any other value fails the cast.
        return ((DateStyleFormatter) this.value).format(day.g);
    }

    /**
     * The transaction commits even when nothing was deleted; failures are printed and swallowed,
     * so callers cannot tell whether the delete happened.
     */
    public static final void clearAccounts() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            RealmResults results = realm.where(Account.class).findAll();
            if (!results.isEmpty()) {
                results.deleteAllFromRealm();
            }
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void addListener(DocumentTypeFragment listener) {
        // Does nothing while currentInstance is unset; when it is set, its value must be a Set,
        // such as the one kind 7 builds, or the cast fails. A listener already present is not
        // added twice.
        AccountStore current = AccountStore.currentInstance;
        if (current != null) {
            ((Set) current.value).add(listener);
        }
    }

    public static final void saveAccount(Account account) {
        // The clear and the save run in one transaction, so a failure keeps the stored accounts.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            RealmResults results = realm.where(Account.class).findAll();
            if (!results.isEmpty()) {
                results.deleteAllFromRealm();
            }
            realm.copyToRealm(account);
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifyListeners(ProxyController state) {
        // When the set comes from kind 7, listeners are called in the order they were first added,
        // because it is a LinkedHashSet.
        Iterator it = ((Set) this.value).iterator();
        while (it.hasNext()) {
            ((DocumentTypeFragment) it.next()).zobrazeno(state);
        }
    }
}
