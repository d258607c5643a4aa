// Small stand-in for FirebaseUI Database (com.firebaseui:firebase-ui-database), which is not served
// here. It holds only what the app calls: a RecyclerView adapter that, while listening, shows the
// children of its query in key order and tells the RecyclerView of each one that comes or goes.
package com.firebase.ui.database;

import android.support.v7.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.List;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final FirebaseRecyclerOptions<T> options;
    private final List<DataSnapshot> snapshots = new ArrayList<>();
    private boolean listening;

    /**
     * Only children entering and leaving the query reach this adapter, so a child whose value
     * changes or moves keeps its old row here, unlike FirebaseUI, which also updates rows for
     * changed and moved children.
     */
    private final ChildEventListener childListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot snapshot) {
            int index = 0;
            while (index < snapshots.size() && snapshots.get(index).getKey().compareTo(snapshot.getKey()) < 0) {
                index++;
            }
            snapshots.add(index, snapshot);
            notifyItemInserted(index);
        }

        @Override
        public void onChildRemoved(DataSnapshot snapshot) {
            for (int index = 0; index < snapshots.size(); index++) {
                if (snapshots.get(index).getKey().equals(snapshot.getKey())) {
                    snapshots.remove(index);
                    notifyItemRemoved(index);
                    return;
                }
            }
        }
    };

    public FirebaseRecyclerAdapter(FirebaseRecyclerOptions<T> options) {
        this.options = options;
    }

    public void startListening() {
        if (!listening) {
            listening = true;
            options.query.addChildEventListener(childListener);
        }
    }

    public void stopListening() {
        options.query.removeEventListener(childListener);
        listening = false;
        snapshots.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return snapshots.get(position).getValue(options.modelClass);
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);
}
