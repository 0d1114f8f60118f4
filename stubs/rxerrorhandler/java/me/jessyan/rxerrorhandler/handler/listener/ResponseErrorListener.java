// Replacement for RxErrorHandler (me.jessyan:rxerrorhandler, not served): the app's listener that gets
// every error an ErrorHandleSubscriber receives.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
