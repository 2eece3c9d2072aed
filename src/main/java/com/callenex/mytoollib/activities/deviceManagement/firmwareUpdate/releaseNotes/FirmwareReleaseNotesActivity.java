/*
 * Hosts one container whose fragment the ReleaseNotesPresenter swaps among a loading item list, an
 * action-button view for the empty case, a filled item list and a selection view. The activity
 * also serves ItemListFragment as its item provider: getItems returns the list that showUpdateList
 * refills. Chosen items are forwarded to presenter.selectChoice. Both the back key and the
 * fragment action call presenter.onBackPressed, so the presenter decides when the screen leaves.
 */
package com.callenex.mytoollib.activities.deviceManagement.firmwareUpdate.releaseNotes;

import com.callenex.mytoollib.R;

import app.ui.BaseActivity;

import app.fragments.ActionButtonFragment;
import app.fragments.ActionCallback;
import app.fragments.ItemListFragment;
import app.fragments.SelectionFragment;

import app.firmware.releasenotes.FirmwareChoice;
import app.firmware.releasenotes.ReleaseNotesPresenter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirmwareReleaseNotesActivity extends BaseActivity implements ActionCallback, SelectionFragment.SelectionListener, ItemListFragment.ItemProvider {
    private ReleaseNotesPresenter presenter;
    /**
     * Set in initPresenter; every show method replaces the fragment in this container, so they
     * depend on it being set first.
     */
    private int containerId;
    /**
     * Both this and the transaction field are overwritten by each show call and only hold the most
     * recent ones.
     */
    private FragmentManager fragmentManager = null;
    private FragmentTransaction transaction = null;
    /**
     * Returned as-is by getItems and refilled in place by showUpdateList.
     */
    private List<FirmwareChoice> items = new ArrayList<>();

    @Override
    protected void initLayout() {
        this.presenter = new ReleaseNotesPresenter();
        setPresenter(this.presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        containerId = R.id.container;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_fw_release_notes);
    }

    /**
     * Commit only schedules the transaction on the main thread, so arguments set right after it in
     * the same call are attached before the fragment is added. The loading-flag key is set true
     * here.
     */
    public void showLoadingList() {

        fragmentManager = getFragmentManager();
        transaction = fragmentManager.beginTransaction();

        Fragment fragment = new ItemListFragment();
        transaction.replace(containerId, fragment);
        transaction.commit();

        Bundle data = new Bundle();
        data.putBoolean("BUNDLE_EXTRA_LOADING_STATE_ACTIVE", true);
        fragment.setArguments(data);
    }

    public void showEmptyView() {

        fragmentManager = getFragmentManager();
        transaction = fragmentManager.beginTransaction();

        ActionButtonFragment fragment = new ActionButtonFragment();
        transaction.replace(containerId, fragment);
        transaction.commit();
    }

    /**
     * The choices are copied into items before the fragment is built, so the new ItemListFragment
     * can read them through getItems. The loading-flag key is false here.
     */
    public void showUpdateList(List<FirmwareChoice> choices) {

        this.items.clear();
        this.items.addAll(choices);

        fragmentManager = getFragmentManager();
        transaction = fragmentManager.beginTransaction();

        Fragment fragment = new ItemListFragment();
        transaction.replace(containerId, fragment);
        transaction.commit();

        Bundle data = new Bundle();
        data.putBoolean("BUNDLE_EXTRA_LOADING_STATE_ACTIVE", false);
        fragment.setArguments(data);
    }

    /**
     * Rows are copied into an ArrayList because putParcelableArrayList only accepts that type;
     * each element has to be Parcelable.
     */
    public void showRowSelection(List rows) {

        fragmentManager = getFragmentManager();
        transaction = fragmentManager.beginTransaction();

        Fragment fragment = new SelectionFragment();
        transaction.replace(containerId, fragment);
        transaction.commit();

        Bundle data = new Bundle();

        ArrayList result = new ArrayList<>(rows);
        data.putParcelableArrayList("BUNDLE_EXTRA_FW_SELECTION_ROWS", result);

        fragment.setArguments(data);
    }

    /**
     * super is never called, so the system back key only closes the screen if the presenter makes
     * it do so.
     */
    @Override
    public void onBackPressed() {
        this.presenter.onBackPressed();
    }

    /**
     * The fragment's action behaves exactly like the back key.
     */
    @Override
    public void onAction() {
        this.presenter.onBackPressed();
    }

    @Override
    public List getItems() {
        return this.items;
    }

    @Override
    public void onItemSelected(FirmwareChoice item) {
        this.presenter.selectChoice(item);
    }
}
