/*
 * Connects a DataFragment's four view fields to views found in its layout and wires the date row's
 * click to onViewClicked. bind looks up each id through the Finder, casts it to the field's type
 * and returns an InnerUnbinder that later nulls those fields and removes the click listener. That
 * unbinder may be used to unbind only once per bind.
 */
package com.lanvetia.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvetia.R;

public class DataFragment$$ViewBinder<T extends DataFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // The description names both the field and the handler, so a missing ll_time view is reported
    // against both; findRequiredView throws rather than returning null.
    view = finder.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'onViewClicked'");
    target.ll_time = finder.castView(view, R.id.ll_time, "field 'll_time'");
    // Kept on the unbinder so unbind can remove the listener directly, without going through the
    // target's field.
    unbinder.llTimeView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before forwarding to the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DataFragment> implements Unbinder {
    private T target;

    View llTimeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each binding is released exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.tv_time = null;
      llTimeView.setOnClickListener(null);
      target.ll_time = null;
      target.web = null;
    }
  }
}
