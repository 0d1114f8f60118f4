/*
 * Keeps a text log in the app-private file RLog.txt and uploads its content through a Retrofit
 * service. setLog appends or overwrites timestamped lines, and sendLog reads the whole file, wraps
 * it in a header and footer, and passes it to requestLog. The shared isUpload flag marks an upload
 * in flight: while it is set, requestLog refuses a second upload and setLog holds appended logs in
 * cacheLogs. A successful response calls clear, which rewrites the file with a short message and
 * then writes out the held logs.
 */
package cn.brivotro.legworklibrary.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.brivotro.legworklibrary.RL_SubApp;
import cn.brivotro.legworklibrary.entity.RL_LogEntity;
import cn.brivotro.legworklibrary.network.RL_AllService;
import cn.brivotro.legworklibrary.network.RL_RequestClient;
import cn.brivotro.legworklibrary.network.result.RL_LogArrayResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RL_LogUtil {
    private final String LogName="RLog.txt";
    /**
     * Format for the "Date:" prefix of each line and for the date in the upload header; it has no
     * year.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");

    /**
     * Log texts set aside by setLog during an upload; clear writes them after its message and then
     * empties the list.
     */
    private List<String> cacheLogs = new ArrayList<>();

    private static RL_LogUtil instance;
    private boolean isUpload;
    public RL_LogUtil() {
    }
    /**
     * Lazily creates the shared instance, checking again inside the lock so that concurrent first
     * callers get the same object.
     */
    public static RL_LogUtil newInstance() {
        if (instance == null) {
            synchronized (RL_LogUtil.class) {
                if (instance == null) {
                    instance = new RL_LogUtil();
                }
            }
        }
        return instance;
    }

    private void requestLog(String log) {
        if(isUpload) {
            Log.d("RL_LogUtil", "log正在上传");
            return;
        }
        Log.d("RL_LogUtil", "requestLog");
        // Set before enqueue so that a second sendLog during the request returns early; each
        // callback path resets it.
        isUpload = true;
        Map<String, Object> params = new HashMap<>();
        params.put("log", log);
        Retrofit retrofit = RL_RequestClient.getRetrofitHttpClient();
        Call<RL_LogArrayResult> call = retrofit.create(RL_AllService.class).printLogBluetooth(log);
        call.enqueue(new Callback<RL_LogArrayResult>() {
            @Override
            public void onResponse(Call<RL_LogArrayResult> call, Response<RL_LogArrayResult> response) {
                isUpload = false;
                RL_LogArrayResult arrayResult = response.body();
                if (arrayResult != null) {
                    if(arrayResult.getStatus() != null) {
                        // Only the status "SUCCEED" empties the file. Any other status leaves the
                        // file as it is and shows the result's message as a toast when there is
                        // one.
                        if ("SUCCEED".equals(arrayResult.getStatus())) {
                            isUpload = false;
                            RL_LogUtil.this.clear("log上传成功");
                        } else {
                            isUpload = false;
                            RL_LogEntity entity = arrayResult.getResult();
                            if(entity != null && entity.getMessage() != null)
                                Toast.makeText(RL_SubApp.getAppContext(), entity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RL_LogArrayResult> call, Throwable t) {
                // On a network failure the file is left unchanged, so the next sendLog sends the
                // same content again.
                isUpload = false;
            }
        });
    }
    public void setLog(final String log, int mode) {
        String msg = "Date:" + dateFormat.format(new Date()) + " Log:" + log + "\n";
        // Only appends of non-empty text are held back during an upload, and they are stored
        // without the date prefix. Any other mode writes to the file at once.
        if(isUpload && mode == Context.MODE_APPEND && !TextUtils.isEmpty(log)){
            cacheLogs.add(log);
            Log.d("RL_LogUtil", "log上传中，缓存当前log");
            return;
        }

        try {
            // Context.MODE_APPEND adds to the file and MODE_PRIVATE replaces it; errors are
            // printed and dropped.
            FileOutputStream out = RL_SubApp.getAppContext().openFileOutput(LogName,
                    mode);
            out.write(msg.getBytes());
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void clear(String defaultString) {
        Log.d("RL_LogUtil", "log clear");
        try {
            FileOutputStream out = RL_SubApp.getAppContext().openFileOutput(LogName,
                    Context.MODE_PRIVATE);
            // A null message is written as empty text, so clear(null) leaves only the cached logs
            // in the file.
            defaultString = defaultString == null ? "" : defaultString;
            out.write(defaultString.getBytes());
            if(cacheLogs != null && cacheLogs.size() > 0){
                Log.d("RL_LogUtil", "cache log写入文件");
                StringBuffer sb = new StringBuffer();
                for(String msg : cacheLogs){
                    sb.append(msg);
                }
                out.write(sb.toString().getBytes());
                cacheLogs.clear();
            }
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendLog() {
        if (RL_SubApp.getAppContext() == null) {
            return;
        }
        Log.d("RL_LogUtil", "sendLog");
        String path = RL_SubApp.getAppContext().getFilesDir().getAbsolutePath()+"/"+LogName;
        File file = new File(path);
        // Above 10 * 1024 * 1024 = 10485760 bytes, the file is replaced with a notice and nothing
        // is uploaded on this call.
        if(file.exists() && file.length() > 10 * 1024 * 1024) {
            clear("log文件过大已删除");
            return;
        }
        try {
            FileInputStream in = RL_SubApp.getAppContext().openFileInput(LogName);
            StringBuffer sb = new StringBuffer();
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len = 0;
            // Reads the whole file into memory, 1024 bytes at a time, before building the upload
            // text.
            while ((len=in.read(buf))!=-1){
                outputStream.write(buf, 0, len);
            }
            // An empty file sends nothing.
            if (!"".equals(outputStream.toString())) {
                sb.append("\n")
                        .append("========================Android Log Start========================\n")
                        .append("====================  Legwork V0.0.12  =====================\n")
                        .append("=======================  Box 0.2.6  =======================\n")
                        .append("======================  " + dateFormat.format(new Date())
                                + "  =========================\n")
                        .append(outputStream.toString())
                        .append("======================= Android Log End  ========================\n");
                requestLog(sb.toString());
            }
            in.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
