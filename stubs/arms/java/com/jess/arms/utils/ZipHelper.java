// Replacement for MVPArms (me.jessyan:arms, not served): decodes compressed HTTP bodies to UTF-8 text.
package com.jess.arms.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public final class ZipHelper {

    private ZipHelper() {
    }

    /** decompressForGzip */
    public static String d(byte[] compressed) throws IOException {
        return read(new GZIPInputStream(new ByteArrayInputStream(compressed)));
    }

    /** decompressToStringForZlib */
    public static String a(byte[] compressed) throws IOException {
        return read(new InflaterInputStream(new ByteArrayInputStream(compressed)));
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), Charset.forName("UTF-8"));
        }
    }
}
