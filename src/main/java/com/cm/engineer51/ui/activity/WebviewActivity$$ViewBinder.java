/*
 * Binds the web screen's WebView and title text onto WebviewActivity's fields and gives the back
 * view a debounced listener that calls back. Both lookups are required, so the layout must contain
 * these ids.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class WebviewActivity$$ViewBinder<T extends WebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Clearing the two fields releases the activity's references to the views. The WebView itself is
   * neither stopped nor destroyed here.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
    target.titleTv = null;
  }
}
