package com.cm.engineer51.lib;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutResId(), binds the fragment's views and then hands the view to initView, so
 * the @Bind fields can be used inside initView.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutResId();

    protected abstract void initView(View v);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are null from here until the view is created again.
        ButterKnife.unbind(this);
    }
}
