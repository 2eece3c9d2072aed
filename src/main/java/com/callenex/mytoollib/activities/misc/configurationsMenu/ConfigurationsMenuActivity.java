/*
 * Menu screen with two buttons, each forwarding a tap to a ConfigurationsMenuPresenter through
 * openFirst or openSecond. initLayout creates the presenter and registers it with the base class.
 * initPresenter looks up both buttons and binds them, and their listeners read the presenter field
 * only when tapped. Unlike the neighbouring screens, it does not implement BaseView.
 */
package com.callenex.mytoollib.activities.misc.configurationsMenu;

import app.menu.ConfigurationsMenuPresenter;

import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;

import app.ui.BaseActivity;

import android.os.Bundle;
import android.view.View;

import com.callenex.mytoollib.customui.CallenexButton;

public class ConfigurationsMenuActivity extends BaseActivity
{
    private ConfigurationsMenuPresenter presenter;


    private CallenexButton firstButton;
    private CallenexButton secondButton;


    @Override
    protected void initLayout()
    {
        // Stored in a field because both click listeners call into it later.
        presenter = new ConfigurationsMenuPresenter();
        setPresenter(presenter);
    }


    @Override
    protected void initContentView()
    {
        setContentView(LayoutIds.n);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initPresenter()
    {
        (firstButton = findViewById(ViewIds.L1)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The first button maps to openFirst and the second to openSecond. Neither
                // listener does anything else.
                presenter.openFirst();
            }
        });
        (secondButton = findViewById(ViewIds.e0)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presenter.openSecond();
            }
        });
    }

}
