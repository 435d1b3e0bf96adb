/*
 * Sets up the launcher screen: a pager filled by customSwip, which is given this activity as its
 * context, and a details button that starts det.
 */
package com.miletra.cyclotron.colourblindnesstest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Launcher: the pager of the 17 test plates and a button to the details screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new customSwip(this));

        Button btnDetails = findViewById(R.id.details);
        btnDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity.this is needed here because a plain this would be the anonymous
                // listener, not a Context.
                startActivity(new Intent(MainActivity.this, det.class));
            }
        });
    }
}
