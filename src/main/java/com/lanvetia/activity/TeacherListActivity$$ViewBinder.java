/*
 * Binds TeacherListActivity's title, swipe-menu list, refresh layout and back area to views found
 * by id in a source, and sends back-area clicks to onViewClicked. The returned InnerUnbinder keeps
 * the back view, so unbind can drop its click listener before nulling all four fields. It refuses
 * a second unbind.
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

public class TeacherListActivity$$ViewBinder<T extends TeacherListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = (SwipeMenuRecyclerView) finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    // Only the view is bound here; the activity attaches the refresh listener itself.
    target.refresh_layout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    target.rl_back = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rl_back'");
    // The back view is kept so its listener can still be cleared after target.rl_back is set to
    // null.
    unbinder.view2131493080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TeacherListActivity> implements Unbinder {
    private T target;
    View view2131493080;
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The null check also serves as a used flag, because target is cleared right after the first
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.recycler_view = null;
      target.refresh_layout = null;
      view2131493080.setOnClickListener(null);
      target.rl_back = null;
    }
  }
}
