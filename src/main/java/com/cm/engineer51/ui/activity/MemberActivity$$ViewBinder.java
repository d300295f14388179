/*
 * Connects the membership layout to MemberActivity. bind finds the balance, amount, apply button
 * and payment-choice group by id and stores them in the activity's fields. It also routes taps on
 * the apply and back buttons to the activity's methods. A missing id makes findRequiredView fail
 * with the quoted description. unbind nulls the four fields but leaves the listeners on their
 * views.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class MemberActivity$$ViewBinder<T extends MemberActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.money, "field 'moneyTv'");
        target.moneyTv = finder.castView(view, R.id.money, "field 'moneyTv'");
        view = (View) finder.findRequiredView(source, R.id.frozen_money, "field 'frozenMoneyTv'");
        target.frozenMoneyTv = finder.castView(view, R.id.frozen_money, "field 'frozenMoneyTv'");
        // The apply button is looked up once and serves both as a field and as the click source.
        view = (View) finder.findRequiredView(source, R.id.apply_memeber, "field 'apply_memeber' and method 'apply_memeber'");
        target.apply_memeber = finder.castView(view, R.id.apply_memeber, "field 'apply_memeber'");
        // Debouncing drops repeat taps in quick succession, so a double tap starts only one
        // payment attempt.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.apply_memeber();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'");
        target.radio_group = finder.castView(view, R.id.radio_group, "field 'radio_group'");
        view = (View) finder.findRequiredView(source, R.id.back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.back();
            }
        });
    }

    @Override public void unbind(T target) {
        target.moneyTv = null;
        target.frozenMoneyTv = null;
        target.apply_memeber = null;
        target.radio_group = null;
    }
}
