/*
 * Shows the device's MediaStore images in a three-column grid for picking up to IMG_COUNT minus
 * one of them. onCreate resets the adapter's static selection state and loads images only if read
 * permission is already held. It then installs handlernew so the adapter's message 0 refreshes the
 * counter and OK button, and builds the adapter over the same list. Without permission it asks,
 * and onRequestPermissionsResult refills that list in place. OK returns RESULT_OK with an empty
 * intent, leaving the picks in GalleryCategorynewAdapter.finallist.
 */
package com.fenlenor.making.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.R;
import com.fenlenor.model.Imageselector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GallerynewActivity extends AppCompatActivity {

    GalleryCategorynewAdapter galleryCategoryAdapter;
    GridLayoutManager gridLayoutManager;
    RecyclerView recyclerview;
    Imageselector imageselector, imageselectornew;
    ArrayList<Imageselector> list = new ArrayList<>();
    ArrayList<Imageselector> imageselectorArrayList;
    public static Handler handlernew;
    AppCompatButton appCompatButton;
    AppCompatTextView tv_count;
    int intImageselectioncount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // The static selection state survives earlier picker sessions, so it is cleared before
        // anything is bound.
        GalleryCategorynewAdapter.finallist.clear();
        GalleryCategorynewAdapter.countIs = 0;

        // With the default 0 no check is ever accepted, since a count of 1 is not below 0.
        intImageselectioncount = getIntent().getIntExtra("IMG_COUNT", 0);

        gridLayoutManager = new GridLayoutManager(GallerynewActivity.this, 3);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tv_count = (AppCompatTextView) findViewById(R.id.tv_count);
        appCompatButton = (AppCompatButton) findViewById(R.id.btn_ok);

        imageselectorArrayList = new ArrayList<>();
        // Fills imageselectorArrayList as a side effect. It must run before the reverse and before
        // the adapter is built.
        // Android 13 and later grant READ_MEDIA_IMAGES in place of READ_EXTERNAL_STORAGE.
        final String readImages = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(GallerynewActivity.this, readImages) == PackageManager.PERMISSION_GRANTED) {
            getAllImageURIs(GallerynewActivity.this);
        }

        // Reverses the cursor's row order; onRequestPermissionsResult repeats this after reloading
        // so both paths show the same order.
        Collections.reverse(imageselectorArrayList);

        appCompatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent();
                setResult(RESULT_OK, i);
                finish();
            }
        });

        // Created on the main thread, so messages the adapter sends are handled there and may
        // touch views.
        handlernew = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    // Shows count minus one as the maximum, matching the adapter's rule; for
                    // example IMG_COUNT 5 with two checked gives "( 02/4 )".
                    int img_countt = (intImageselectioncount - 1);
                    tv_count.setText(String.valueOf("( 0" + GalleryCategorynewAdapter.countIs + "/" + img_countt + " )"));
                    if (GalleryCategorynewAdapter.countIs > 0) {

                        appCompatButton.setVisibility(View.VISIBLE);
                    } else {
                        appCompatButton.setVisibility(View.GONE);
                    }

                }
                return false;
            }
        });

        // The adapter keeps this list object, so later clearing and refilling it shows up after
        // notifyDataSetChanged; its constructor also clears finallist.
        galleryCategoryAdapter = new GalleryCategorynewAdapter(GallerynewActivity.this, imageselectorArrayList, intImageselectioncount);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setAdapter(galleryCategoryAdapter);
        recyclerview.setHasFixedSize(true);
        galleryCategoryAdapter.notifyDataSetChanged();


        if (ContextCompat.checkSelfPermission(GallerynewActivity.this, readImages) != PackageManager.PERMISSION_GRANTED) { // ask permissions here using below code

            // Request code 11 is the one onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(GallerynewActivity.this, new String[]{readImages}, 11);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 11) {
            if (grantResults.length > 0) {
                int readImagesPermission = grantResults[0];
                if (readImagesPermission == PackageManager.PERMISSION_GRANTED) {
                    // Clearing first means a repeat grant does not append the images a second
                    // time.
                    imageselectorArrayList.clear();
                    getAllImageURIs(GallerynewActivity.this);
                    Collections.reverse(imageselectorArrayList);
                    galleryCategoryAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (handlernew != null) {
            // Drops pending counter updates so none run against this finished activity's views.
            handlernew.removeCallbacksAndMessages(null);
        }
        // Nulling the static reference stops it from holding this activity's views after destroy.
        handlernew = null;
        super.onDestroy();
    }

    /**
     * Appends one unchecked Imageselector per MediaStore image to imageselectorArrayList; the
     * callers here ignore the returned list.
     */
    public List<Uri> getAllImageURIs(Context context) {
        List<Uri> listOfAllImages = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.ImageColumns.DATA};
        // A null selection and sort order query every external image row in the provider's default
        // order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (cursor != null) {
            try {
                // Throws IllegalArgumentException if the provider lacks either column; the finally
                // block still closes the cursor.
                int columnIndexID = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);

                while (cursor.moveToNext()) {
                    long imageId = cursor.getLong(columnIndexID);
                    // Content URI built from the row ID; ID 42 becomes the external images URI
                    // with "/42" appended.
                    Uri uriImage = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
                    String imgPath = cursor.getString(dataColumn);
                    imageselector = new Imageselector();
                    imageselector.setStrImageUri(String.valueOf(uriImage));
                    imageselector.setStrImagepath(imgPath);
                    imageselector.setCheckstatus("false");
                    // Position stays 0 here; the adapter tags its own copies with the real row
                    // position.
                    imageselector.setPosition(0);
                    imageselectorArrayList.add(imageselector);
                }
            } finally {
                cursor.close();
            }
        }
        return listOfAllImages;
    }
}
