/*
 * Displays activity_activitynetworkvpn; onBackPressed returns without calling super, so the Back
 * button never leaves this screen.
 */
package com.obrarex.webseries.freemovie.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obrarex.webseries.freemovie.R;

public class ActivitynetworkVpn extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitynetworkvpn);

    }
    @Override
    public void onBackPressed() {
        return;
    }
}
