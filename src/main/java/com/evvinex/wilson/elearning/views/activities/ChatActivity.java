/*
 * Shows a group chat backed by the Firebase Realtime Database and lets the user post to it.
 * onCreate registers an auth-state listener and starts an anonymous Firebase sign-in behind a
 * progress dialog. onStart builds the views and a FirebaseRecyclerAdapter over the last 100
 * messages of the group node; onStop stops that adapter, and the next onStart builds a new one.
 * Rows are bound by the static ChatMessageViewHolder, which reads the static activity and density
 * fields set in onCreate. Sending pushes a ChatMessage carrying a millisecond timestamp and
 * AppUtils.userId under the same node, and the adapter's listener then shows it.
 */
package com.evvinex.wilson.elearning.views.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.evvinex.wilson.elearning.Models.ChatMessage;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.testfairy.TestFairy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Group chat screen. It listens to the database node named by AppUtils.chatTitle +
 * AppUtils.userGroupId (the group id) and appends new messages to the same node.
 */
public class ChatActivity extends AppCompatActivity implements com.google.android.gms.tasks.OnCompleteListener<AuthResult>, FirebaseAuth.AuthStateListener

{
    private static String TAG = "ChatActivity";
    /**
     * Static so the static view holder can reach resources through it. It is set in onCreate and
     * cleared in onDestroy only when it still refers to the instance being destroyed.
     */
    private static Activity activity;
    private FirebaseDatabase mFirebaseDatabase;
    private DatabaseReference mDatabaseReference;
    private FirebaseRecyclerAdapter<ChatMessage, ChatMessageViewHolder> adapter;
    private EditText edtMessage;
    private Button btnSendMsg;
    private FirebaseAuth mFirebaseAuth;
    public ProgressDialog mProgressDialog;
    List<ChatMessage> chatMessageList;
    /**
     * Screen density used to turn setAlignment's margins into pixels. It stays 1 until onCreate
     * reads the real value, and because it is static it holds the value from the last created
     * instance.
     */
    private static float density = 1;
    RecyclerView mChatRecylerView;

    /**
     * One chat row. The bubble drawables are loaded once per holder in the constructor and reused
     * on every bind, and setAlignment switches between them when a recycled holder gets a message
     * from the other side.
     */
    public static class ChatMessageViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameText;
        private final TextView messageText;
        private final TextView timeText;
        private final TextView dateText;

        private final Drawable receiveBackground;
        private final Drawable sendBackground;
        private final RelativeLayout messageLayout;
        private final LinearLayout messageContainer;
        private final int sendColor;
        private final int receiveColor;

        public ChatMessageViewHolder(View itemView) {
            super(itemView);

            nameText =  itemView.findViewById(R.id.name_text);
            messageText=itemView.findViewById(R.id.message_text);
            timeText=itemView.findViewById(R.id.msg_time);
            dateText=itemView.findViewById(R.id.grp_message_date);
            messageContainer= itemView.findViewById(R.id.message_container);
            messageLayout= itemView.findViewById(R.id.message);

            sendColor = ContextCompat.getColor(itemView.getContext(), R.color.material_green_300);
            receiveColor = ContextCompat.getColor(itemView.getContext(), R.color.material_gray_300);
            sendBackground = ContextCompat.getDrawable(itemView.getContext(), R.drawable.rounded_rectangle_send);
            receiveBackground = ContextCompat.getDrawable(itemView.getContext(), R.drawable.rounded_rectangle_recived);
        }

        /**
         * Private void to set the alignment of the post content either right or left.
         * Changes depend on if the post is received or sent by the user.
         */
        private void setAlignment(boolean isSentByMe) {
            // Margins are in dp and multiplied by density. With density 2.0, a sent bubble gets
            // 200 px on the left and 20 px on the right, and a received one gets 20 px on the left
            // and 160 px on the right, keeping each bubble away from the far side.
            int chatRightMargin=10;
            int chatLeftMargin=100;
            int receivedRightMargin=80;


            // Fresh params are built on every call, so margins from a previous bind never carry
            // over.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));

            // Every view changed in one branch is also set in the other, because a recycled holder
            // may last have shown a message from the other side. Own messages hide the sender
            // name.
            if (isSentByMe) {

                messageContainer.setGravity(Gravity.END);
                messageLayout.setGravity(Gravity.END);
                messageLayout.setBackground(sendBackground);
                nameText.setVisibility(View.GONE);
                timeText.setTextColor(activity.getResources().getColor(R.color.off_white));
                messageText.setTextColor(activity.getResources().getColor(R.color.white));
                params.setMargins((int)(chatLeftMargin* density), 0, (int)(chatRightMargin* density), 0);

            } else {

                messageContainer.setGravity(Gravity.START);
                messageLayout.setGravity(Gravity.START);
                nameText.setVisibility(View.VISIBLE);
                messageLayout.setBackground(receiveBackground);
                timeText.setTextColor(activity.getResources().getColor(R.color.warm_grey));
                messageText.setTextColor(activity.getResources().getColor(R.color.greyish_brown));
                params.setMargins((int)(chatRightMargin* density), 0, (int)(receivedRightMargin* density), 0);


            }
            messageLayout.setLayoutParams(params);

            messageLayout.requestLayout();
        }

        /**
         * previousMessage is the item just above this one, or null for the first row; it decides
         * whether the date header is shown.
         */
        public void bind(final ChatMessage chatMessage, final ChatMessage previousMessage) {
            String time;
            nameText.setText(chatMessage.getSender());
            messageText.setText(chatMessage.getMessage());
            try {
                // sendMsg stores times as System.currentTimeMillis() strings.
                // StringUtils.isNumeric guards the parse, and a non-numeric time skips this block
                // entirely.
                if (chatMessage.getTime() != null && !chatMessage.getTime().isEmpty() && org.apache.commons.lang3.StringUtils.isNumeric(chatMessage.getTime())) {
                    Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                    cal.setTimeInMillis(Long.parseLong(chatMessage.getTime()));
                    // hh is the 12-hour clock and aa adds the AM/PM marker.
                    time = DateFormat.format("hh:mm  aa", cal).toString();
                    String chatTime = DateFormat.format("dd MMM yyyy", cal).toString();
                    timeText.setText(time);
                    if (previousMessage != null) {
                        cal.setTimeInMillis(Long.parseLong(previousMessage.getTime()));
                        String previousChatTime = DateFormat.format("dd MMM yyyy", cal).toString();
                        // The header appears only when the day differs from the previous
                        // message's: with two messages from the same calendar day, it shows above
                        // the first and is hidden on the second. The previous time is parsed
                        // without a numeric check, so a bad value there throws and is caught
                        // below.
                        if (chatTime.equalsIgnoreCase(previousChatTime)) {
                            dateText.setVisibility(View.GONE);

                        } else {
                            dateText.setVisibility(View.VISIBLE);
                            dateText.setText(chatTime);
                        }
                    } else {
                        dateText.setVisibility(View.VISIBLE);
                        dateText.setText(chatTime);
                    }
                }
            } catch (Exception e) {
                // an unparsable time leaves the time and date views as they are
            }

            FirebaseAuth.getInstance().getCurrentUser();
            if (chatMessage.getUserID() != null) {
                // A message counts as sent by this user when its userID equals AppUtils.userId,
                // the same value sendMsg stores as userID. Messages without a userID keep the
                // holder's previous alignment.
                setAlignment(AppUtils.userId != null && chatMessage.getUserID().equals(AppUtils.userId));
            }
        }
    }

    /**
     * Needs adapter to have been created by initView first. The observer scrolls to the last row
     * whenever items are inserted, so the newest message stays in view, and startListening then
     * begins reading from the query.
     */
    private void attachRecyclerViewAdapter() {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mChatRecylerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        });
        mChatRecylerView.setAdapter(adapter);
        adapter.startListening();
    }

    /**
     * The progress dialog shown here is hidden by onComplete once the sign-in task finishes,
     * whether it succeeded or failed.
     */
    private void authFireBase() {
        showProgressDialog();
        mFirebaseAuth.signInAnonymously().addOnCompleteListener(this);
    }

    /**
     * Runs on every onStart, so the adapter, its query and the send listener are rebuilt each time
     * the screen comes back into view. The node name is AppUtils.chatTitle followed by
     * AppUtils.userGroupId, read at that moment.
     */
    private void initView() {
        mChatRecylerView = findViewById(R.id.rv_chat_list);
        edtMessage = findViewById(R.id.edittext_chatbox);
        btnSendMsg = findViewById(R.id.button_chatbox_send);
        btnSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMsg();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mChatRecylerView.setLayoutManager(linearLayoutManager);
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        mDatabaseReference = mFirebaseDatabase.getReference();
        mDatabaseReference.child(AppUtils.chatTitle+AppUtils.userGroupId);
        Log.d("TAG5","------"+AppUtils.chatTitle+AppUtils.userGroupId);

        // limitToLast(100) keeps only the newest 100 children of the node, so older messages are
        // not loaded and new ones push the oldest out of the list.
        FirebaseRecyclerOptions<ChatMessage> options = new FirebaseRecyclerOptions.Builder<ChatMessage>()
                .setQuery(mDatabaseReference.child(AppUtils.chatTitle+AppUtils.userGroupId).limitToLast(100), ChatMessage.class)
                .build();

        adapter = new FirebaseRecyclerAdapter<ChatMessage, ChatMessageViewHolder>(options) {

            @Override
            public ChatMessageViewHolder onCreateViewHolder(ViewGroup parent, int i) {
                return new ChatMessageViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.chat_message, parent, false));
            }
            @Override
            protected void onBindViewHolder(ChatMessageViewHolder holder, int position, ChatMessage model) {
                // Position 0 passes null, so bind always shows the date header on the first row.
                ChatMessage previousChatMessageItem = null;
                if (position > 0) {
                    previousChatMessageItem = getItem(position - 1);
                }
                holder.bind(model, previousChatMessageItem);
            }

        };
        mChatRecylerView.setHasFixedSize(true);
        attachRecyclerViewAdapter();
    }

    private boolean isSignedIn() {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    /**
     * The trim makes blank or whitespace-only input do nothing. While a Firebase user is signed
     * in, its uid replaces AppUtils.userFullName as both nameOfSender and email.
     */
    private void sendMsg() {
        String message = edtMessage.getText().toString().trim();
        if (!TextUtils.isEmpty(message)) {
            String nameOfSender = AppUtils.userFullName;
            String email = AppUtils.userFullName;
            // when signed in with Firebase, the Firebase user id is used instead
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                nameOfSender = FirebaseAuth.getInstance().getCurrentUser().getUid();
                email = nameOfSender;
            }

            String senderDisplayName = "";
            // The display name is "User " plus the first six characters, and only for names longer
            // than six: uid "abcdefgh" gives "User abcdef", while a null name or one of six or
            // fewer characters leaves it empty.
            if (nameOfSender != null && nameOfSender.length() > 6) {
                String displayName = "User " + nameOfSender.substring(0, 6);
                senderDisplayName = displayName;
            }

            ChatMessage chatmessage = new ChatMessage(senderDisplayName, message, email);
            // setSender is then called with AppUtils.userFullName, the value bind shows as the
            // sender name; the userID set below is what bind compares to choose the alignment.
            chatmessage.setSender(AppUtils.userFullName);
            chatmessage.setGroupdId(AppUtils.userGroupId);
            chatmessage.setTime("" + System.currentTimeMillis());
            chatmessage.setUserID(AppUtils.userId);
            // push() creates a child with a generated key that sorts by creation time, so messages
            // are ordered by send time under the group node and the adapter sees each one as an
            // insert.
            mDatabaseReference.child(AppUtils.chatTitle+AppUtils.userGroupId).push().setValue(chatmessage, new DatabaseReference.CompletionListener() {
                @Override
                public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {

                    // The input is cleared only when the write succeeded. On failure the text is
                    // kept and the user is told.
                    if (databaseError != null) {
                        Log.e(TAG, "Failed to write message", databaseError.toException());
                        Toast.makeText(ChatActivity.this, "Message could not be sent.",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        edtMessage.setText("");
                    }
                }
            });
        }
    }

    @Override
    public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        // When signed in, the adapter built by initView is attached again and told to start
        // listening. When signed out, a new anonymous sign-in starts and its result arrives in
        // onComplete.
        if (isSignedIn()) {
            attachRecyclerViewAdapter();
        } else {
            Toast.makeText(this, R.string.title_activity_Login, Toast.LENGTH_SHORT).show();
            mFirebaseAuth.signInAnonymously().addOnCompleteListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens DashboardActivity and finishes this screen, instead of returning to
        // whatever was below it.
        Intent intent = new Intent(this, DashboardActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<AuthResult> task) {
        // This listener handles both the first sign-in and the retries from onAuthStateChanged.
        // The dialog is hidden in either outcome, and hideProgressDialog does nothing if it is not
        // showing.
        if (task.isSuccessful()) {
            FirebaseUser user = mFirebaseAuth.getCurrentUser();
            Log.d(TAG, "signInAnonymously:success "+user.getUid()+" "+AppUtils.getDebugInfo());
        } else {
            Log.w(TAG, "signInAnonymously:failure", task.getException());
            Toast.makeText(this, "Authentication failed.",
                    Toast.LENGTH_SHORT).show();
        }
        hideProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        Toolbar mActionBarToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mActionBarToolbar);

        // Must be set before any row is bound, because ChatMessageViewHolder reads colours through
        // this static reference.
        activity = ChatActivity.this;
        TestFairy.begin(activity, "YOUR_TESTFAIRY_APP_TOKEN");

        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        chatMessageList = new ArrayList<>();
        mFirebaseAuth = FirebaseAuth.getInstance();
        mFirebaseAuth.getCurrentUser();
        // Registered here and removed in onDestroy, so the listener covers the whole lifetime of
        // this instance.
        FirebaseAuth.getInstance().addAuthStateListener(this);

        // Read before any rows exist, so setAlignment scales margins with the real density.
        density = getResources().getDisplayMetrics().density;
        authFireBase();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            Intent intent = new Intent(this, DashboardActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the adapter's database listener while the screen is hidden; onStart builds a fresh
        // adapter through initView.
        adapter.stopListening();
    }

    @Override
    protected void onDestroy() {
        FirebaseAuth.getInstance().removeAuthStateListener(this);
        // Clears the static reference only when it still points here, so a newer ChatActivity that
        // replaced it keeps its own.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    public void showProgressDialog() {
        // The dialog is created once and reused on later calls, and show() runs each time.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.loading));
            mProgressDialog.setIndeterminate(true);
        }

        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
