/*
 * Shows one product, picked by the "position" argument from a list handed in by
 * setMyArrList_product_details. onCreateView inflates the layout, and inIt fills in the name, an
 * HTML description in a WebView and an image slider. Clicking a slide opens a zoom fragment for
 * that image. The English and Marathi tabs write the static SELECTED_LANGUAGE and call
 * setProductInformationData, which reloads the name and description from that language's fields of
 * the same product. onStart and onStop start and stop the slider's auto-cycling, which runs only
 * when the product has more than one image.
 */
package com.fenlenor.making.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;
import com.fenlenor.model.ProductMaster;

import java.util.ArrayList;

public class Fragment_ProductDetails extends Fragment implements BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener {

    Context context;
    ImageView imgProduct;
    SliderLayout mDemoSlider;
    View rootView;
    int selectedAdapterPosition;
    TextView tvProductName, tvEnglish, tvMarathi, tvHindi;
    WebView webProductDescription;
    ArrayList<ProductMaster> MyArrList_product_details = new ArrayList<>();
    String img_path, productName, productContent, productImage;
    View viewEnglish, viewMarathi, viewHindi;

    enum Language {MARATHI, HINDI, ENGLISH}

    ;

    /**
     * Static, so the last chosen language is shared by every instance and outlives this screen;
     * inIt still shows English first, and only setProductInformationData reads this value.
     */
    static Language SELECTED_LANGUAGE = Language.ENGLISH;

    /**
     * Must be called before the view is created, because inIt indexes this list; the caller's own
     * list is stored, so Fragment_ProductList and this screen read the same ProductMaster objects.
     */
    public void setMyArrList_product_details(ArrayList<ProductMaster> MyArrList_product_details) {
        this.MyArrList_product_details = MyArrList_product_details;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.xml_new_products, container, false);
        inIt();
        return rootView;
    }

    private void inIt() {

        Bundle args = getArguments();
        // With no arguments the first product is shown; a bundle without a "position" key also
        // gives 0 from getInt.
        selectedAdapterPosition = (args != null) ? args.getInt("position") : 0;

        tvProductName = (TextView) rootView.findViewById(R.id.tvProductName);
        webProductDescription = (WebView) rootView.findViewById(R.id.webProductDescription);
        viewEnglish =  rootView.findViewById(R.id.viewEnglish);
        viewMarathi =  rootView.findViewById(R.id.viewMarathi);
        mDemoSlider = (SliderLayout) rootView.findViewById(R.id.slider);
        tvEnglish = (TextView) rootView.findViewById(R.id.tvEnglish);
        tvMarathi = (TextView) rootView.findViewById(R.id.tvMarathi);
        tvHindi = (TextView) rootView.findViewById(R.id.tvHindi);
        viewHindi = rootView.findViewById(R.id.viewHindi);

        viewEnglish.setVisibility(View.VISIBLE);
        viewMarathi.setVisibility(View.GONE);
        viewHindi.setVisibility(View.GONE);

        // A screen restored by the system comes without its list, as Fragment_ProductList does.
        if (selectedAdapterPosition >= MyArrList_product_details.size()) {
            getActivity().getSupportFragmentManager().popBackStack();
            // Returns before any list access and leaves productImage null, which is the case
            // onStart checks for before touching auto-cycling.
            return;
        }
        productName = MyArrList_product_details.get(selectedAdapterPosition).getFld_product_name();
        productContent = MyArrList_product_details.get(selectedAdapterPosition).getFld_product_contents();
        tvProductName.setText(productName);
        // loadData reads data that is not base64 as URL-encoded, so '%', '#' and '?' in the HTML
        // are escaped. '%' must go first, or the '%23' made for '#' would become '%2523'. For
        // example "50% #1?" becomes "50%25 %231%3F".
        webProductDescription.loadData(productContent.replace("%", "%25").replace("#", "%23").replace("?", "%3F"), "text/html; charset=utf-8", "UTF-8");

        tvEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SELECTED_LANGUAGE = Language.ENGLISH;
                setProductInformationData();
            }
        });

        tvMarathi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SELECTED_LANGUAGE = Language.MARATHI;
                setProductInformationData();
            }
        });

        productImage = MyArrList_product_details.get(selectedAdapterPosition).getFld_product_path();
        // Spaces are encoded before splitting so each built URL is valid: a path of "a
        // b.jpg,c.jpg" yields the names "a%20b.jpg" and "c.jpg".
        productImage = productImage.replaceAll(" ", "%20");

        String[] arrProductImages = productImage.split(",");

        // Clears slides left from an earlier view of this fragment before adding one slide per
        // comma-separated name.
        mDemoSlider.removeAllSliders();
        for (String name : arrProductImages) {
            DefaultSliderView sliderView = new DefaultSliderView(getActivity());
            img_path = ClassGlobal.IMAGE_URL + "products/" + name;
            sliderView.image(img_path).setScaleType(BaseSliderView.ScaleType.FitCenterCrop).setOnSliderClickListener(this);
            // Each slide keeps its own encoded file name under "imageId", so onSliderClick can
            // rebuild the full URL for exactly that slide.
            sliderView.bundle(new Bundle());
            sliderView.getBundle()
                    .putString("imageId", name);
            mDemoSlider.addSlider(sliderView);
        }


        // A single image is not cycled; onStart applies the same rule when the screen becomes
        // visible again.
        if (arrProductImages.length == 1) {
            mDemoSlider.stopAutoCycle();
        }

        mDemoSlider.setDuration(4000);
        mDemoSlider.addOnPageChangeListener(this);


    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Opens the zoom screen for the clicked slide's image. It is added on top of this screen
     * rather than replacing it, and put on the back stack, so Back returns here with the slider as
     * it was.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

        Bundle b = new Bundle();

        // Zoom the image of the slide that was clicked
        b.putString("imagePath", ClassGlobal.IMAGE_URL + "products/" + slider.getBundle().getString("imageId"));

        Fragment_ImageDisplayZoom zoomFragment = new Fragment_ImageDisplayZoom();

        zoomFragment.setArguments(b);

        FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();

        trans.add(R.id.content_frame, zoomFragment);

        trans.addToBackStack(null);

        trans.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Split again because only the encoded path string is kept. A single image stays still,
        // and a screen that popped itself in inIt has a null productImage and is skipped.
        if (productImage != null && productImage.split(",").length > 1) {
            mDemoSlider.startAutoCycle();
        }
    }

    @Override
    public void onStop() {
        // Stopped on every stop so the slider does not keep changing pages while the screen is
        // hidden.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    /**
     * Swaps the text colour and underline between the English and Marathi tabs, then reloads the
     * name and description from that language's fields of the product at selectedAdapterPosition.
     * The HINDI branch changes only the text and leaves the tabs as they were.
     */
    public void setProductInformationData() {

        if (SELECTED_LANGUAGE == Language.MARATHI) {
            tvMarathi.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            tvEnglish.setTextColor(ContextCompat.getColor(getActivity(), R.color.tabTextColor));
            viewEnglish.setVisibility(View.GONE);
            viewMarathi.setVisibility(View.VISIBLE);
            productName = MyArrList_product_details.get(selectedAdapterPosition).getFld_product_name_marathi();
            productContent = MyArrList_product_details.get(selectedAdapterPosition).getFld_product_content_marathi();
        } else if (SELECTED_LANGUAGE == Language.HINDI) {

            productName = MyArrList_product_details.get(selectedAdapterPosition).getFld_product_name_hindi();
            productContent = MyArrList_product_details.get(selectedAdapterPosition).getFld_product_content_hindi();

        } else {
            tvEnglish.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            tvMarathi.setTextColor(ContextCompat.getColor(getActivity(), R.color.tabTextColor));
            viewEnglish.setVisibility(View.VISIBLE);
            viewMarathi.setVisibility(View.GONE);
            productName = MyArrList_product_details.get(selectedAdapterPosition).getFld_product_name();
            productContent = MyArrList_product_details.get(selectedAdapterPosition).getFld_product_contents();
        }
        tvProductName.setText(productName);
        // Same escaping as in inIt, needed for the same reason before loadData.
        webProductDescription.loadData(productContent.replace("%", "%25").replace("#", "%23").replace("?", "%3F"), "text/html; charset=utf-8", "UTF-8");

    }

    @Override
    public void onResume() {
        // Each of onResume and onPause calls into ClassGlobal before the framework's own handling.
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }


}
