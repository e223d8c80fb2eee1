/*
 * Looks up MijiActivity's title, list, refresh and back views by id through ButterKnife's Finder,
 * stores them in the target's fields and hooks back-area clicks to onViewClicked. bind returns an
 * InnerUnbinder that holds the back view. Its unbind removes that listener, clears the four
 * fields, and throws if called twice. Every id must already be in the activity's layout, since
 * each lookup is required.
 */
package com.lanvetia.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvetia.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MijiActivity$$ViewBinder<T extends MijiActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // castView converts the view to the field's type, SwipeMenuRecyclerView here and
    // SwipeRefreshLayout below, so a view of another class fails during bind rather than later.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    // Saved separately because unbind nulls target.rl_back but still needs the view to drop its
    // listener.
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
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MijiActivity> implements Unbinder {
    private T target;

    View rlBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first call, so any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.recycler_view = null;
      target.refresh_layout = null;
      // Removing the listener drops the reference it holds to the activity.
      rlBackView.setOnClickListener(null);
      target.rl_back = null;
    }
  }
}
