package app.booking6;

import app.base.Startable;

/**
 * @noinspection ALL
 */
public interface StepView
        extends Startable {
}
