/*
 * Shows the tracking layout under a toolbar titled "Tracking" with an up arrow, and has no other
 * logic.
 */
package welvofen.com.ups.Student.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import welvofen.com.ups.R;

public class TrackingActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking);

        Toolbar toolbar=findViewById(R.id.toolbarhealth);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Tracking");




    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // The up arrow (android.R.id.home) acts as back and is reported handled; any other item
        // falls through to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
