/*
 * Teacher dashboard screen with a navigation drawer whose header shows the teacher's name and
 * designation, read from SharedPref keys that TeacherLoginActivity writes after a successful
 * login. Drawer items swap fragments into fragment_teachercontainer, open ViewStudentListActivity,
 * or log out. The Home fragment is loaded on creation. Logging out clears the "tloginPrefs" store
 * that TeacherLoginActivity checks for its saved-login flag, then starts the login screen in a
 * fresh task.
 */
package welvofen.com.ups.Teachers.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import welvofen.com.ups.R;
import welvofen.com.ups.Teachers.TFragement.HomeFragment;
import welvofen.com.ups.Teachers.TFragement.NoticFragment;
import welvofen.com.ups.Teachers.TFragement.ProfileFragment;
import welvofen.com.ups.Teachers.TFragement.TeacherChangePassFragment;
import welvofen.com.ups.Teachers.TFragement.TeacherPTMFragment;
import welvofen.com.ups.Units.SharedPref;

/**
 * Acts as its own drawer listener, so every drawer menu click reaches onNavigationItemSelected.
 */
public class TeacherDeshboardActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Header views, found and filled once in onCreate.
     */
    TextView TeacherHeaderName, TeacherHeaderDesigtnation;
    String Tname, Tdesignation;
    NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Read before the header views are looked up, so both values can be placed in the drawer
        // header below.
        Tname = SharedPref.getInstance(this).getStringPref(SharedPref.tname);
        Tdesignation=SharedPref.getInstance(this).getStringPref(SharedPref.tdesignation);

        // The Home fragment is put in without checking savedInstanceState, so recreating the
        // activity, for example on rotation, shows a fresh Home again.
        HomeFragment fragment = new HomeFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        setTitle("Home");
        fragmentTransaction.replace(R.id.fragment_teachercontainer, fragment);
        fragmentTransaction.commit();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer. syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);

        // Index 0 is the first header layout of the NavigationView, which holds the name and
        // designation TextViews.
        View hView = navigationView.getHeaderView(0);

        navigationView.setNavigationItemSelectedListener(this);


        TeacherHeaderName = (TextView) hView.findViewById(R.id.txt_teacherheadername);
        TeacherHeaderName.setText(Tname);
        TeacherHeaderDesigtnation=(TextView)hView.findViewById(R.id.txt_teacherheaderdesignation);
        TeacherHeaderDesigtnation.setText(Tdesignation);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the screen only when the drawer is already
        // closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed with no action, and every other item goes to the default
        // handling.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Each fragment branch replaces the container's content without addToBackStack. Back
        // therefore never returns to an earlier fragment and instead leaves the activity once the
        // drawer is closed.
        if (id == R.id.nav_home) {
            HomeFragment fragment = new HomeFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            setTitle("Home");
            fragmentTransaction.replace(R.id.fragment_teachercontainer, fragment);
            fragmentTransaction.commit();
        } else if (id == R.id.nav_MyProfile) {

            ProfileFragment fragment = new ProfileFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            setTitle("My Profile");
            fragmentTransaction.replace(R.id.fragment_teachercontainer, fragment);
            fragmentTransaction.commit();
        } else if (id == R.id.nav_ClassStudent) {
            // The student list is a separate activity stacked above the dashboard, so Back from it
            // returns here.
            Intent intent = new Intent(this, ViewStudentListActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_PTM) {

            TeacherPTMFragment fragment = new TeacherPTMFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            setTitle("PTM");
            fragmentTransaction.replace(R.id.fragment_teachercontainer, fragment);
            fragmentTransaction.commit();

        } else if (id == R.id.nav_Notic) {
            NoticFragment fragment = new NoticFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            setTitle("Notice");
            fragmentTransaction.replace(R.id.fragment_teachercontainer, fragment);
            fragmentTransaction.commit();

        } else if (id == R.id.nav_tChangePassword) {
            TeacherChangePassFragment fragment = new TeacherChangePassFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            setTitle("ChangePassword");
            fragmentTransaction.replace(R.id.fragment_teachercontainer, fragment);
            fragmentTransaction.commit();

        } else if (id == R.id.nav_logout) {
            // Clearing "tloginPrefs" removes tsaveLogin, tmobileno and tpassword, so
            // TeacherLoginActivity no longer forwards straight to the dashboard.
            SharedPreferences preferences = getSharedPreferences("tloginPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
            Intent logoutIntent = new Intent(this, TeacherLoginActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the current task before the login screen
            // starts, so Back from login cannot reach the dashboard.
            logoutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            logoutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(logoutIntent);
            finish();
        }
        // The drawer is closed after every item, including the ones that start another activity.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the item as handled, so the drawer shows it as selected.
        return true;
    }
}
