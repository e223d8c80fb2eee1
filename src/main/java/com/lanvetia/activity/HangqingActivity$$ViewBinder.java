/*
 * Binds the quotes screen's list, back button and title into HangqingActivity. bind fills each of
 * the three fields from the source. It gives only the back button a debouncing click listener,
 * which routes to onViewClicked. That button's view is kept in an InnerUnbinder, whose unbind
 * removes the listener and nulls all three fields. A second unbind throws.
 */
package com.lanvetia.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvetia.R;

public class HangqingActivity$$ViewBinder<T extends HangqingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rcy_hangqing, "field 'rcy_hangqing'");
    target.rcy_hangqing = finder.castView(view, R.id.rcy_hangqing, "field 'rcy_hangqing'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    unbinder.rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id tv_title is bound to a field named tvTitle, so the description uses the field
    // name.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HangqingActivity> implements Unbinder {
    private T target;

    View rlBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only rl_back had a listener, so it is the only view whose listener needs removing.
     */
    protected void unbind(T target) {
      target.rcy_hangqing = null;
      rlBackView.setOnClickListener(null);
      target.rl_back = null;
      target.tvTitle = null;
    }
  }
}
