/*
 * Contract for the terms screen, which receives its TermsView through ResultCallback.
 */
package app.terms;

import app.base.ResultCallback;

public interface TermsPresenter extends ResultCallback<TermsView> {
}
