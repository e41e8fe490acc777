/*
 * Presenter contract for the terms screen: load terms by type, accept them, and start.
 */
package app.terms;

import app.base.Startable;

public interface TermsView extends Startable {

    void loadTermsOfType(boolean dieuKhoan);

    void acceptTerms();
}
