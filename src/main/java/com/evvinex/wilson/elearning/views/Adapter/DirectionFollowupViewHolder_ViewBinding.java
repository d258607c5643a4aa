/*
 * Assigns the five view fields of DirectionFollowupViewHolder from the row view by id, throwing
 * with the field name if a view is missing or of the wrong type. unbind nulls them all and can run
 * only once.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvinex.wilson.elearning.R;

public class DirectionFollowupViewHolder_ViewBinding implements Unbinder {
  private DirectionFollowupViewHolder target;

  public DirectionFollowupViewHolder_ViewBinding(DirectionFollowupViewHolder target, View source) {
    this.target = target;

    target.textviewDate = Utils.findRequiredViewAsType(source, R.id.textview_date, "field 'textviewDate'", TextView.class);
    target.textviewNote = Utils.findRequiredViewAsType(source, R.id.textview_note, "field 'textviewNote'", TextView.class);
    target.edittextNote = Utils.findRequiredViewAsType(source, R.id.edittext_note, "field 'edittextNote'", EditText.class);
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_Title, "field 'textviewTitle'", TextView.class);
    target.relatvieLayout = Utils.findRequiredViewAsType(source, R.id.relatvieLayout, "field 'relatvieLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DirectionFollowupViewHolder target = this.target;
    // Calling unbind a second time finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewDate = null;
    target.textviewNote = null;
    target.edittextNote = null;
    target.textviewTitle = null;
    target.relatvieLayout = null;
  }
}
