package com.evvinex.wilson.elearning.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.evvinex.wilson.elearning.Models.DrawerItem;
import com.evvinex.wilson.elearning.R;
import com.evvinex.wilson.elearning.utilities.AppUtils;
import com.evvinex.wilson.elearning.views.Adapter.DrawerAdapter;
import com.evvinex.wilson.elearning.views.customviews.MovableFloatingActionButton;
import com.evvinex.wilson.elearning.views.fragments.ModuleLevelFragment;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

/**
 * The home screen: a toolbar, the frame that the module screens replace each other in, a movable
 * button back to the module selection, and a drawer to the screens that hang off it. Fragments
 * call setHeaderTitle and setCurrentModule on a new instance, so both work on static state.
 */
public class DashboardActivity extends AppCompatActivity {
    public static MovableFloatingActionButton floatingActionButton;
    private static TextView headerTitle;
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        AppUtils.currentActivity = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        headerTitle = findViewById(R.id.textViewHeader);
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar.setNavigationIcon(R.drawable.drawer_menu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        floatingActionButton = findViewById(R.id.fab_Home);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showModules();
            }
        });

        final ArrayList<DrawerItem> items = new ArrayList<>();
        items.add(new DrawerItem(getString(R.string.drawer_modules), R.drawable.drawer_modules));
        items.add(new DrawerItem(getString(R.string.drawer_profile), R.drawable.drawer_profile));
        items.add(new DrawerItem(getString(R.string.drawer_team), R.drawable.drawer_team));
        items.add(new DrawerItem(getString(R.string.drawer_planner), R.drawable.drawer_planner));
        items.add(new DrawerItem(getString(R.string.drawer_reminders), R.drawable.drawer_reminders));
        items.add(new DrawerItem(getString(R.string.drawer_chat), R.drawable.drawer_chat));
        final Class<?>[] screens = {null, MyProfileActivity.class, MyTeamActivity.class, Planner1Activity.class,
                ReminderActivity.class, ChatActivity.class};
        DrawerAdapter adapter = new DrawerAdapter(items);
        adapter.setOnItemClickListener(new DrawerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                drawerLayout.closeDrawer(GravityCompat.START);
                if (screens[position] == null) {
                    showModules();
                } else {
                    startActivity(new Intent(DashboardActivity.this, screens[position]));
                }
            }
        });
        RecyclerView drawerList = findViewById(R.id.recyclerView_Drawer);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        drawerList.setAdapter(adapter);

        if (savedInstanceState == null) {
            showModules();
        }
    }

    private void showModules() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, new ModuleLevelFragment())
                .commitAllowingStateLoss();
    }

    /** A module number is shown as the module's name, any other text as it is. */
    public void setHeaderTitle(String title) {
        if (headerTitle != null) {
            headerTitle.setText(StringUtils.isNumeric(title)
                    ? AppUtils.performanceCategories[Integer.parseInt(title)] : title);
        }
    }

    public void setCurrentModule(String module) {
        setHeaderTitle(module);
    }
}
