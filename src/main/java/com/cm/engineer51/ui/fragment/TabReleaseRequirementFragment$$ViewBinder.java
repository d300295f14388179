/*
 * Connects each of the seven clickable views in the release-requirement tab to the fragment method
 * whose name matches its id, so a tap on zhuanjiafuwu calls zhuanjiafuwu() and so on. Every view
 * is looked up with findRequiredView, so the layout must contain all seven ids or binding stops
 * with an exception naming the missing method. Each listener is a DebouncingOnClickListener, which
 * ignores further taps on any debounced view until the current click has been handled on the main
 * thread, so a double tap does not open two screens.
 */
package com.cm.engineer51.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class TabReleaseRequirementFragment$$ViewBinder<T extends TabReleaseRequirementFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zhuanjiafuwu, "method 'zhuanjiafuwu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.zhuanjiafuwu();
      }
    });
    view = finder.findRequiredView(source, R.id.my_peofessor_service, "method 'my_peofessor_service'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.my_peofessor_service();
      }
    });
    view = finder.findRequiredView(source, R.id.bangding, "method 'bangding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bangding();
      }
    });
    view = finder.findRequiredView(source, R.id.s_fast, "method 's_fast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.s_fast();
      }
    });
    view = finder.findRequiredView(source, R.id.bluetooth, "method 'bluetooth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bluetooth();
      }
    });
    view = finder.findRequiredView(source, R.id.wlan, "method 'wlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.wlan();
      }
    });
    view = finder.findRequiredView(source, R.id.my_free, "method 'my_free'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.my_free();
      }
    });
  }

  /**
   * Nothing to clear here, since bind only attaches listeners and stores no view in a field of the
   * target.
   */
  @Override public void unbind(T target) {
  }
}
