/*
 * Connects ResetPasswordActivity's view fields to the views found by id in a source, and sends
 * clicks on the back area and the confirm button to the activity's onViewClicked. bind looks up
 * each required view, casts it into the matching field, and returns an InnerUnbinder that keeps
 * the two clickable views. Calling unbind on that object removes their click listeners and sets
 * every field it filled back to null; a second call throws.
 */
package com.lanvetia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvetia.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The last argument names the field and method, so a failed lookup or cast can report which
    // binding broke.
    view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    target.rl_back = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rl_back'");
    // Keeping the view in the unbinder lets unbind clear its listener even though target.rl_back
    // is nulled in the same pass.
    unbinder.view2131493080 = view;
    // The listener forwards the clicked view, so the single onViewClicked method can tell the back
    // area and the confirm button apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = (EditText) finder.castView(view, R.id.et_password, "field 'et_password'");
    view = (View) finder.findRequiredView(source, R.id.et_password_again, "field 'et_password_again'");
    target.et_password_again = (EditText) finder.castView(view, R.id.et_password_again, "field 'et_password_again'");
    view = (View) finder.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onViewClicked'");
    target.bt_sure = (Button) finder.castView(view, R.id.bt_sure, "field 'bt_sure'");
    unbinder.view2131493004 = view;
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

  protected static class InnerUnbinder<T extends ResetPasswordActivity> implements Unbinder {
    private T target;
    View view2131493080;
    View view2131493004;
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled right after the first unbind, so this check turns any repeat call into an
      // error instead of touching stale fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view2131493080.setOnClickListener(null);
      target.rl_back = null;
      target.tv_title = null;
      target.et_password = null;
      target.et_password_again = null;
      view2131493004.setOnClickListener(null);
      target.bt_sure = null;
    }
  }
}
