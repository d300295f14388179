package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.RadioGroup;

import com.cm.engineer51.R;
import com.cm.engineer51.knife.MyEvent;
import com.cm.engineer51.knife.loginDialogFragment_2;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.ui.fragment.TabMainFragment;
import com.cm.engineer51.ui.fragment.TabPersoninfoFragment;
import com.cm.engineer51.ui.fragment.TabProjectFragment;
import com.cm.engineer51.ui.fragment.TabReleaseRequirementFragment;
import com.cm.engineer51.ui.fragment.TabfactRequirementFragment;

import de.greenrobot.event.EventBus;

/**
 * Home screen: a bottom bar of tabs that puts one tab fragment at a time into the frame container.
 * TabMainFragment also replaces frame itself (its "more" link) and calls searchInMain.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup tabGroup;

    /**
     * The tab fragment now in frame. Each switch puts in a new instance, so a tab starts afresh.
     */
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Receives MyEvent from EngineerSubscriber while this screen exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main);
        tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        tabGroup.setOnCheckedChangeListener(this);
        tabGroup.check(R.id.tab_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tab_home:
                showTab(0);
                break;
            case R.id.tab_project:
                showTab(1);
                break;
            case R.id.tab_talent:
                showTab(2);
                break;
            case R.id.tab_fact:
                showTab(3);
                break;
            case R.id.tab_release:
                showTab(4);
                break;
            case R.id.tab_person:
                showTab(5);
                break;
        }
    }

    private void showTab(int index) {
        current = newTab(index);
        FragmentManager fm = getSupportFragmentManager();
        // Drops a project list that TabMainFragment's "more" put on the back stack, so the frame
        // holds only the chosen tab.
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fm.beginTransaction().replace(R.id.frame, current).commit();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new TabMainFragment();
            case 1:
                return new TabProjectFragment();
            case 2:
                return new TabTankFragment();
            case 3:
                return new TabfactRequirementFragment();
            case 4:
                return new TabReleaseRequirementFragment();
            default:
                return new TabPersoninfoFragment();
        }
    }

    /**
     * Called when the search box of the home tab is tapped: switches to the project tab and puts
     * the focus into its search field.
     */
    public void searchInMain() {
        tabGroup.check(R.id.tab_project);
        // The tab's view must exist before its search field can take the focus.
        getSupportFragmentManager().executePendingTransactions();
        ((TabProjectFragment) current).toogleSearch();
    }

    /**
     * Code "111" means the server no longer accepts the session: the login dialog asks for the
     * account again.
     */
    public void onEventMainThread(MyEvent event) {
        if ("111".equals(event.code)) {
            new loginDialogFragment_2().show(getFragmentManager(), null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
