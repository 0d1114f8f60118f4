package cn.brivotro.legworklibrary;

import android.content.Context;

import cn.brivotro.legworklibrary.module.controlcar.RL_ControlCarLayout;
import cn.brivotro.legworklibrary.module.returncar.RL_ReturnCarSettingTip;
import cn.brivotro.legworklibrary.module.returncar.RL_ReturnTheCarTip;
import cn.brivotro.legworklibrary.network.RL_RequestClient;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Entry of the car-control library: the host app registers its context and the server
 * environment at start, and hands over the logged-in user before controlling or returning a car.
 */
public class RL_SubApp {

    private static final String VERSION = "1.0.0";

    /** The key the library signs its requests with; the server holds the same key. */
    private static final String PASSWORD = "legwork-sign-key";

    /** Whether the library writes its debug log. */
    public static boolean enbaleDebugLog = false;

    private static Context appContext;
    private static String userId;
    private static String mobile;

    public static void registerApp(Context context) {
        // Keeps the application context rather than the caller's, so this static field never holds
        // on to an activity.
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 1 is the production server; any other value the test server.
     */
    public static void setNetWorkEnvironment(int environment) {
        // Setting the address also drops the built client, so the next request goes to the new
        // server.
        RL_RequestClient.setBaseUrl(environment == 1 ? "https://legwork.example/" : "https://legwork-test.example/");
    }

    public static String version() {
        return VERSION;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String userId) {
        RL_SubApp.userId = userId;
    }

    public static String getMobile() {
        return mobile;
    }

    public static void setMobile(String mobile) {
        RL_SubApp.mobile = mobile;
    }

    public static String getPassword() {
        return PASSWORD;
    }

    /**
     * Signature of a request: the lower-case hex MD5 of the endpoint path, then the parameters
     * sorted by name as "name=value" joined with "&", then the key. For example path
     * "/interfaces/getAuthKey", {vin=V1, aid=7} and key K sign "/interfaces/getAuthKeyaid=7&vin=V1K".
     */
    public static String getSignCheckContentV1(Map<String, ?> params, String path, String password) {
        StringBuilder content = new StringBuilder(path);
        // Starts empty so no "&" comes between the path and the first pair; with no params the
        // content is just the path followed by the key.
        String separator = "";
        // TreeMap sorts names in String order, where upper case comes before lower case. A null
        // name throws here, and a null value is written as "null".
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
            content.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
            separator = "&";
        }
        content.append(password);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.toString().getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as positive, and %032x pads with leading zeros, so the
            // result is always 32 hex digits. A digest starting with byte 0x0a gives "0a…", not
            // "a…".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has to provide MD5, so this is not expected; it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the return-car confirmation for the order; the callback gets the outcome once the
     * order is finished.
     */
    public static void beginBackCar(Context context, boolean isExceptionFinish, String vin, String orderNumber,
                                    RL_ControlCarLayout btnView, RL_ReturnTheCarTip.ReturnOrFinishCallBack callBack) {
        // The dialog is shown at once, so context must be able to show a dialog, such as an
        // activity, and the call must run on the main thread.
        new RL_ReturnCarSettingTip(context, isExceptionFinish, vin, orderNumber, btnView, callBack).tipShow();
    }
}
