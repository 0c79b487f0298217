/*
 * Hosts the student's main screen: a navigation drawer whose items swap fragments into one
 * container and whose header shows the name, class and section that the login screen saved through
 * SharedPref. onCreate loads those values, installs the home fragment, wires the drawer toggle and
 * fills the header. onNavigationItemSelected handles every later switch. Logging out clears the
 * "loginPrefs" file, where StudentLoginActivity keeps its saveLogin flag, so the next launch of
 * the login screen shows the form instead of skipping ahead.
 */
package welvofen.com.ups.Student.Activity;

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
import welvofen.com.ups.Student.SFragement.ChangePasswordFragment;
import welvofen.com.ups.Student.SFragement.ExaminatioFragment;
import welvofen.com.ups.Student.SFragement.FeeFragment;
import welvofen.com.ups.Student.SFragement.FeeHistoryFragment;
import welvofen.com.ups.Student.SFragement.ProfileFragment;
import welvofen.com.ups.Student.SFragement.SHomeFragment;
import welvofen.com.ups.Units.SharedPref;

public class StudentDeshboardActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener  {
    NavigationView navigationView;
    TextView headername,headerclass,headersection;
    /**
     * Cached copies of the student's name, class and section, read once in onCreate and only used
     * to fill the drawer header.
     */
    String Sname,Sclass,Ssection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_deshboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

       // These keys are written by StudentLoginActivity after a successful login, so the header
       // reflects the last account that logged in.
       Sname= SharedPref.getInstance(this).getStringPref(SharedPref.sname);
       Sclass= SharedPref.getInstance(this).getStringPref(SharedPref.sclass);
       Ssection= SharedPref.getInstance(this).getStringPref(SharedPref.ssection);

        // The home fragment is put in place on every onCreate, so a recreated activity starts on
        // Home with the "Home" title again.
        SHomeFragment fragment = new SHomeFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        setTitle("Home");
        transaction.replace(R.id.fragment_studentcontainer,fragment);
        transaction.commit();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle draws the toolbar's drawer icon and opens or closes the drawer; syncState
        // matches the icon to the drawer's current state, which is why it follows registration.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

       navigationView =  findViewById(R.id.nav_view);
        // The header is the first header view of the NavigationView; its three text views are
        // looked up inside it, not in the activity layout.
        View hView =  navigationView.getHeaderView(0);
        navigationView.setNavigationItemSelectedListener(this);
         headername= (TextView) hView.findViewById(R.id.txt_name);
         headername.setText(Sname);
        headerclass=hView.findViewById(R.id.txt_class);
        headerclass.setText(Sclass);
        headersection=hView.findViewById(R.id.txt_section);
        headersection.setText(Ssection);

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only a closed drawer lets back reach the default
        // handling, which leaves the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.student_deshboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // The settings item is consumed without any action, so it does nothing and the superclass
        // never sees it.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each branch builds a fresh fragment and replaces whatever occupies
        // fragment_studentcontainer; no transaction is added to the back stack, so back leaves the
        // activity rather than returning to the previous section.
        if (id == R.id.nav_home) {
            SHomeFragment fragment = new SHomeFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            setTitle("Home");
            transaction.replace(R.id.fragment_studentcontainer,fragment);
            transaction.commit();
        }

        else if (id == R.id.nav_Exam) {
            ExaminatioFragment fragment = new ExaminatioFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            setTitle("Examination");
            transaction.replace(R.id.fragment_studentcontainer,fragment);
            transaction.commit();

        }

        else if (id == R.id.nav_Feestucture) {
            FeeFragment fragment = new FeeFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            setTitle("Fee");
            transaction.replace(R.id.fragment_studentcontainer,fragment);
            transaction.commit();

        }

        else if (id == R.id.nav_Feehistory) {
            FeeHistoryFragment fragment = new FeeHistoryFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            setTitle("Fee History");
            transaction.replace(R.id.fragment_studentcontainer,fragment);
            transaction.commit();

        }
        else if (id == R.id.nav_passwood) {
            ChangePasswordFragment fragment = new ChangePasswordFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            setTitle("ChangePassword");
            transaction.replace(R.id.fragment_studentcontainer,fragment);
            transaction.commit();

        }

        else if (id == R.id.nav_profile) {
            ProfileFragment fragment = new ProfileFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            setTitle("Profile");
            transaction.replace(R.id.fragment_studentcontainer,fragment);
            transaction.commit();

        }

        else if (id == R.id.nov_logout) {
            // Clearing loginPrefs removes saveLogin, mobileno and password, which
            // StudentLoginActivity stores; commit writes synchronously so the cleared state is on
            // disk before the login screen starts and reads it.
            SharedPreferences preferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
            Intent intnt = new Intent(StudentDeshboardActivity.this, StudentLoginActivity.class);
            // NEW_TASK with CLEAR_TASK starts the login screen in a fresh task and removes every
            // activity of the old one, so back cannot return to the dashboard; finish ends this
            // instance as well.
            intnt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intnt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK );
            startActivity(intnt);

            finish();
        }
        // Runs for every item, logout included, and returning true marks the chosen item as
        // selected in the drawer.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
