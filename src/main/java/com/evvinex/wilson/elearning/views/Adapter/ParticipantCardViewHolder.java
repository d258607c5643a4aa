/*
 * Holds one participant card and, in bind, fills in the full name, a two-letter initials badge and
 * a badge background chosen from the participant id. A long press starts a drag whose clip is
 * labelled with the participant id and carries the full name. It also plays a pickup sound and
 * calls hideDeleteLayout or hideDropZone on a new fragment instance, depending on whether the
 * activity's class is named Planner1Activity.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.app.Activity;
import android.content.ClipData;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvinex.wilson.elearning.Models.ParticipantDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.fragments.Planner1ActivityFragment;
import com.evvinex.wilson.elearning.views.fragments.Planner1Fragment;

public class ParticipantCardViewHolder extends RecyclerView.ViewHolder {
    public TextView userNameView;
    public TextView shortNameView;
    public ImageView dragHandle;

    public Activity activity;

    /**
     * Ten background drawables. bind picks one by participant id modulo 10, so numeric ids ending
     * in the same digit get the same badge.
     */
    private int[] colors = {R.drawable.textviewbg,R.drawable.textviewbg1,
            R.drawable.textviewbg2,R.drawable.textviewbg3,R.drawable.textviewbg4,
            R.drawable.textviewbg5,R.drawable.textviewbg6,R.drawable.textviewbg7,
            R.drawable.textviewbg8,R.drawable.textviewbg9};

    public ParticipantCardViewHolder(View itemView,Activity activity) {
        super(itemView);
        userNameView = itemView.findViewById(R.id.textView_UserName);
        shortNameView = itemView.findViewById(R.id.textView_ShortName);
        dragHandle = itemView.findViewById(R.id.dragdown);
        this.activity = activity;
    }

    public void bind(final ParticipantDTO participant, final int position){

        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

        this.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {


                // Instantiates the drag shadow builder.

                String strLabel = participant.getFname()+" "+participant.getLname();
                View.DragShadowBuilder dbuilder = new View.DragShadowBuilder(shortNameView);

                // newPlainText takes the label first and the text second, so the participant id
                // becomes the clip label and the full name, for example "Ana Lee", becomes the
                // clip text.
                ClipData dragData = ClipData.newPlainText(""+participant.getParticipantID(), strLabel);

                // Starts the drag
                view.startDrag(dragData, //data to be dragged
                        dbuilder, //drag shadow
                        null, //local data about the drag and drop operation
                        0   //flags
                );


                // The player is created from AppUtils.currentActivity rather than from the
                // holder's activity. The completion listener below resets and releases it once the
                // sound ends.
                MediaPlayer mediaPlayer = MediaPlayer.create(AppUtils.currentActivity, R.raw.pickup);

                if (activity.getClass().getSimpleName().equalsIgnoreCase("Planner1Activity")){
                    new Planner1ActivityFragment().hideDeleteLayout();
                }else {
                    new Planner1Fragment().hideDropZone();
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();

                    }
                });
                mediaPlayer.start();
                // Returning false reports the long click as not consumed.
                return false;
            }
        });


        if (participant.getLname() == null || participant.getLname().length()<=0){
            // A null or empty last name is written back as "" on the DTO itself, so it never
            // prints as "null" and the change stays on the shared object.
            participant.setLname("");
        }



        int colorindex = 0;
        try {
            // A non-numeric id leaves the index at 0, so the first drawable is used. An id of "23"
            // gives 23 % 10 = 3, which selects textviewbg3.
            colorindex = Integer.parseInt(participant.getParticipantID());
        }catch (Exception ex){

        }

        shortNameView.setBackgroundResource(colors[colorindex%10]);


        userNameView.setText(participant.getFname()+" "+participant.getLname());
        // Initials need both names non-empty, so "ana" and "lee" give "AL". Otherwise the badge
        // text is cleared.
        if ( participant.getFname() != null && participant.getFname().length()>0 && participant.getLname() != null && participant.getLname().length()>0) {
            shortNameView.setText(participant.getFname().substring(0, 1).toUpperCase() + participant.getLname().substring(0, 1).toUpperCase());
        } else {
            shortNameView.setText("");
        }


    }

}
