/*
 * Holds one participant row and, in bind, sets its initials badge and a long-press drag that
 * carries the participant id and name. The constructor also inflates a separate layout_userlist4
 * view that is never added to the row. Its name TextView is filled in bind and passed as the
 * drag's local state object. Starting a drag plays a pickup sound and calls showDeleteLayout or
 * showDropZone on a new fragment instance, chosen by whether the activity's class is named
 * Planner1Activity.
 */
package com.evvinex.wilson.elearning.views.Adapter;

import android.app.Activity;
import android.content.ClipData;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvinex.wilson.elearning.Models.ParticipantDTO;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.fragments.Planner1ActivityFragment;
import com.evvinex.wilson.elearning.views.fragments.Planner1Fragment;

public class ParticipantRowViewHolder extends RecyclerView.ViewHolder {
    public TextView shortNameView;
    public LinearLayout layout;
    private final View dragView;
    public TextView userNameView;

    public Activity activity;

    public ParticipantRowViewHolder(View v,Activity activity) {
        super(v);
        shortNameView = v.findViewById(R.id.textView_ShortName);
        layout = v.findViewById(R.id.linearLayout);
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with a null root and not attached to any parent, so this view exists only to
        // hold userNameView for the drag's local state.
        dragView = inflater.inflate(R.layout.layout_userlist4,null, false);
        userNameView = dragView.findViewById(R.id.textView_UserName);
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

                View.DragShadowBuilder dbuilder = new View.DragShadowBuilder(itemView);

                // The clip text joins first and last name with no space, for example "AnaLee",
                // unlike the "Ana Lee" set on userNameView. The participant id becomes the clip
                // label.
                ClipData dragData = ClipData.newPlainText(""+participant.getParticipantID(), participant.getFname()+participant.getLname());

                // Starts the drag
                view.startDrag(dragData, //data to be dragged
                        dbuilder, //drag shadow
                        userNameView, //local data about the drag and drop operation
                        0   //flags
                );


                MediaPlayer mediaPlayer = MediaPlayer.create(AppUtils.currentActivity, R.raw.pickup);
                if (activity.getClass().getSimpleName().equalsIgnoreCase("Planner1Activity")){
                    new Planner1ActivityFragment().showDeleteLayout();
                }else {
                    new Planner1Fragment().showDropZone();
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();

                    }
                });
                mediaPlayer.start();
                return false;
            }
        });


        if (participant.getLname() == null || participant.getLname().length()<=0){
            // A null or empty last name is written back as "" on the shared DTO. In that case the
            // name check below fails, and neither the name nor the badge text is updated.
            participant.setLname("");
        }



        int colorindex = 0;
        try {
            // Non-numeric ids keep index 0, while "47" gives 47 % 10 = 7, which indexes
            // AppUtils.backgroundDrawables.
            colorindex = Integer.parseInt(participant.getParticipantID());
        }catch (Exception ex){

        }

        shortNameView.setBackgroundResource(AppUtils.backgroundDrawables[colorindex%10]);


        if ( participant.getFname() != null && participant.getFname().length()>0 && participant.getLname() != null && participant.getLname().length()>0){

            userNameView.setText(participant.getFname()+" "+participant.getLname());

            shortNameView.setText(participant.getFname().substring(0,1).toUpperCase()+participant.getLname().substring(0,1).toUpperCase());
        }


    }

}
