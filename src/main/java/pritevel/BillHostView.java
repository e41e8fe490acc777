package pritevel;

import app.base.ResultCallback;

/** View của màn hình tổng hợp viện phí. */
public interface BillHostView extends ResultCallback<Object> {}
