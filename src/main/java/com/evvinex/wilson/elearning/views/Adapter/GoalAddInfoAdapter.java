/*
 * Each goal criterion is shown as a heading, a sub heading and a text field. Typed text is written
 * back into the item, and presses on the drag handle go to a ViewHolderAction. moveItem and
 * removeItem change the same list the caller passed in and then notify the RecyclerView, so the
 * list and the screen stay in step as long as every change goes through them. The editable flag,
 * fixed at construction, decides for every row whether the text can be focused, whether typing is
 * saved and whether the drag handle shows.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvinex.wilson.elearning.Models.GoalAddInfoDto;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.views.a.ViewHolderAction;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Shows the goal criteria (heading, sub heading and the text entered for it). The list given is
 * the one kept: typed text and drag moves change it in place, so getItems returns it in the
 * order shown. When not editable the text is read-only and the drag handle is hidden.
 */
public class GoalAddInfoAdapter extends RecyclerView.Adapter<GoalAddInfoAdapter.GoalAddInfoViewHolder> {

    private ArrayList<GoalAddInfoDto> items;
    private Activity activity;
    private boolean editable;
    /**
     * The action may be null, and then presses on the drag handle are ignored.
     */
    private ViewHolderAction action;

    public GoalAddInfoAdapter(Activity activity, ArrayList<GoalAddInfoDto> items, boolean editable, ViewHolderAction action) {
        this.activity = activity;
        this.items = items;
        this.editable = editable;
        this.action = action;
    }

    public ArrayList<GoalAddInfoDto> getItems() {
        return items;
    }

    /**
     * Negative positions such as RecyclerView.NO_POSITION (-1) are ignored, but positions past the
     * end are not checked.
     */
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition < 0) {
            return;
        }
        // Adjacent swaps carry the item one step at a time. Moving 1 to 3 in [A, B, C, D] gives
        // [A, C, B, D] and then [A, C, D, B], so B lands at 3 and the items between shift up by
        // one, which matches notifyItemMoved.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Negative positions such as RecyclerView.NO_POSITION (-1) are ignored; the item is removed
     * from the caller's list itself.
     */
    public void removeItem(int position) {
        if (position < 0) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public GoalAddInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_goal_add_info, parent, false);
        return new GoalAddInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoalAddInfoViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return items == null ? 0 : items.size();
    }

    class GoalAddInfoViewHolder extends RecyclerView.ViewHolder {
        TextView textViewHeading;
        TextView textViewSubHeading;
        EditText editTextDescription;
        ImageView imageViewDrag;
        private GoalAddInfoDto item;

        GoalAddInfoViewHolder(View view) {
            super(view);
            textViewHeading = view.findViewById(R.id.textview_goal_heading);
            textViewSubHeading = view.findViewById(R.id.textview_goal_subheading);
            editTextDescription = view.findViewById(R.id.edittext_goal_criteria);
            imageViewDrag = view.findViewById(R.id.imageview_goal_drag);

            // The text belongs to the item bound last, so a recycled row writes to its new item.
            editTextDescription.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (item != null && editable) {
                        item.setDescrition(s.toString());
                    }
                }
            });

            imageViewDrag.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN && action != null) {
                        action.onAction(GoalAddInfoViewHolder.this);
                    }
                    // Returning false leaves the touch unconsumed, so the handle's other touch
                    // handling still runs.
                    return false;
                }
            });
        }

        void bind(GoalAddInfoDto goalAddInfoDto) {
            // The item is cleared first so that the setText below, which fires afterTextChanged,
            // does not copy the new text into the item this row showed before.
            item = null;
            textViewHeading.setText(goalAddInfoDto.getHeading());
            textViewSubHeading.setText(goalAddInfoDto.getSubHeading());
            editTextDescription.setText(goalAddInfoDto.getDescrition());
            // Turning off both kinds of focus keeps the field from taking input or opening the
            // keyboard, which makes it read-only.
            editTextDescription.setFocusable(editable);
            editTextDescription.setFocusableInTouchMode(editable);
            imageViewDrag.setVisibility(editable ? View.VISIBLE : View.GONE);
            // The item is set last, once the text is in place, so only later typing reaches it.
            item = goalAddInfoDto;
        }
    }
}
