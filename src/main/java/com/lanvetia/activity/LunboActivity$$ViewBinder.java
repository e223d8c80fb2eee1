/*
 * Wires LunboActivity's views to their layout ids and sends clicks on the back area to
 * onViewClicked, using ButterKnife's Finder to look up and cast each view. bind must run after the
 * layout is set, because every lookup is required and fails when its id is absent. It fills the
 * target's fields and returns an InnerUnbinder that keeps the back view. Calling unbind on that
 * object detaches the click listener and nulls every bound field, and a second call throws.
 */
package com.lanvetia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvetia.R;

public class LunboActivity$$ViewBinder<T extends LunboActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and the method that need this view, for the message
    // raised if the id is not found.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    // Kept here so unbind can still reach the view to clear its listener after target.rl_back is
    // nulled.
    unbinder.rlBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.h1, "field 'h1'");
    target.h1 = finder.castView(view, R.id.h1, "field 'h1'");
    view = finder.findRequiredView(source, R.id.foreword, "field 'foreword'");
    target.foreword = finder.castView(view, R.id.foreword, "field 'foreword'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LunboActivity> implements Unbinder {
    private T target;

    View rlBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed through the saved view so the anonymous listener no longer reaches
      // the activity.
      rlBackView.setOnClickListener(null);
      target.rl_back = null;
      target.tvTitle = null;
      target.h1 = null;
      target.foreword = null;
      target.content = null;
      target.iv_img = null;
    }
  }
}
