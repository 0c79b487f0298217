/*
 * Shows a holiday screen built entirely from its layout, with a toolbar titled "Holidays" and no
 * data fetched. The toolbar home arrow is turned into a back press, and every other menu item goes
 * to the default handler.
 */
package welvofen.com.ups.Student.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import welvofen.com.ups.R;

public class Holidays extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holidays);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarhealth);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Holidays");
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                super.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
}
}
