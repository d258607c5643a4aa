/*
 * Binds RecognitionPlannerActivity's four annotated view fields by looking up each id in the given
 * root view, and sets them back to null in unbind. unbind can succeed only once, because it clears
 * target and a second call then throws.
 */
package com.evvinex.wilson.elearning.views.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelRegular;

public class RecognitionPlannerActivity_ViewBinding implements Unbinder {
    private RecognitionPlannerActivity target;

    public RecognitionPlannerActivity_ViewBinding(RecognitionPlannerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name appears in that error message.
        target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.textViewHeader, "field 'textViewHeader'", TextViewCorbelRegular.class);
        target.swipeDelete = Utils.findRequiredViewAsType(source, R.id.swipe_delete, "field 'swipeDelete'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        RecognitionPlannerActivity target = this.target;
        // The target is cleared before the fields are nulled, so a repeated unbind is caught here
        // instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewHeader = null;
        target.swipeDelete = null;
        target.toolbar = null;
        target.frame = null;
    }
}
