/*
 * Shows the splash layout, then after a fixed delay reads the saved login fields from the "VIJAYA"
 * preferences and opens ActHome, finishing itself; both branches of the login check open the same
 * screen.
 */
package com.fenlenor.making.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlenor.R;

public class ActSplash extends AppCompatActivity {

    /**
     * Delay in milliseconds before the preferences are read and ActHome starts.
     */
    private static int SPLASH_TIME_OUT = 2000;
    String user_id;
    String user_name;
    boolean is_login;
    public static String strFlagMock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_splash);

        // A Handler built here on the main thread, so the runnable also runs there and may start
        // activities.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sharedPreferences = getSharedPreferences("VIJAYA", MODE_PRIVATE);
                user_id = sharedPreferences.getString("user_id", "");
                user_name = sharedPreferences.getString("user_name", "");
                is_login = sharedPreferences.getBoolean("is_login", false);

                if (is_login) {
                    Intent homeIntent = new Intent(ActSplash.this, ActHome.class);
                    startActivity(homeIntent);
                    // Finishing keeps the splash off the back stack, so Back from ActHome does not
                    // return here.
                    finish();
                } else {
                    Intent i = new Intent(ActSplash.this, ActHome.class);
                    startActivity(i);
                    finish();
                }
            }
        }, SPLASH_TIME_OUT);
    }

}
