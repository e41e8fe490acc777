/*
 * View side of DanhMuc; the presenter hands itself over through onResult.
 */
package app.danhmuc;

import app.base.ResultCallback;

public interface DanhMucView extends ResultCallback<DanhMucPresenter> {
}
