/*
 * Shows contact details: each phone and email TextView becomes clickable, dialing or composing
 * mail with its displayed text. An embedded MapView shows a marker at fixed coordinates. The
 * MapView needs the fragment's lifecycle forwarded to it: onCreate with the saved state here, then
 * resume, pause, destroy and low-memory from the matching fragment callbacks. getMapAsync later
 * hands the map to onMapReady, which reads the location fields set in onCreateView.
 */
package com.fenlenor.making.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenlenor.ClassGlobal;
import com.fenlenor.R;

public class Fragment_Contact_Us extends Fragment implements OnMapReadyCallback {
    TextView tvPhone1, tvPhone2, tvPhone3,tvPhone4;

    TextView tv_email1,tv_email2;

    ImageView iv_phone_contact;

    View myview;

    private GoogleMap mMap;

    MapView mapView;

    Double location_latitude,location_longitude;

    String location_name;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myview = inflater.inflate(R.layout.xml_contact_us, container, false);

        ClassGlobal.ll_appbar.setVisibility(View.VISIBLE);

        LinearLayout ll_logo= (LinearLayout) getActivity().findViewById(R.id.ll_logo);

        LinearLayout ll_menu= (LinearLayout) getActivity().findViewById(R.id.ll_menu);

        ll_menu.setVisibility(View.VISIBLE);

        ll_logo.setVisibility(View.VISIBLE);


        tvPhone1 = (TextView) myview.findViewById(R.id.tvPhone1);
        tvPhone2 = (TextView) myview.findViewById(R.id.tvPhone2);
        tvPhone3 = (TextView) myview.findViewById(R.id.tvPhone3);
        tvPhone4 = (TextView) myview.findViewById(R.id.tvPhone4);
        tv_email1 = (TextView) myview.findViewById(R.id.tv_email1);
        tv_email2 = (TextView) myview.findViewById(R.id.tv_email2);

        TextView tv_logo = (TextView) getActivity().findViewById(R.id.tv_logo);


        mapView = (MapView) myview.findViewById(R.id.mapView);
        // The MapView must get onCreate with the saved state before getMapAsync and before the
        // other forwarded lifecycle calls.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        // onMapReady reads these three fields to place the marker, so they must hold values by the
        // time the map is delivered.
        location_latitude = 19.5771387;
        location_longitude = 74.2079648;
        location_name = "Riverside Farm Co.";

        iv_phone_contact = (ImageView) myview.findViewById(R.id.iv_phone_contact);


        setCallListner(tvPhone1);
        setCallListner(tvPhone2);
        setCallListner(tvPhone3);
        setCallListner(tvPhone4);
        setMailListner(tv_email1);
        setMailListner(tv_email2);



        return myview;
    }


    /**
     * The number is read at click time, so later text changes are picked up. The try only covers
     * registering the listener, not the click itself.
     */
    public void setCallListner(final TextView textView) {
        try {
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String phn = textView.getText().toString();
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + phn));

                    // ACTION_CALL needs the CALL_PHONE runtime permission; without it a toast
                    // appears and no call starts.
                    if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getActivity(), "Unable To Call.!", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(callIntent);
                    }

                }
            });

        } catch (Exception e) {
            Toast.makeText(getActivity(), "Unable To Call.!", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Addresses the mail to the clicked view's text with a fixed subject and body, and sends it
     * through a chooser.
     */
    public void setMailListner(final TextView textView) {

        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String email = textView.getText().toString();


                Intent i = new Intent(Intent.ACTION_SEND);
                i.setData(Uri.parse("mailTo:"));
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                i.putExtra(Intent.EXTRA_SUBJECT, "Enquiry");
                i.putExtra(Intent.EXTRA_TEXT, "Email Message goes here...");

                try {
                    // The catch turns a failure to start the chooser into a toast instead of a
                    // crash.
                    startActivity(Intent.createChooser(i, "Send Mail..."));
                } catch (Exception ex) {
                    Toast.makeText(getActivity(), "There is no email client installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mMap = googleMap;


        LatLng location = new LatLng(location_latitude, location_longitude);
        // showInfoWindow opens the marker's title bubble at once, without a tap.
        mMap.addMarker(new MarkerOptions().position(location).title(location_name)).showInfoWindow();
        mMap.moveCamera(CameraUpdateFactory.newLatLng(location));
        // The camera jumps to the location first, then animates to zoom level 14 around it.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(14));

    }


    @Override
    public void onResume() {
        ClassGlobal.getOnResumeBackground(getActivity());
        // The MapView has no lifecycle of its own, so it needs each of these forwarded calls to
        // start, pause and free its map.
        mapView.onResume();
        super.onResume();

    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }


}
