/*
 * Binds the views of a MyFragment layout to the fragment's fields and sends clicks on six of them
 * to its single onViewClicked method. bind looks up each id through the Finder and casts the view
 * into the matching field. For each clickable view, it attaches a listener and keeps the view in
 * an InnerUnbinder. That unbinder is returned to the caller, who must call unbind exactly once to
 * clear the fields and detach the listeners.
 */
package com.lanvetia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvetia.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected so that a subclass can return its own unbinder that clears extra
    // bindings.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source; the description string names
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onViewClicked'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // The unbinder keeps this view so that unbind can remove its listener after target.tv_name has
    // already been set to null.
    unbinder.tvNameView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap normally reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_out, "field 'bt_out' and method 'onViewClicked'");
    target.bt_out = finder.castView(view, R.id.bt_out, "field 'bt_out'");
    unbinder.btOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kefuqq, "field 'kefuqq' and method 'onViewClicked'");
    target.kefuqq = finder.castView(view, R.id.kefuqq, "field 'kefuqq'");
    unbinder.kefuqqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kefutel, "field 'kefutel' and method 'onViewClicked'");
    target.kefutel = finder.castView(view, R.id.kefutel, "field 'kefutel'");
    unbinder.kefutelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kaihu, "field 'kaihu' and method 'onViewClicked'");
    target.kaihu = finder.castView(view, R.id.kaihu, "field 'kaihu'");
    unbinder.kaihuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aboutme, "field 'aboutme' and method 'onViewClicked'");
    target.aboutme = finder.castView(view, R.id.aboutme, "field 'aboutme'");
    unbinder.aboutmeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tel is bound without a listener, like tvTitle; the fragment only reads its text.
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment and the six clickable views; it can clear them only once.
   */
  protected static class InnerUnbinder<T extends MyFragment> implements Unbinder {
    private T target;

    View tvNameView;

    View btOutView;

    View kefuqqView;

    View kefutelView;

    View kaihuView;

    View aboutmeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of silently running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target marks the bindings as cleared and releases the fragment reference.
      target = null;
    }

    /**
     * Detaching each listener matters because the anonymous listeners capture target; leaving them
     * attached would keep the fragment reachable from its views.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      tvNameView.setOnClickListener(null);
      target.tv_name = null;
      btOutView.setOnClickListener(null);
      target.bt_out = null;
      kefuqqView.setOnClickListener(null);
      target.kefuqq = null;
      kefutelView.setOnClickListener(null);
      target.kefutel = null;
      kaihuView.setOnClickListener(null);
      target.kaihu = null;
      aboutmeView.setOnClickListener(null);
      target.aboutme = null;
      target.tel = null;
    }
  }
}
