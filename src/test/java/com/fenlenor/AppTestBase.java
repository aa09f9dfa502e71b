package com.fenlenor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;


import com.fenlenor.location.MyLocationService;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.utils.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the job tests share: the app started from its launcher against the backend stand-in. */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {

    /**
     * Each case starts from the seeded backend. The device grants the install-time permissions, and the
     * user here accepts every one the app asks for. Binding the location service (ActHome does once logged
     * in) hands over the service's own binder, as the device does.
     */
    @Before
    public void seededBackendAndDevice() throws Exception {
        AppTestRunner.backend.reset();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), MyLocationService.class),
                Robolectric.buildService(MyLocationService.class).create().get().onBind(new Intent()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(context().getPackageManager()
                .getPackageInfo(context().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** The app's calls still under way end while its screens are alive, not in the next case. */
    @After
    public void letCallsEnd() {
        Dispatcher calls = ((OkHttpClient) RetrofitClient.getInstance().callFactory()).dispatcher();
        waitUntil("the app's calls to end", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, with the clock, until cond holds; fails after about 20 s. */
    protected static void waitUntil(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The prefs that a successful login writes (Fragment_Login). */
    protected static void loggedInAs(String userId, String name, String type) {
        context().getSharedPreferences(ClassGlobal.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("user_id", userId).putString("user_name", name).putString("user_type", type)
                .putBoolean("is_login", true).commit();
    }

    /** Starts the launcher activity of the manifest (ActSplash) and lets it hand over to ActHome. */
    protected static ActHome startApp() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity splash;
        try {
            splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue("the splash finishes", splash.isFinishing());
        return Robolectric.buildActivity(ActHome.class, next).setup().get();
    }

    /** Logs in through the prefs that login writes, starts the app and waits for the role menu (getUserType). */
    protected static ActHome startLoggedIn(String userId, String name, String type) {
        loggedInAs(userId, name, type);
        ActHome home = startApp();
        View telecallerRow = home.findViewById(R.id.tr_Telecaller_farmer_list);
        View employeeRow = home.findViewById(R.id.trOrderHistory);
        waitUntil("the role menu", () -> telecallerRow.getVisibility() != employeeRow.getVisibility());
        return home;
    }

    /** Taps a row of the drawer (or any view) and runs what it posts. */
    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("view " + activity.getResources().getResourceEntryName(id) + " is shown", view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the top fragment is of the given class, and returns it. */
    protected static <T extends Fragment> T waitForFragment(FragmentActivity activity, Class<T> type) {
        waitUntil(type.getSimpleName(), () -> type.isInstance(topFragment(activity)) && topFragment(activity).isResumed());
        return type.cast(topFragment(activity));
    }

    protected static Fragment topFragment(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    /** The texts of the visible TextViews (buttons and fields too) under root, in layout order. */
    protected static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into target/&lt;name&gt;.png. */
    protected static File savePng(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
