/*
 * The screen side of the declaration flow; through ResultCallback it receives a
 * DeclarationContract.
 */
package app.patientinfo;

import app.base.ResultCallback;

public interface DeclarationView extends ResultCallback<DeclarationContract> {

}
