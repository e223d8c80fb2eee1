/*
 * Binds YaowenActivity's four views by id into its fields and sends clicks on the back row to
 * onViewClicked through a debouncing listener. bind returns an unbinder that later nulls those
 * fields and detaches the listener. That unbinder works once, because a second unbind throws.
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

public class YaowenActivity$$ViewBinder<T extends YaowenActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rcy_hangqing, "field 'rcy_hangqing'");
    target.rcy_hangqing = finder.castView(view, R.id.rcy_hangqing, "field 'rcy_hangqing'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    // The back view is kept here so unbind can remove its click listener without going through the
    // target's field.
    unbinder.rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends YaowenActivity> implements Unbinder {
    private T target;

    View rlBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeat call fails here instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing the listener as well means the view no longer refers back to the activity.
     */
    protected void unbind(T target) {
      target.rcy_hangqing = null;
      rlBackView.setOnClickListener(null);
      target.rl_back = null;
      target.tvTitle = null;
      target.text = null;
    }
  }
}
