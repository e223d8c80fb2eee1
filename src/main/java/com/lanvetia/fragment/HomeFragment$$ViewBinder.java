/*
 * Binds HomeFragment's RecyclerView and title TextView by id when bind is called, and clears both
 * fields on unbind. findRequiredView fails if either id is absent. The returned InnerUnbinder
 * holds the target only until its single allowed unbind call.
 */
package com.lanvetia.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvetia.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rcy_home, "field 'rcyHome'");
    target.rcyHome = finder.castView(view, R.id.rcy_home, "field 'rcyHome'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target afterwards makes any repeated unbind throw instead of touching the
      // fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only field references are dropped; no listeners were attached for this fragment, so there is
     * nothing else to undo.
     */
    protected void unbind(T target) {
      target.rcyHome = null;
      target.tvTitle = null;
    }
  }
}
