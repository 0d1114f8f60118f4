// Replacement for Tencent COS (not served): a transfer that starts at once on a worker thread and reports its
// state, progress and result to the listeners set on it (on that thread, as the SDK does). A result listener
// set after the transfer ended still gets the result (the code sets it after the transfer has started).
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class COSXMLTask {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    protected final CosXmlRequest request;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;
    private volatile TransferStateListener stateListener;
    private boolean ended;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLTask(CosXmlRequest request) {
        this.request = request;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public synchronized void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
        if (ended) {
            report();
        }
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    void start() {
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                state(TransferState.IN_PROGRESS);
                try {
                    CosXmlResult done = execute();
                    state(TransferState.COMPLETED);
                    end(done, null, null);
                } catch (CosXmlClientException e) {
                    state(TransferState.FAILED);
                    end(null, e, null);
                } catch (CosXmlServiceException e) {
                    state(TransferState.FAILED);
                    end(null, null, e);
                }
            }
        });
    }

    private synchronized void end(CosXmlResult done, CosXmlClientException client, CosXmlServiceException service) {
        ended = true;
        result = done;
        clientException = client;
        serviceException = service;
        report();
    }

    private void report() {
        if (resultListener == null) {
            return;
        }
        if (result != null) {
            resultListener.onSuccess(request, result);
        } else {
            resultListener.onFail(request, clientException, serviceException);
        }
    }

    /** Does the transfer on the worker thread. */
    abstract CosXmlResult execute() throws CosXmlClientException, CosXmlServiceException;

    void progress(long complete, long target) {
        if (progressListener != null) {
            progressListener.onProgress(complete, target);
        }
    }

    private void state(TransferState state) {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }
}
