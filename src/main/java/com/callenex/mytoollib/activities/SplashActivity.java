package com.callenex.mytoollib.activities;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.callenex.mytoollib.activities.authentication.signInScreen.SignInActivity;

/**
 * Shows the splash for 3000 ms, then opens the sign in screen and finishes itself.
 */
public class SplashActivity extends AppCompatActivity {

    private Handler splashHandler;

    /**
     * inflates the splash layout into a full screen frame layout
     * and applies the Roboto font to its text
     */
    private void setUpSplashView()
    {
        //since our splash is full screen, this is set to match parent exactly
        FrameLayout frameLayoutSplash = new FrameLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

        frameLayoutSplash.setLayoutParams(params);

        // with a null root the root params in the layout file are not applied, so addView gives
        // the view the frame's default params
        View v = LayoutInflater.from(this).inflate(LayoutIds.splashLayout,null,false);
        frameLayoutSplash.addView(v);

        TextView tv = (TextView) v.findViewById(ViewIds.splashText);
        // the font must be in assets under exactly this name, otherwise createFromAsset throws
        Typeface type = Typeface.createFromAsset(getAssets(),"Roboto-Regular.ttf");
        tv.setTypeface(type);


        setContentView(frameLayoutSplash);
    }


    /**
     * finishes this activity when it was started from the launcher
     * while the app's task is already running, so the splash
     * is not shown again on top of it
     */
    private boolean finishIfNotRootLauncher()
    {
        //we finish ourselves if we're not a root launch from the app's launcher
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            // returning true tells onCreate to stop, so no view is set up and no timer is posted
            finish();
            return true;
        }
        return false;
    }

    private void prepareSplash()
    {

    }

    private void goToSignIn()
    {

        // finishing right after the start keeps the splash out of the back stack, so back from
        // sign in does not return to it
        Intent intent = new Intent(this, SignInActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //will finish ourselves if we're not root launch from launcher icon
        if(finishIfNotRootLauncher())
        {
            return;
        }


        //setting up the view and preparing the splash screen
        setUpSplashView();
        prepareSplash();



        // the runnable runs on the thread this Handler was created on, here the main thread in
        // onCreate, after 3000 ms
        splashHandler = new Handler();
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goToSignIn();
            }
        },3000);

    }

    @Override
    protected void onDestroy() {
        if (splashHandler != null) {
            splashHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
