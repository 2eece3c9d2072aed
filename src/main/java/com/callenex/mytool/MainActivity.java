/*
 * Entry activity that adds nothing of its own and takes all behaviour from SplashActivity.
 */
package com.callenex.mytool;

import com.callenex.mytoollib.activities.SplashActivity;

public class MainActivity extends SplashActivity {

}
