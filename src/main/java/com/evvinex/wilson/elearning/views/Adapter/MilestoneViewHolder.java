/*
 * Holds one milestone row showing a title and a numbered "Milestone" link, plus edit and delete
 * icons. bind stores the title and position for the click handler and shows or hides the icons
 * based on isEditable. Clicking edit or delete creates an AddRecognitionFragment and calls
 * showMilestoneDialog or confirmDeleteMilestone on it with the stored position. ButterKnife wires
 * the fields and the click listener in the constructor.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.customviews.TextViewCorbelBold;
import com.evvinex.wilson.elearning.views.fragments.AddRecognitionFragment;

public class MilestoneViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.textview_MileStoneText)
    TextView textviewMileStoneText;
    @BindView(R.id.textView_UserName)
    TextViewCorbelBold textViewUserName;
    @BindView(R.id.edit)
    ImageView edit;
    @BindView(R.id.delete)
    ImageView delete;
    /**
     * Set on every bind, so clicks act on the row's current position rather than on the one from
     * its first bind.
     */
    private int position = 0;
    private String recognitionTitle;

    public MilestoneViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // Looks up the same id that ButterKnife.bind just assigned, so the field ends up holding
        // that same view.
        textViewUserName = view.findViewById(R.id.textView_UserName);
    }

    public void bind(final String title, int position, final Activity activity, boolean isEditable) {

        textViewUserName.setText(title);
        this.recognitionTitle = title;
        this.position = position;

        // OR-ing in UNDERLINE_TEXT_FLAG keeps the existing paint flags and only adds the
        // underline.
        textviewMileStoneText.setPaintFlags(textviewMileStoneText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Positions are 0-based, so position 0 shows "Milestone1" and position 2 shows
        // "Milestone3", with no space before the number.
        textviewMileStoneText.setText("Milestone" + (position + 1));
        // When isEditable is true both icons are GONE and take no space. When it is false both are
        // VISIBLE.
        if (isEditable) {
            edit.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
        } else {
            edit.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each click builds a new AddRecognitionFragment and calls it directly with the title and
     * position stored by the last bind. Edit passes true as the second argument to
     * showMilestoneDialog.
     */
    @OnClick({R.id.edit, R.id.delete})
    public void onViewClicked(View view) {
        AddRecognitionFragment addRecognitionFragment;
        switch (view.getId()) {
            case R.id.edit:
                addRecognitionFragment = new AddRecognitionFragment();
                addRecognitionFragment.showMilestoneDialog(recognitionTitle, true, position);
                break;
            case R.id.delete:
                addRecognitionFragment = new AddRecognitionFragment();
                addRecognitionFragment.confirmDeleteMilestone(position);
                break;
        }
    }
}
