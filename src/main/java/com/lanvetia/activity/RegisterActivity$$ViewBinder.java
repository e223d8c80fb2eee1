/*
 * Binds RegisterActivity's annotated view fields to the views found by id in the source, and sends
 * clicks on the back area, the register button and the delete icon to target.onViewClicked. bind
 * returns an InnerUnbinder that keeps those three clickable views, so unbind can later remove
 * their listeners and null every bound field. Unbinding works once; a second call throws.
 */
package com.lanvetia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvetia.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout; the text argument names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_againPassword, "field 'et_againPassword'");
    target.et_againPassword = finder.castView(view, R.id.et_againPassword, "field 'et_againPassword'");
    view = finder.findRequiredView(source, R.id.et_authCode, "field 'et_authCode'");
    target.et_authCode = finder.castView(view, R.id.et_authCode, "field 'et_authCode'");
    // This view serves both a field and the click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    // Kept on the unbinder so unbind can clear the listener without reading the target's field.
    unbinder.rlBackView = view;
    // doClick passes the clicked view on, so the single onViewClicked method can switch on its id
    // for all three views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_register, "field 'bt_register' and method 'onViewClicked'");
    target.bt_register = finder.castView(view, R.id.bt_register, "field 'bt_register'");
    unbinder.btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    unbinder.ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the views that carry listeners until unbind.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View rlBackView;

    View btRegisterView;

    View ivDeleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this guard makes any later call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled; the views themselves are reached
     * through the unbinder's own references.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.tv_register = null;
      target.et_phone = null;
      target.et_password = null;
      target.et_againPassword = null;
      target.et_authCode = null;
      rlBackView.setOnClickListener(null);
      target.rl_back = null;
      btRegisterView.setOnClickListener(null);
      target.bt_register = null;
      ivDeleteView.setOnClickListener(null);
      target.iv_delete = null;
    }
  }
}
