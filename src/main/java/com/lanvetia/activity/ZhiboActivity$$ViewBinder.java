/*
 * Binds ZhiboActivity's title, web view, ll_zhibo row and back row by id. The two rows get
 * debouncing click listeners that both call onViewClicked, which tells them apart by view id. The
 * returned unbinder keeps both clickable views so unbind can detach their listeners and null the
 * target's fields; a second unbind throws.
 */
package com.lanvetia.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvetia.R;

public class ZhiboActivity$$ViewBinder<T extends ZhiboActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    view = finder.findRequiredView(source, R.id.ll_zhibo, "field 'll_zhibo' and method 'onViewClicked'");
    target.ll_zhibo = finder.castView(view, R.id.ll_zhibo, "field 'll_zhibo'");
    // Kept so unbind can clear this listener, because the local view variable is reused for the
    // next lookup.
    unbinder.llZhiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Uses the same handler method as ll_zhibo; the activity dispatches on the view id.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    unbinder.rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ZhiboActivity> implements Unbinder {
    private T target;

    View llZhiboView;

    View rlBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, which makes any repeat call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.web = null;
      // Removing the listeners drops the references they hold from the views back to the activity.
      llZhiboView.setOnClickListener(null);
      target.ll_zhibo = null;
      rlBackView.setOnClickListener(null);
      target.rl_back = null;
    }
  }
}
