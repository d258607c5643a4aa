/*
 * The constructor binds three views of a reminder row into the holder's fields by id, and unbind
 * clears them again so the holder no longer refers to the views.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvinex.wilson.elearning.R;

public class DirectionReminderViewHolder_ViewBinding implements Unbinder {
  private DirectionReminderViewHolder target;

  public DirectionReminderViewHolder_ViewBinding(DirectionReminderViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is missing or the view has another type, and
    // names the field in its message.
    target.textViewPalnnerName = Utils.findRequiredViewAsType(source, R.id.textView_PalnnerName, "field 'textViewPalnnerName'", TextView.class);
    target.textViewPalnnerDate = Utils.findRequiredViewAsType(source, R.id.textView_PalnnerDate, "field 'textViewPalnnerDate'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DirectionReminderViewHolder target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewPalnnerName = null;
    target.textViewPalnnerDate = null;
    target.imageView = null;
  }
}
