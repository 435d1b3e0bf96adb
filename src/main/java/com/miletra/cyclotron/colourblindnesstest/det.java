/*
 * Shows an information screen with a banner ad and a back button. The back button starts the main
 * activity with flags that clear the activities above it.
 */
package com.miletra.cyclotron.colourblindnesstest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class det extends AppCompatActivity {

    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_det);

        // Both setup steps need setContentView to have run first, because findViewById only finds
        // views after the layout is set.
        setUpBackButton();

        loadAds();
    }

    public void setUpBackButton(){

        Button btnBack = findViewById(R.id.dback);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(det.this, MainActivity.class);
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Nothing here calls finish; this screen's removal is left to the intent flags.
                startActivity(intent);
            }
        });
    }

    public void loadAds(){

        AdView mAdView= findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder()
                .build();


        // The banner gets a plain request with no extra targeting set.
        mAdView.loadAd(adRequest);

    }
}
