package com.fenlenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.making.activity.ActHome;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Job: the start. The launcher splash hands over to the home screen, which lists the backend's product
 * categories. Also the README's start command: it prints what the screen shows and, once the category pictures
 * show, saves target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    @Test
    public void splashHandsOverToHomeListingCategories() throws Exception {
        ActHome home = startApp();
        RecyclerView categories = home.findViewById(R.id.rv_category);
        waitUntil("the categories", () -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        waitUntil("the rows", () -> categories.getChildCount() == 2);
        assertEquals(2, categories.getAdapter().getItemCount());
        waitForImage(rowView(categories, "Insecticides").findViewById(R.id.iv_product), "category/insecticides.png");
        waitForImage(rowView(categories, "Bio Stimulants").findViewById(R.id.iv_product), "category/bio stimulants.png");
        List<String> texts = visibleTexts(home.getWindow().getDecorView());
        System.out.println("Screen: " + texts);
        System.out.println("Saved " + savePng(home, "home").getAbsolutePath());
        assertTrue(texts.toString(), texts.contains("Insecticides") && texts.contains("Bio Stimulants"));
    }
}
