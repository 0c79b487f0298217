/*
 * Forgot-password screen that only sets up its toolbar with an up arrow and a title; the arrow
 * acts like Back.
 */
package welvofen.com.ups.Teachers.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import welvofen.com.ups.R;

public class TeacherForgetPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_forget_password);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolteacherforget);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Forget Password");
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        // The up arrow arrives as android.R.id.home and is handled as Back. Other items go to the
        // default handler, and that handler's result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;


            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }
}
