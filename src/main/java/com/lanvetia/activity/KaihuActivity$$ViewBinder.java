/*
 * Binds KaihuActivity's views by id and sends clicks from the back area, the register button and
 * the three card images to its onViewClicked, using Butter Knife's Finder over a source root. bind
 * fills the target's fields in order, keeps each clickable view in an InnerUnbinder, and returns
 * that unbinder. A later unbind call removes those click listeners and nulls the same fields.
 * findRequiredView fails during bind if a view is missing, so every listed id must exist in the
 * inflated layout.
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

public class KaihuActivity$$ViewBinder<T extends KaihuActivity> implements ViewBinder<T> {
  /**
   * The description strings are only used in the failure message when an id is missing or has the
   * wrong type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
    // The view is kept in the unbinder as well as on the target, so unbind can still remove its
    // listener no matter what happens to the target's field.
    unbinder.rlBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks. All five listeners call the single
    // onViewClicked, which picks the action from the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
    target.et_email = finder.castView(view, R.id.et_email, "field 'et_email'");
    view = finder.findRequiredView(source, R.id.et_authCode, "field 'et_authCode'");
    target.et_authCode = finder.castView(view, R.id.et_authCode, "field 'et_authCode'");
    view = finder.findRequiredView(source, R.id.bt_register, "field 'bt_register' and method 'onViewClicked'");
    target.bt_register = finder.castView(view, R.id.bt_register, "field 'bt_register'");
    unbinder.btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_card_0, "field 'iv_card_0' and method 'onViewClicked'");
    target.iv_card_0 = finder.castView(view, R.id.iv_card_0, "field 'iv_card_0'");
    unbinder.ivCard0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_card_1, "field 'iv_card_1' and method 'onViewClicked'");
    target.iv_card_1 = finder.castView(view, R.id.iv_card_1, "field 'iv_card_1'");
    unbinder.ivCard1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_card_2, "field 'iv_card_2' and method 'onViewClicked'");
    target.iv_card_2 = finder.castView(view, R.id.iv_card_2, "field 'iv_card_2'");
    unbinder.ivCard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This factory is overridable, so a subclass binder can return an InnerUnbinder subclass that
   * clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target plus the five views that got listeners. The target field also serves as
   * a one-shot flag for unbind.
   */
  protected static class InnerUnbinder<T extends KaihuActivity> implements Unbinder {
    private T target;

    View rlBackView;

    View btRegisterView;

    View ivCard0View;

    View ivCard1View;

    View ivCard2View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds target already null and throws, so unbind may be called only once per
      // bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target last makes any repeat call fail at the check above, and the unbinder no
      // longer refers to the activity.
      target = null;
    }

    /**
     * Listeners are removed through this object's own view fields, not the target's, so nulling a
     * target field never stops a listener from being detached.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      rlBackView.setOnClickListener(null);
      target.rl_back = null;
      target.et_phone = null;
      target.et_name = null;
      target.et_email = null;
      target.et_authCode = null;
      btRegisterView.setOnClickListener(null);
      target.bt_register = null;
      ivCard0View.setOnClickListener(null);
      target.iv_card_0 = null;
      ivCard1View.setOnClickListener(null);
      target.iv_card_1 = null;
      ivCard2View.setOnClickListener(null);
      target.iv_card_2 = null;
    }
  }
}
