package com.quarero.fawffs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.brivotro.legworklibrary.network.RL_RequestClient;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import stubserver.StubServer;

/**
 * Does the host's part for tests and StartApp: starts the stand-in server, points the app's "work"
 * domain and the car library's server address (RL_RequestClient) at it, launches activities the
 * way Android would and follows the ones they start.
 */
public class AppRunner {

    public final StubServer server;
    private Activity current;

    public AppRunner() {
        server = StubServer.start();
        // This runs in the constructor, before any activity starts, so the app's very first
        // request already goes to the test server.
        RetrofitUrlManager.getInstance().putDomain("work", server.url() + "tsl/api/work-order-plus/");
        // the COS replacement sends uploads to the stand-in server's /cos/ store
        System.setProperty("cos.endpoint", server.url() + "cos/");
        RL_RequestClient.setBaseUrl(server.url());
    }

    /**
     * Stops the server. ARouter, QCloudManager and LiveEventBus keep routes, Context, keys and
     * observers in statics that outlive the test's Application; they are cleared so the next test's
     * Application sets them up again, as a new process would.
     */
    public void stop() {
        server.stop();
        try {
            // Each of the two classes keeps its own hasInit flag. Both must read false, or the
            // next Application's init would not run again.
            for (String name : new String[]{"com.alibaba.android.arouter.launcher.ARouter",
                    "com.alibaba.android.arouter.launcher._ARouter"}) {
                java.lang.reflect.Field hasInit = Class.forName(name).getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.setBoolean(null, false);
            }
            // Clearing Warehouse drops the loaded route tables, so the next init loads them again
            // instead of adding to the old ones.
            java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            // QCloudManager keeps its Context and the server's COS keys in a static singleton
            java.lang.reflect.Field cloud = Class.forName("com.quarero.app.mobje.work.app.QCloudManager").getDeclaredField("instance");
            cloud.setAccessible(true);
            cloud.set(null, null);
            // LiveEventBus keeps each key's observers in a static map: the screens of an ended test
            // would still answer the next test's events
            java.lang.reflect.Field bus = Class.forName("com.jeremyliao.liveeventbus.LiveEventBus").getDeclaredField("BUS");
            bus.setAccessible(true);
            ((java.util.Map<?, ?>) bus.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // If a library update renames a field or class, the test fails loudly here instead of
            // passing state on to the next test.
            throw new AssertionError(e);
        }
    }

    /** Starts the manifest's launcher activity. */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return launch(intent);
    }

    public Activity launch(Intent intent) {
        // The previous activity is neither paused nor stopped; current simply moves to the new
        // one.
        current = Robolectric.buildActivity(activityClass(intent), intent).setup().visible().get();
        idle();
        return current;
    }

    /** Lets the main looper, its clock and the real clock (Rx timers, network) run for the given time. */
    public void run(long millis) throws InterruptedException {
        // The sleep lets background threads run in real time. idleFor then moves the paused main
        // looper's clock by the same amount, so run(4000) waits 4 s and also fires messages posted
        // up to 4 s ahead.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        follow();
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while network answers come in. */
    public void waitUntil(BooleanSupplier condition) {
        // The limit is 10 s in nanoseconds. nanoTime does not jump when the wall clock is changed.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting on " + (current == null ? "?" : current.getClass().getSimpleName())
                        + " showing " + texts(current));
            }
            idle();
            follow();
            try {
                // A short real pause between polls gives background threads time to post their
                // answers to the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts each activity that was started since the last call; returns the one in front. */
    public Activity follow() {
        Intent next;
        // Each launch can start more activities, so the loop runs until no started intent is left.
        // current ends as the last one launched.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            launch(next);
        }
        return current;
    }

    /**
     * The camera or gallery (the ImagePicker stand-in) the code just started from host for a result
     * hands back these image files, as a user taking or picking them would.
     */
    public void pickImages(Activity host, File... images) {
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // This takes the oldest started intent that was not yet followed. If another activity was
        // started before the picker, this check fails.
        if (request == null || !ImageGridActivity.class.getName().equals(request.getComponent().getClassName())) {
            throw new AssertionError("no picker was started, but " + request);
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        for (File image : images) {
            ImageItem item = new ImageItem();
            item.path = image.getPath();
            items.add(item);
        }
        // The image items travel in the picker's own extra. receiveResult then gives host the
        // picker's result code and intent, as onActivityResult would.
        request.putExtra(ImageGridActivity.EXTRAS_IMAGES, items);
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, request).setup().get();
        shadowOf(host).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    public Activity current() {
        return current;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Only explicit intents work here: an intent without a component makes getComponent()
            // return null and throws NullPointerException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible TextViews of the activity, top to bottom. */
    public static List<String> texts(Activity activity) {
        // A null activity gives an empty list, so the waitUntil timeout message can be built
        // before anything was launched.
        return activity == null ? new ArrayList<>() : texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The view and all views below it. */
    public static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        // The walk is breadth-first without recursion. out grows while it is walked, so index i
        // reaches every child added along the way.
        for (int i = 0; i < out.size(); i++) {
            if (out.get(i) instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) out.get(i)).getChildCount(); j++) out.add(((ViewGroup) out.get(i)).getChildAt(j));
            }
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view drops its whole subtree, so its children are skipped as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank labels do not shift the positions other tests compare
        // against.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The size is fixed at 480x800 px, so screenshots do not depend on the display size
        // Robolectric emulates.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // The result of mkdirs is ignored; if it fails, the stream below throws
        // FileNotFoundException.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
