/*
 * Shows a student's attendance as a grid. onCreate shows a progress dialog the user cannot cancel
 * and starts URLToJSONString with a URL built from the key and roll number held on helper.
 * processFinish parses the reply: response code "1" fills the grid with one entry per day, any
 * other code shows the server message as a toast, and a parse error goes to
 * CommonMethod.showFailure.
 */
package welvofen.com.ups.Teachers.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welvofen.com.ups.R;
import welvofen.com.ups.SResponceParser.AttendanceRequestParserinfo;
import welvofen.com.ups.Student.StudentAdapter.AttendanceAdapter;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.OnTaskCompleted;
import welvofen.com.ups.Units.URLToJSONString;
import welvofen.com.ups.helper;

public class ViewAttendanceListActivity extends AppCompatActivity implements OnTaskCompleted {
    ProgressDialog pd;
    String resu;
    GridView gridView;
    AttendanceAdapter circle;
    String SKEY, SID, Sapp;
    String resuMeassage;
    ImageView image;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_attendance_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarviewattlist);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("View Attendance");
        gridView=(GridView)findViewById(R.id.gridviewattenlist);
        // Not cancellable; processFinish dismisses it on both response-code branches.
        pd=new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();
        URLToJSONString obj = new URLToJSONString();
        // The key and roll number come from helper rather than SharedPref, so whatever set those
        // values before this screen opened decides whose record loads.
        obj.execute("http://school-portal.example/app.gcs/api.student/gcs.student-att.php"+"?key="+helper.devkey + "&rollno="+helper.RollNo);
        obj.listener = this;
    }

    @Override
    public void processFinish(String output) throws JSONException {
        try {

            JSONObject jSonObj = new JSONObject(output);
            resu = jSonObj.getString("responseCode");
            resuMeassage = jSonObj.getString("responseMessage");

            Log.e("resuresuresuresuresuresu", "" + resu);
            // Only the exact string "1" counts as success.
            if (resu.equals("1")) {
                JSONArray jsonArray = jSonObj.getJSONArray("responseUserinfo");
                ArrayList<AttendanceRequestParserinfo> myarralistl = new ArrayList<>();
                // Each row needs "attadance", "dname" and "date"; a missing key throws and ends
                // parsing, though rows already parsed stay visible.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_data = jsonArray.getJSONObject(i);
                    AttendanceRequestParserinfo testmodels = new AttendanceRequestParserinfo();
                    testmodels.setAttendance(json_data.getString("attadance"));
                    testmodels.setDayName(json_data.getString("dname"));
                    testmodels.setDate(json_data.getString("date"));
                    myarralistl.add(testmodels);
                    // The adapter is rebuilt on each pass, so the grid ends up holding every row
                    // parsed.
                    circle = new AttendanceAdapter(ViewAttendanceListActivity.this, myarralistl);
                    gridView.setAdapter(circle);
                }
                pd.dismiss();

            }else{
                pd.dismiss();
                // Unlike the timetable screen, a non-success code is shown as a short toast.
                Toast.makeText(this, resuMeassage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The dialog is handed over so the failure path receives it.
            CommonMethod.showFailure(pd, this);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // The up arrow acts as the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
