/*
 * Binds the views of the password-recovery screen and wires its clicks. bind looks up each
 * required view in the source and casts it into the matching target field. It attaches a
 * debouncing click listener to four of those views, each routing to target.onViewClicked. The four
 * clickable views are also kept in an InnerUnbinder, so that unbind can detach their listeners and
 * null out the target's fields. The auth-code button receives only a click binding and no field,
 * because the activity looks that button up by itself. The unbinder holds the target until the
 * first unbind and refuses to run a second time.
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

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout lacks this id; the description string names the binding
    // in that failure.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    // The view is kept so that unbind can remove the listener after the target field has been
    // nulled.
    unbinder.rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_authCode, "field 'et_authCode'");
    target.et_authCode = finder.castView(view, R.id.et_authCode, "field 'et_authCode'");
    view = finder.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onViewClicked'");
    target.bt_next = finder.castView(view, R.id.bt_next, "field 'bt_next'");
    unbinder.btNextView = view;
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
    // This is a method-only binding: no field is assigned, and ForgetPasswordActivity fetches
    // bt_authCode itself in initData.
    view = finder.findRequiredView(source, R.id.bt_authCode, "method 'onViewClicked'");
    unbinder.btAuthCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ForgetPasswordActivity> implements Unbinder {
    private T target;

    View rlBackView;

    View btNextView;

    View ivDeleteView;

    View btAuthCodeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, which makes the unbinder single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the four click listeners and clears every bound field; bt_authCode is untouched
     * here because this binder never assigned it.
     */
    protected void unbind(T target) {
      rlBackView.setOnClickListener(null);
      target.rl_back = null;
      target.tv_title = null;
      target.et_phone = null;
      target.et_authCode = null;
      btNextView.setOnClickListener(null);
      target.bt_next = null;
      ivDeleteView.setOnClickListener(null);
      target.iv_delete = null;
      btAuthCodeView.setOnClickListener(null);
    }
  }
}
