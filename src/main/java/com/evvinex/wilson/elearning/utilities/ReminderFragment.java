/*
 * Shows the reminders of one ReminderType in a RecyclerView and lets the user open, create and
 * bulk-delete them. onCreate builds the click, long-click and action-mode callbacks and registers
 * loader 0; onCreateView binds the views; onResume and swipe-to-refresh restart that loader. The
 * CursorLoader queries the URI chosen by the "type" argument, onLoadFinished copies rows into the
 * reminders list, and showReminders builds a fresh adapter from it. A long press starts an action
 * mode backed by a MultiSelector; taps then toggle selection, and the delete action asks for
 * confirmation before removing each selected reminder.
 */
package com.evvinex.wilson.elearning.utilities;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.database.OperationDatabase;
import com.evvinex.wilson.elearning.views.activities.CreateOrEditAlertActivity;

import java.util.ArrayList;
import java.util.List;

public class ReminderFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,
        SwipeRefreshLayout.OnRefreshListener {

    public static String TAG = "ReminderFragment";

    /**
     * Tracks which adapter positions are selected and whether selection mode is on; the adapter,
     * click handlers and delete flow all read it.
     */
    private com.bignerdranch.android.multiselector.MultiSelector selectionTracker;

    private OnReminderClickListener onItemClickListener;
    /**
     * Set when a long press starts selection mode, and finished when the last item is deselected
     * or after a confirmed delete.
     */
    private ActionMode actionMode;

    private com.bignerdranch.android.multiselector.ModalMultiSelectorCallback actionModeCallback;

    /**
     * Assigned in onCreateView and passed to the adapter and to cancelReminder.
     */
    private static Activity parentActivity;
    private RecyclerView recyclerView;
    private ItemListAdapter adapter;
    private TextView emptyView;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Created empty in onCreate and refilled in place on each load, so it holds plain copies
     * rather than cursor-backed rows.
     */
    private List<Reminder> reminders;

    /**
     * Taken from the "type" argument in onCreate; it selects which content URI the loader queries.
     */
    private ReminderType type;
    private ReminderViewHolder.OnItemClickListener clickListener;
    private ReminderViewHolder.OnItemLongClickListener longClickListener;

    public interface OnReminderClickListener {
        void onReminderClick(RecyclerView.ViewHolder holder);
    }

    public ReminderFragment() {
    }

    /**
     * Passing null projection, selection and sort order asks the provider for all columns and rows
     * at that URI, in the provider's own order.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // With no context attached there is nothing to build the loader with, so no loader is
        // created.
        if (getContext() == null) {
            return null;
        }
        switch (type) {
            case ALL:
                return new CursorLoader(getContext(),
                        ReminderContract.AllColumns.uri,
                        null,
                        null,
                        null,
                        null);
            case NOTE:
                return new CursorLoader(getContext(),
                        ReminderContract.NoteColumns.uri,
                        null,
                        null,
                        null,
                        null);
            case ALERT:
                return new CursorLoader(getContext(),
                        ReminderContract.AlertColumns.uri,
                        null,
                        null,
                        null,
                        null);
        }

        return null;
    }

    /**
     * The positive button runs deleteSelected before finishing the action mode. That order
     * matters, because finishing runs onDestroyActionMode, which clears the selection that
     * deleteSelected reads.
     */
    private AlertDialog createDeleteDialog(final ActionMode actionMode) {
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.confirm)
                .setMessage(R.string.delete_prompt)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteSelected();
                        dialogInterface.dismiss();
                        actionMode.finish();
                        selectionTracker.clearSelections();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create();
    }

    /**
     * restartLoader discards any earlier result for id 0 and queries again, so each refresh shows
     * the current rows.
     */
    private void loadReminders() {
        getLoaderManager().restartLoader(0, null, this);
    }

    /**
     * An empty list hides the RecyclerView and shows the empty view. Otherwise a new adapter is
     * built from the current list and the same selector, and the refresh spinner is stopped in
     * both cases.
     */
    private void showReminders() {
        if (reminders == null || reminders.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new ItemListAdapter(reminders, clickListener, longClickListener, parentActivity);
            adapter.setHasStableIds(true);
            adapter.setProgressSource(selectionTracker);
            // Passing false keeps the current item views for reuse, so the swap does not recycle
            // and rebuild them.
            recyclerView.swapAdapter(adapter, false);
        }
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Works on adapter positions from the selector, so it must run while the selection is still
     * intact. Each reminder is first removed from OperationDatabase via cancelReminder, then
     * deleted by kind. This method does not reload the list itself.
     */
    private void deleteSelected() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            return;
        }
        List<Integer> selectedItems = selectionTracker.getSelectedPositions();
        for (int i = 0; i < selectedItems.size(); i++) {
            int selectedItem = selectedItems.get(i);
            Reminder selectedReminder = adapter.getItem(selectedItem);
            int itemId = selectedReminder.getId();
            cancelReminder(itemId, parentActivity);
            // Alerts are handed to AlarmService with the DELETE action and the row id, while notes
            // are deleted straight through the content resolver.
            if (selectedReminder.getType().equals(ReminderType.ALERT)) {
                Intent deleteIntent = new Intent(getContext(), AlarmService.class);
                deleteIntent.putExtra("_id", itemId);
                deleteIntent.setAction("DELETE");
                getContext().startService(deleteIntent);
            } else {
                // Appends the id as the last path segment, giving the single-row URI the provider
                // deletes.
                Uri appendedUri = ContentUris.withAppendedId(ReminderContract.NoteColumns.uri, itemId);
                getContext().getContentResolver().delete(appendedUri, null, null);
            }
        }
    }

    /**
     * The editor is started with no "data" extra, unlike a tap on an item, which passes the
     * reminder to edit.
     */
    private void setupFab(View view) {
        ImageView fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReminderFragment.this.startActivity(
                        new Intent(view.getContext(),
                                CreateOrEditAlertActivity.class));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main_fragment, container, false);
        setupFab(view);
        parentActivity = getActivity();
        recyclerView = view.findViewById(R.id.reminder_list);
        emptyView = view.findViewById(R.id.empty);
        swipeRefresh = view.findViewById(R.id.refresh_layout);
        // One column with vertical orientation lays the cards out as a simple vertical list.
        StaggeredGridLayoutManager manager =
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        swipeRefresh.setOnRefreshListener(this);
        return view;
    }


    @Override
    public void onRefresh() {
        loadReminders();
    }


    /**
     * Opens a new OperationDatabase for each call, removes the entry keyed by the reminder id as a
     * string, and closes it again; deleteSelected calls this once per selected item.
     */
    public void cancelReminder(int reminderId, Activity activity) {
        OperationDatabase database = new OperationDatabase(activity);
        database.open();
        database.deleteDirectionPlanner("" + reminderId);
        database.close();
    }

    /**
     * Builds all listeners before the views exist, because the adapter created later in
     * showReminders takes them. Loader 0 is registered here, and LoaderManager delivers its
     * results to onLoadFinished.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selectionTracker = new com.bignerdranch.android.multiselector.MultiSelector();

        actionModeCallback = new com.bignerdranch.android.multiselector.ModalMultiSelectorCallback(selectionTracker) {
            // Leaving the action mode by any route (back, done or after delete) clears and
            // disables selection, then rebuilds the adapter so cards lose their selected look.
            @Override
            public void onDestroyActionMode(ActionMode mode) {
                selectionTracker.clearSelections();
                selectionTracker.setSelectable(false);
                showReminders();
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                super.onCreateActionMode(mode, menu);
                Activity activity = getActivity();
                if (activity == null) {
                    return false;
                }
                activity.getMenuInflater().inflate(R.menu.menu_mainreminder, menu);
                return true;
            }

            // Only the delete item is handled; it opens the confirmation dialog and leaves the
            // action mode open until the user answers.
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                if (item.getItemId() == R.id.action_del_item) {
                    createDeleteDialog(mode).show();
                    return true;
                }
                return false;
            }
        };

        // Opens the editor for the tapped reminder, passing it as the Parcelable "data" extra so
        // the editor receives a copy of all its fields.
        onItemClickListener = new OnReminderClickListener() {
            @Override
            public void onReminderClick(RecyclerView.ViewHolder holder) {

                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }

                int position = holder.getAdapterPosition();
                Intent intent;
                Reminder reminder = adapter.getItem(position);
                if (reminder.getType().equals(ReminderType.ALERT)) {
                    intent = new Intent(getContext(),
                            CreateOrEditAlertActivity.class);
                } else {
                    intent = new Intent(getContext(),
                            CreateOrEditAlertActivity.class);
                }

                intent.putExtra("data", reminder);

                activity.startActivity(intent);
            }
        };

        // A tap goes first to the selector. tapSelection returns false when selection mode is off,
        // so the tap opens the reminder; otherwise it toggled that item, and if none remain
        // selected the action mode is finished. The row is then redrawn either way.
        clickListener = new ReminderViewHolder.OnItemClickListener() {
            public void onItemClick(ReminderViewHolder holder) {

                if (selectionTracker != null && onItemClickListener != null) {

                    if (!selectionTracker.tapSelection(holder)) {
                        onItemClickListener.onReminderClick(holder);
                    } else if (selectionTracker.getSelectedPositions().isEmpty() && actionMode != null) {
                        actionMode.finish();
                    }
                    adapter.notifyItemChanged(holder.getAdapterPosition());
                }
            }
        };

        // A long press starts selection mode only when it is not already active. It opens the
        // action mode, enables selection, selects the pressed item and sets the title to the
        // count, which is 1 at this point.
        longClickListener = new ReminderViewHolder.OnItemLongClickListener() {
            public boolean onItemLongClick(ReminderViewHolder holder) {
                Activity activity = getActivity();
                if (activity == null) {
                    return false;
                }
                if (selectionTracker == null) {
                    return false;
                }
                if (!selectionTracker.isSelectable()) {
                    actionMode = ((AppCompatActivity) getActivity())
                            .startSupportActionMode(actionModeCallback);
                    selectionTracker.setSelectable(true);
                    selectionTracker.setSelected(holder, true);

                    actionMode.setTitle("" + selectionTracker.getSelectedPositions().size());
                    adapter.notifyItemChanged(holder.getAdapterPosition());

                    return true;
                }

                // Returning false leaves the long press unconsumed, so Android also delivers it as
                // a normal click, which then toggles selection through clickListener.
                return false;
            }
        };

        Bundle args = getArguments();
        // Without arguments type stays null, and onCreateLoader then has no case to match.
        type = args != null ? (ReminderType) args.getSerializable("type") : null;
        reminders = new ArrayList<>();

        // Loader id 0 is the same id that loadReminders uses.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Reminders are copied out of the cursor, so nothing here still refers to it.
    }

    /**
     * moveToFirst returns false on an empty cursor, so no Reminder is built and showReminders
     * shows the empty view. Each Reminder reads the row the cursor is on before moveToNext
     * advances it.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        reminders.clear();

        boolean hasData = data.moveToFirst();
        while (hasData) {
            Reminder reminder = new Reminder(data);
            reminders.add(reminder);
            hasData = data.moveToNext();
        }
        showReminders();
    }

    /**
     * Shows the refresh spinner and reloads on every resume, so edits made in the editor activity
     * appear on return; showReminders turns the spinner off.
     */
    @Override
    public void onResume() {
        super.onResume();
        swipeRefresh.setRefreshing(true);
        try {
            loadReminders();
        } catch (Exception e) {
            // Ignore
        }
    }

}
