/*
 * Binds TeacherActivity's title, profile text fields, sex icon and three clickable areas to views
 * found by id in a source. Clicks on the back area, the QQ row and the phone row all go to
 * onViewClicked. bind fills each field in turn, stores the three clickable views in an
 * InnerUnbinder, and returns that object so the caller can undo the binding later. Unbinding
 * clears those three click listeners and sets every bound field back to null; it may run once per
 * InnerUnbinder, and a second call throws.
 */
package com.lanvetia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvetia.R;

public class TeacherActivity$$ViewBinder<T extends TeacherActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field is named tvTitle but bound to the tv_title id; the description string uses the
    // field name, so errors point at the field.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_gongling, "field 'tv_gongling'");
    target.tv_gongling = (TextView) finder.castView(view, R.id.tv_gongling, "field 'tv_gongling'");
    view = (View) finder.findRequiredView(source, R.id.tv_fensi, "field 'tv_fensi'");
    target.tv_fensi = (TextView) finder.castView(view, R.id.tv_fensi, "field 'tv_fensi'");
    view = (View) finder.findRequiredView(source, R.id.tv_xingge, "field 'tv_xingge'");
    target.tv_xingge = (TextView) finder.castView(view, R.id.tv_xingge, "field 'tv_xingge'");
    view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    target.rl_back = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rl_back'");
    // Storing the view here lets unbind remove its listener without reading target.rl_back, which
    // is nulled in the same pass.
    unbinder.view2131493080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = (ImageView) finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    view = (View) finder.findRequiredView(source, R.id.ll_qq, "field 'll_qq' and method 'onViewClicked'");
    target.ll_qq = (LinearLayout) finder.castView(view, R.id.ll_qq, "field 'll_qq'");
    unbinder.view2131493010 = view;
    // Each clickable row gets its own listener, but all of them forward to the same onViewClicked,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_tell, "field 'll_tell' and method 'onViewClicked'");
    target.ll_tell = (LinearLayout) finder.castView(view, R.id.ll_tell, "field 'll_tell'");
    unbinder.view2131493011 = view;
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

  /**
   * Holds the target until unbind, together with the clickable views whose listeners must be
   * removed.
   */
  protected static class InnerUnbinder<T extends TeacherActivity> implements Unbinder {
    private T target;
    View view2131493080;
    View view2131493011;
    View view2131493010;
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listener removal uses the stored views rather than the target's fields, so it does not
     * depend on the order in which fields are nulled.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.tv_name = null;
      target.tv_gongling = null;
      target.tv_fensi = null;
      target.tv_xingge = null;
      view2131493080.setOnClickListener(null);
      target.rl_back = null;
      target.iv_sex = null;
      view2131493010.setOnClickListener(null);
      target.ll_qq = null;
      view2131493011.setOnClickListener(null);
      target.ll_tell = null;
    }
  }
}
