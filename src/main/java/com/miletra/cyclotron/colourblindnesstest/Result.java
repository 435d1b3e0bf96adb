/*
 * Shows the test result passed in as a percentage, with a pass or fail message, and keeps a live
 * donation total from a Firebase Realtime Database node on screen. onCreate reads the score, fills
 * the views, loads a banner and an interstitial ad, and attaches a listener that rewrites the
 * donation text on each database update. A back press starts the main activity and then shows the
 * interstitial if it has loaded. loadAds must run before displayInterstitial, because the
 * interstitial field stays null until loadAds creates it.
 */
package com.miletra.cyclotron.colourblindnesstest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Result extends AppCompatActivity {

    Button resultButton;
    TextView statusText;
    private TextView donationText;
    String donationValue;
    /**
     * These references are built when the activity object is constructed, before onCreate runs.
     */
    DatabaseReference mRootRef=FirebaseDatabase.getInstance().getReference();
    /**
     * The listener reads this node as a String.
     */
    DatabaseReference mTotalRef=mRootRef.child("donate").child("total");
    DatabaseReference mDonateRef=mRootRef.child("donate");

    private InterstitialAd interstitial;
    private RewardedVideoAd mAd;
    private ValueEventListener donationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);


        MobileAds.initialize(getApplicationContext(),"ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        // Falls back to 0 when the extra is missing, so such a launch shows 0.0 and the fail
        // message.
        double value=getIntent().getDoubleExtra("myscore",0);

        resultButton = findViewById(R.id.button2);
        TextView score = findViewById(R.id.textView12);
        statusText=findViewById(R.id.textView13);
        donationText=findViewById(R.id.textView15);

        // The value is a double, so it prints with a decimal part, for example 88.0.
        score.setText("You Scored : "+value+" %");



            // The button starts disabled, and the placeholder stays until the first database
            // callback replaces it.
            resultButton.setEnabled(false);
            donationText.setText("Total Donation:0");



        // Only a score above 85 passes; 85 itself gets the fail message.
        if(value>85){
            statusText.setText("You passed the Test.\n You don't have colour Blindness !!");

        }
        else{
            statusText.setText("You have Colour Blindness.\n Please Consult with Doctor !!");
        }


  loadAds();


 // Removed in onDestroy, so it stops firing once the activity is gone.
 donationListener=mTotalRef.addValueEventListener(new ValueEventListener() {
    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // This method is called once with the initial value and again
        // whenever data at this location is updated.
        String value = dataSnapshot.getValue(String.class);
        donationText.setText("Total Donation:  "+value);
       donationValue=value;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // Failed to read value
        System.out.println("The read failed: " + error.getMessage());

        // After a failed read, donationValue keeps whatever value it last held.
        donationText.setText(" Nothing Available !!");
    }
});




        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
       }
        });
    }


    @Override
    public void onBackPressed(){

        // Starts a fresh main activity; CLEAR_TOP closes the old one and this screen, so the back
        // stack does not grow with each test round.
        Intent intent=new Intent(this,MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // Runs after the main activity has been started; if the ad is not ready, only the
        // navigation happens.
        displayInterstitial();

    }

    @Override
    protected void onDestroy(){
        // Removes the same listener instance that onCreate stored, so the callbacks stop touching
        // this activity's views.
        mTotalRef.removeEventListener(donationListener);
        super.onDestroy();
    }

    public void loadAds(){

        interstitial=new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdView mAdView= findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

        // The banner and the interstitial share one AdRequest.
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {

            }
            @Override
            public void onAdClosed() {
            }
        });

    }

    public void  displayInterstitial(){

        // isLoaded is false while the request is pending or after it failed, so nothing is shown
        // then.
        if(interstitial.isLoaded()){

            interstitial.show();
        }
    }
}
