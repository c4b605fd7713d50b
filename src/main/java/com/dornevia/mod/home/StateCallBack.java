/*
 * Callback for reporting loading, success, or failure with a Reason.
 */
package com.dornevia.mod.home;

import com.dornevia.mod.core.delivery.Reason;

public interface StateCallBack {
    void onLoading();
    void onSuccess();
    void onError(Reason reason);
}
