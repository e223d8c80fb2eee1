/*
 * Binds KeFuFragment's title TextView and contact RecyclerView by id and returns an InnerUnbinder
 * that nulls both fields. A missing id makes findRequiredView fail during bind rather than leaving
 * a null field.
 */
package com.lanvetia.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvetia.R;

public class KeFuFragment$$ViewBinder<T extends KeFuFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rcy_tongxunlu, "field 'rcyTongxunlu'");
    target.rcyTongxunlu = finder.castView(view, R.id.rcy_tongxunlu, "field 'rcyTongxunlu'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends KeFuFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so calling it again throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.rcyTongxunlu = null;
    }
  }
}
