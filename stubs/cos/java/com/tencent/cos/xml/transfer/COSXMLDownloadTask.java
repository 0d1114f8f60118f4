// Replacement for Tencent COS (not served): downloads an object with one GET Object request into a local file.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public class COSXMLDownloadTask extends COSXMLTask {
    private final CosXmlService service;
    private final File target;

    COSXMLDownloadTask(CosXmlService service, String bucket, String cosPath, String savePathDir, String saveFileName) {
        super(new CosXmlRequest("GET", bucket, cosPath));
        this.service = service;
        this.target = new File(savePathDir, saveFileName);
    }

    @Override
    CosXmlResult execute() throws CosXmlClientException, CosXmlServiceException {
        // The object always comes whole in one response and overwrites any file already at the
        // target, so a broken download starts again from zero; the SDK's download can resume from
        // a partly saved file.
        try (Response response = service.execute("GET", request.bucket, request.cosPath, null)) {
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new CosXmlClientException("cannot create " + dir);
            }
            long total = response.body().contentLength();
            long done = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    progress(done, total);
                }
            } catch (IOException e) {
                throw new CosXmlClientException(e.toString());
            }
            COSXMLDownloadTaskResult result = new COSXMLDownloadTaskResult();
            result.httpCode = response.code();
            result.httpMessage = response.message();
            result.accessUrl = service.getObjectUrl(request.bucket, request.cosPath);
            return result;
        }
    }

    public static class COSXMLDownloadTaskResult extends CosXmlResult {
    }
}
