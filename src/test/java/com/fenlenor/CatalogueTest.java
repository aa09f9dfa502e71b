/*
 * Drives the home screen's drawer under Robolectric into the product catalogue, gallery,
 * notifications, contact and about screens, and checks what each fragment shows and what it
 * starts. Each test starts the app with startApp or startLoggedIn, taps a drawer row, then waits
 * for the expected fragment before it reads any views, so no assertion runs against a fragment
 * that is still being attached. Lists are read through row, which waits for a RecyclerView row
 * holding the given text. The slider's first visible clickable view is found by a depth-first
 * search in clickable.
 */
package com.fenlenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.fenlenor.making.activity.ActHome;
import com.fenlenor.making.fragment.Fragment_Category_Product;
import com.fenlenor.making.fragment.Fragment_ImageDisplayZoom;
import com.fenlenor.making.fragment.Fragment_ProductDetails;
import com.fenlenor.making.fragment.Fragment_ProductList;
import com.fenlenor.making.fragment.Fragment_Contact_Us;
import com.fenlenor.making.fragment.Fragment_Gallery;
import com.fenlenor.making.fragment.Fragment_Notifications;
import com.fenlenor.making.fragment.Fragment_Welcome;
import com.fenlenor.making.fragment.Fragment_ZoomImageGallery;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The product catalogue, gallery, notifications, contact us and about us, each from the drawer of the home screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CatalogueTest extends AppTestBase {

    /** The device binds the location service that ActHome starts for a logged-in user. */
    @Test
    public void productCatalogueFromCategoryToZoomedImage() {
        // A visitor start, with no login, is enough here. The chain from category to product list
        // to details to zoom is walked in one test because each screen is reached by clicking
        // something on the previous one.
        ActHome home = startApp();
        tap(home, R.id.tr_products);
        Fragment_Category_Product categories = waitForFragment(home, Fragment_Category_Product.class);
        // The category list uses the id rv_category, and the product list below uses the same id.
        RecyclerView list = categories.getView().findViewById(R.id.rv_category);
        View insecticides = row(list, "Insecticides");
        // Waiting for the category's expected image before clicking makes sure the row has
        // finished binding before it is tapped.
        waitForImage(insecticides.findViewById(R.id.iv_product), "category/insecticides.png");
        insecticides.findViewById(R.id.llCategory).performClick();

        Fragment_ProductList products = waitForFragment(home, Fragment_ProductList.class);
        RecyclerView productRows = products.getView().findViewById(R.id.rv_category);
        View neem = row(productRows, "Neem Shield");
        row(productRows, "Thrips Guard");
        // Both row calls above found their names, and this count rules out any third product in
        // the category.
        assertEquals(2, productRows.getAdapter().getItemCount());
        waitForImage(neem.findViewById(R.id.iv_product), "products/neem_shield_1.png");
        neem.findViewById(R.id.llCategory).performClick();

        Fragment_ProductDetails details = waitForFragment(home, Fragment_ProductDetails.class);
        View d = details.getView();
        WebView web = d.findViewById(R.id.webProductDescription);
        assertTrue(visibleTexts(d).contains("Neem Shield"));
        // The description is loaded into the WebView as HTML data, not as view text, so it is
        // checked through the shadow's last loaded data.
        assertEquals("<p>Azadirachtin 1500 ppm</p>", shadowOf(web).getLastLoadData().data);
        // The language switch reloads both the visible title and the WebView data. English is then
        // chosen again to check that the switch goes both ways.
        d.findViewById(R.id.tvMarathi).performClick();
        assertTrue(visibleTexts(d).toString(), visibleTexts(d).contains("नीम शील्ड"));
        assertTrue(shadowOf(web).getLastLoadData().data.contains("अझाडिरेक्टिन"));
        d.findViewById(R.id.tvEnglish).performClick();
        assertTrue(visibleTexts(d).contains("Neem Shield"));

        SliderLayout slider = d.findViewById(R.id.slider);
        // The slider fills its slides asynchronously, so the test waits until some visible view
        // inside it has a click listener, then clicks the first one found.
        waitUntil("a slide", () -> clickable(slider) != null);
        clickable(slider).performClick();
        Fragment_ImageDisplayZoom zoom = waitForFragment(home, Fragment_ImageDisplayZoom.class);
        // The zoom screen shows the product's first image, the same file its list row showed.
        waitForImage(zoom.getView().findViewById(R.id.imgDisplay), "products/neem_shield_1.png");
    }

    @Test
    public void galleryNewsImageZooms() {
        ActHome home = startApp();
        // The news items are shown without picking a tab, and it is the picture, not the whole
        // row, that opens the zoomed image.
        tap(home, R.id.tr_gallery);
        Fragment_Gallery gallery = waitForFragment(home, Fragment_Gallery.class);
        View news = row(gallery.getView().findViewById(R.id.rvGallery), "Field day at Baramati");
        ImageView picture = news.findViewById(R.id.ivGalleryImage);
        waitForImage(picture, "gallery/news_field_day.png");
        picture.performClick();
        Fragment_ZoomImageGallery zoom = waitForFragment(home, Fragment_ZoomImageGallery.class);
        waitForImage(zoom.getView().findViewById(R.id.imgDisplay), "gallery/news_field_day.png");
    }

    /** The other tabs: certificates show their description, a type without items says so. */
    @Test
    public void galleryTabsShowCertificatesWithDescriptionAndEmptyAudio() {
        ActHome home = startApp();
        tap(home, R.id.tr_gallery);
        View screen = waitForFragment(home, Fragment_Gallery.class).getView();
        RecyclerView rows = screen.findViewById(R.id.rvGallery);
        // The first load's row is waited for before switching tabs, so the certificate rows that
        // follow come from the tab switch and not from that first load.
        row(rows, "Field day at Baramati");
        screen.findViewById(R.id.btnCertificate).performClick();
        View iso = row(rows, "ISO 9001");
        assertTrue(visibleTexts(iso).toString(), visibleTexts(iso).contains("Quality management certificate"));
        screen.findViewById(R.id.btnAudio).performClick();
        // The audio type has no items: the empty-state text becomes visible and the list itself is
        // set to GONE, not just left empty.
        waitUntil("the empty audio tab", () -> screen.findViewById(R.id.tvNoRecordsFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rows.getVisibility());
    }

    @Test
    public void notificationsOfTheLoggedInUserNewestFirst() {
        // Notifications are fetched for the logged-in user id, and this user has two.
        ActHome home = startLoggedIn("101", "Ravi Patil", "Employee");
        tap(home, R.id.tr_notifications);
        RecyclerView list = waitForFragment(home, Fragment_Notifications.class).getView().findViewById(R.id.recyclerView);
        waitUntil("the notifications", () -> list.getChildCount() == 2);
        List<String> first = visibleTexts(list.getChildAt(0)), second = visibleTexts(list.getChildAt(1));
        // The newest comes first. Its expected date is built from today's clock in dd-MM-yyyy
        // followed by the fixed time, so the check does not depend on the day the test runs.
        assertTrue(first.toString(), first.contains("Route plan") && first.contains("Please submit next month's route plan.")
                && first.contains(new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + " 09:00 AM"));
        assertTrue(second.toString(), second.contains("Kharif meet"));
    }

    /** A visitor (not logged in) has none. */
    @Test
    public void notificationsEmptyForVisitor() {
        // A visitor has no user id, so the screen reports the empty result with a toast and lists
        // no rows.
        ActHome home = startApp();
        tap(home, R.id.tr_notifications);
        waitForFragment(home, Fragment_Notifications.class);
        waitUntil("the toast", () -> "No notifications found..!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void contactUsCallsAndMails() {
        ActHome home = startApp();
        tap(home, R.id.tr_contactus);
        View screen = waitForFragment(home, Fragment_Contact_Us.class).getView();
        // The real MapView opens; without Play services on this host it shows the library's notice, not the marker.
        assertTrue(screen.findViewById(R.id.mapView).isShown());
        // The second phone number starts ACTION_CALL with a tel: URI directly, with no dialer step
        // in between, while CALL_PHONE has not been denied.
        screen.findViewById(R.id.tvPhone2).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+910000000002", call.getDataString());
        screen.findViewById(R.id.tv_email1).performClick();
        // The email row starts a chooser that wraps an ACTION_SEND intent. The address travels as
        // a String array in EXTRA_EMAIL, and the subject is fixed.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("info@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Enquiry", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Once CALL_PHONE is denied, the first number only shows a toast. The next started
        // activity is null because the two intents above were already taken off the shadow's
        // queue.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        screen.findViewById(R.id.tvPhone1).performClick();
        assertEquals("Unable To Call.!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aboutUsWelcomes() {
        ActHome home = startApp();
        tap(home, R.id.tr_about_us);
        View screen = waitForFragment(home, Fragment_Welcome.class).getView();
        assertTrue(visibleTexts(screen).toString(), visibleTexts(screen).contains("Welcome to FenleNor"));
    }

    /** The row of the list that shows text (waits for the list to be laid out). */
    private static View row(RecyclerView list, String text) {
        // The wait proves that some laid-out row holds the text, and rowView is then run once more
        // to return that row.
        waitUntil("a row " + text, () -> rowView(list, text) != null);
        return rowView(list, text);
    }

    private static View clickable(View v) {
        // This is a depth-first search in child order. It returns the first view that has a click
        // listener and is itself VISIBLE, or null if there is none. The parents' visibility is not
        // checked.
        if (v.hasOnClickListeners() && v.getVisibility() == View.VISIBLE) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        return null;
    }
}
