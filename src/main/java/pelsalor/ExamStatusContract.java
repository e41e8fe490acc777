/*
 * Marker contract whose ResultCallback carries an untyped Object.
 */
package pelsalor;

import app.base.ResultCallback;

public interface ExamStatusContract extends ResultCallback<Object> {
}
