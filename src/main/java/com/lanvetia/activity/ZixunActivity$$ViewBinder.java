/*
 * Binds ZixunActivity's back row, title, h1 heading, content text and image by id, and attaches
 * debouncing click listeners to the back row and the image, both calling onViewClicked. The
 * unbinder holds those two clickable views so unbind can remove their listeners and then null the
 * five fields. A second unbind throws.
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

public class ZixunActivity$$ViewBinder<T extends ZixunActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    // Stored for unbind, because each later lookup overwrites the local view variable.
    unbinder.rlBackView = view;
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
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'onViewClicked'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    // Clicks on the image reach onViewClicked, which opens the full-screen viewer.
    unbinder.ivImgView = view;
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

  protected static class InnerUnbinder<T extends ZixunActivity> implements Unbinder {
    private T target;

    View rlBackView;

    View ivImgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call turns any repeat call into this exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed just before its field is cleared, so no view is left that still
     * calls into the activity.
     */
    protected void unbind(T target) {
      rlBackView.setOnClickListener(null);
      target.rl_back = null;
      target.tvTitle = null;
      target.h1 = null;
      target.content = null;
      ivImgView.setOnClickListener(null);
      target.iv_img = null;
    }
  }
}
