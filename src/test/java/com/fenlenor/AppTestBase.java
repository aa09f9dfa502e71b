package com.fenlenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.camera.PhotoActivity;
import com.fenlenor.location.MyLocationService;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.utils.RetrofitClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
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

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Fragment f, int id, String s) {
        ((EditText) f.requireView().findViewById(id)).setText(s);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list that shows text among its visible texts, or null. */
    protected static View rowView(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) if (visibleTexts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        return null;
    }

    /** Taps the date field and picks the date in the date picker it opened. */
    protected static void pickDate(View field, LocalDate date) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs what, then leaves the screen on top, while the stand-in holds back its answers as a slow network
     * does; the answers come after. Returns the screen that was left.
     */
    protected Fragment leftBeforeItsReplies(FragmentActivity activity, Runnable what) {
        Fragment left;
        synchronized (ReflectionHelpers.getField(AppTestRunner.backend, "store")) {
            what.run();
            left = topFragment(activity);
            activity.getSupportFragmentManager().popBackStack();
            shadowOf(Looper.getMainLooper()).idle();
        }
        letCallsEnd();
        return left;
    }

    /** Waits until every progress dialog the screens showed is dismissed (their calls have answered). */
    protected static void waitForReplies() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitUntil("the replies", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /**
     * The order screen's product rows (the first category's two). Its price-list and category answers race: each
     * reloads the products, and the price list may ask before the category is known. So once they have answered,
     * the first category is tapped, as a user would, to settle the list.
     */
    protected static RecyclerView orderProducts(View add) {
        RecyclerView products = add.findViewById(R.id.recyclerView), categories = add.findViewById(R.id.recyclerViewCategories);
        waitUntil("the categories", () -> categories.getChildCount() > 0);
        waitForReplies();
        categories.getChildAt(0).performClick();
        waitForReplies();
        waitUntil("the products", () -> products.getChildCount() == 2);
        return products;
    }

    /** Waits until the image view shows the stand-in's picture at IMAGE_URL + rel (a 16x16 PNG of one colour from the name). */
    protected static void waitForImage(ImageView image, String rel) {
        int colour = 0xFF000000 | (rel.hashCode() & 0xFFFFFF);
        waitUntil("the image " + rel, () -> {
            Drawable dr = image.getDrawable();
            return dr instanceof BitmapDrawable && ((BitmapDrawable) dr).getBitmap().getWidth() == 16
                    && ((BitmapDrawable) dr).getBitmap().getPixel(0, 0) == colour;
        });
    }

    /** A GPS fix, a few seconds after the last one (the fused client keeps its fastest interval). */
    protected static void fix(double lat, double lng) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts the keys and values to the stand-in's own endpoint (set-up, read-back) and returns its JSON reply. */
    protected static JsonObject post(String endpoint, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2)
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(AppTestRunner.backend.getBaseUrl() + endpoint).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the photo view, takes the picture in the PhotoActivity it starts for a result and hands the result back. */
    protected static void takePhoto(Activity host, View photoView) {
        assertTrue("the photo view is shown", photoView != null);
        photoView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertTrue("the camera is started", started != null);
        assertEquals(PhotoActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity camera = Robolectric.buildActivity(PhotoActivity.class, started.intent).setup().get();
        tap(camera, R.id.camera_capture_button);
        waitUntil("the photo", camera::isFinishing);
        shadowOf(host).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void takePhoto(Activity host, int viewId) {
        takePhoto(host, host.findViewById(viewId));
    }

    private static File mediaDir;

    /**
     * JPEG files of the given names (one colour each) in dir, the device's images: listed by its media store
     * (MediaImages) as GallerynewActivity queries it, each readable through its content URI.
     */
    protected static void deviceImages(File dir, String... names) throws IOException {
        mediaDir = dir;
        Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        for (int i = 0; i < names.length; i++) {
            Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.rgb(40 * i, 120, 200));
            File f = new File(dir, names[i]);
            try (OutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(context().getContentResolver()).registerInputStreamSupplier(
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(i + 1)), () -> {
                        try {
                            return new FileInputStream(f);
                        } catch (FileNotFoundException e) {
                            throw new IllegalStateException(e);
                        }
                    });
        }
    }

    /** The device's media store: one row (_id, _data) per file of the images' folder, by name. */
    public static class MediaImages extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.ImageColumns.DATA});
            File[] files = mediaDir.listFiles();
            Arrays.sort(files);
            for (int i = 0; i < files.length; i++) c.addRow(new Object[]{i + 1, files[i].getAbsolutePath()});
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
