/*
 * Looks up three views of a ModelListActivity by id and stores them in the activity's fields, then
 * sets those fields back to null on unbind. The one-argument constructor searches the window's
 * decor view, so the content view must already be set when it runs. A missing view, or a view of
 * the wrong type, fails during the lookup.
 */
package com.dravirix.supply.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dravirix.supply.R;

public class ModelListActivity_ViewBinding implements Unbinder {
  private ModelListActivity target;

  @UiThread
  public ModelListActivity_ViewBinding(ModelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelListActivity_ViewBinding(ModelListActivity target, View source) {
    this.target = target;

    target.llModelTopLay = Utils.findRequiredViewAsType(source, R.id.ll_modelTopLay, "field 'llModelTopLay'", LinearLayout.class);
    target.ll_searchLay = Utils.findRequiredViewAsType(source, R.id.ll_searchLay, "field 'll_searchLay'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any second call hits the throw above.
    this.target = null;

    target.llModelTopLay = null;
    target.ll_searchLay = null;
    target.recyclerView = null;
  }
}
