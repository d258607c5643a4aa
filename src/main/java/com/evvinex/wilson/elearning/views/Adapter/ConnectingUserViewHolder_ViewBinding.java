/*
 * Assigns the two button fields of ConnectingUserViewHolder from the row view by id, throwing with
 * the field name if either is missing or of the wrong type. unbind nulls them and can run only
 * once.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvinex.wilson.elearning.R;

public class ConnectingUserViewHolder_ViewBinding implements Unbinder {
    private ConnectingUserViewHolder target;

    public ConnectingUserViewHolder_ViewBinding(ConnectingUserViewHolder target, View source) {
        this.target = target;

        target.buttonCompleted = Utils.findRequiredViewAsType(source, R.id.button_Completed, "field 'buttonCompleted'", Button.class);
        target.buttonPending = Utils.findRequiredViewAsType(source, R.id.button_Pending, "field 'buttonPending'", Button.class);
    }

    @Override
    public void unbind() {
        ConnectingUserViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonCompleted = null;
        target.buttonPending = null;
    }
}
