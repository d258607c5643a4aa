package com.evvinex.wilson.elearning.utilities;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.evvinex.wilson.elearning.Models.LoginResult;
import com.evvinex.wilson.elearning.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class AppUtils {
    public static boolean enabled;
    public static float scale;
    public static int counter = 0;
    public static int count = 0;

    public static Activity currentActivity;
    public static String appTitle;

    public static HashMap<String, String> stringCache = new HashMap<String, String>();

    public static String currentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }

    public static String currentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        return sdf.format(new Date());
    }

    public static String formatDate(long time, String style) {
        // Create a SimpleDateFormat object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(style);

        // Create a calendar object that will convert the date and time value in milliseconds to date.

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        Log.d("TAG4", "formatter.format(calendar.getTime()==" + formatter.format(calendar.getTime()));
        return formatter.format(calendar.getTime());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }


    public static boolean connected = false;
    public static boolean dashBoardNavigation = false;
    public static String userToken, userId, userGroupId, userFullName, userName, userMobile, userAddress, selectedParticipantName,
            userPhoto;
    public static String codeOne = "1", codeTwo = "2", codeThree = "3", codeFive = "5", codeFour = "4";
    public static boolean flag;
    public static String separatorS = "#b%@#@"; // fields of one option, and text | clip of a page
    public static String separatorT = "#ba@#@"; // options of a question, and pages of a summary
    public static String separatorR = "#bb@#@"; // question | options
    public static String separatorU = "#bc@#@"; // question | statement of a true/false question
    public static String milestoneSeparator = "#cc@#@"; // milestones of a recognition planner


    public static int index = 0, position = 0;
    public static android.support.v4.util.ArraySet<Integer> addedReminderIds = new android.support.v4.util.ArraySet<Integer>();

    // The REST server's address: the system property elearning.backend, else the app's own server.
    public static String backendUrl = System.getProperty("elearning.backend", "http://elearning-backend.example/api/");
    public static String uploadsBaseUrl = backendUrl + "public/uploads/";


    public static String[] performanceCategories = {"None", "Performance with Fulfilment", "Direction", "Goals", "Feedback", "Recognition", "Support"};

    public static String chatTitle = "ChatBuddy";
    public static android.support.v4.app.FragmentManager fragmentManager = null;

    public static LoginResult loginResult = new LoginResult();
    public static HashMap<String, Integer> resourceIdMap = new HashMap<>();

    // The current module (1-6) and section, and the state that the module screens hand on.
    public static int currentModule, currentSection, counterF, imageIndex, reminderCount;
    public static boolean counterD, moduleFlag, fromPageTurn;
    public static ArrayList<Object> moduleItems = new ArrayList<>();

    public static String getDebugInfo() {
        return "user " + userId + ", module " + currentModule + ", section " + currentSection;
    }

    public static String[] colorHexes = {"#09629c", "#614B79", "#1C809E", "#AF292E", "#269DAD", "#CF7A30", "#1A9295", "#FDB90A", "#128082", "#6F9840", "#614b79", "#fdb90a"};

    public static int[] backgroundDrawables = {R.drawable.textviewbg, R.drawable.textviewbg1, R.drawable.textviewbg2, R.drawable.textviewbg3, R.drawable.textviewbg4, R.drawable.textviewbg5, R.drawable.textviewbg6, R.drawable.textviewbg7, R.drawable.textviewbg8, R.drawable.textviewbg9};

}
