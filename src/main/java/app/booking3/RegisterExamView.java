/*
 * Lets a RegisterExamPresenter be handed back to the screen through onResult.
 */
package app.booking3;

import app.base.ResultCallback;

public interface RegisterExamView extends ResultCallback<RegisterExamPresenter> {}
