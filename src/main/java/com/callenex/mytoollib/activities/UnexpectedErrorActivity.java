/*
 * Shows the fixed unexpected-error layout and nothing else, with no logic or input handling.
 */
package com.callenex.mytoollib.activities;

import app.res.ids.LayoutIds;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class UnexpectedErrorActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.unexpectedErrorLayout);
    }
}
