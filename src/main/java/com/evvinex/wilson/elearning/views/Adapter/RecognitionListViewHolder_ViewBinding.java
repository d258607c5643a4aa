/*
 * Assigns RecognitionListViewHolder's four view fields from the source view by id when
 * constructed, and nulls them on unbind. The holder's ButterKnife.bind call goes through this
 * class.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelBold;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;

public class RecognitionListViewHolder_ViewBinding implements Unbinder {
  private RecognitionListViewHolder target;

  public RecognitionListViewHolder_ViewBinding(RecognitionListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected class. The layout
    // must therefore contain all four views, including textView_PalnnerDialogueDate.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textViewPalnnerName = Utils.findRequiredViewAsType(source, R.id.textView_PalnnerName, "field 'textViewPalnnerName'", TextViewCorbelBold.class);
    target.textViewPalnnerDate = Utils.findRequiredViewAsType(source, R.id.textView_PalnnerDate, "field 'textViewPalnnerDate'", TextViewCorbelRegular.class);
    target.textViewPalnnerDialogueDate = Utils.findRequiredViewAsType(source, R.id.textView_PalnnerDialogueDate, "field 'textViewPalnnerDialogueDate'", TextViewCorbelRegular.class);
  }

  @Override
  public void unbind() {
    RecognitionListViewHolder target = this.target;
    // Guards against a double unbind. Nulling target first means a second call fails fast instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textViewPalnnerName = null;
    target.textViewPalnnerDate = null;
    target.textViewPalnnerDialogueDate = null;
  }
}
