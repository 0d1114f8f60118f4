// Replacement for Tencent COS (not served): uploads a local file with one PUT Object request.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class COSXMLUploadTask extends COSXMLTask {
    private final CosXmlService service;
    private final File file;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        super(new CosXmlRequest("PUT", bucket, cosPath));
        this.service = service;
        this.file = new File(srcPath);
    }

    /**
     * The file always goes up in one PUT, whatever its size; the SDK's TransferManager switches to
     * a multipart upload for large files.
     */
    @Override
    CosXmlResult execute() throws CosXmlClientException, CosXmlServiceException {
        if (!file.isFile()) {
            throw new CosXmlClientException("upload file does not exist: " + file);
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        final MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                byte[] buf = new byte[8192];
                long done = 0;
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        sink.write(buf, 0, n);
                        done += n;
                        progress(done, file.length());
                    }
                }
            }
        };
        try (Response response = service.execute("PUT", request.bucket, request.cosPath, body)) {
            COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
            result.httpCode = response.code();
            result.httpMessage = response.message();
            result.accessUrl = service.getObjectUrl(request.bucket, request.cosPath);
            return result;
        }
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
