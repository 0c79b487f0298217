/*
 * Shows the teacher's timetable in a list. onCreate reads the teacher key and id from SharedPref,
 * shows a progress dialog the user cannot cancel, and starts URLToJSONString with the timetable
 * URL. The result comes back through processFinish. A response code of "1" fills the list; any
 * other code shows the server message in an alert, and a parse error is handed to
 * CommonMethod.showFailure.
 */
package welvofen.com.ups.Teachers.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welvofen.com.ups.R;
import welvofen.com.ups.TResponceParser.TimeTableRequestParserInfo;
import welvofen.com.ups.Teachers.TeacherAdapter.TeacherTimeTableAdapter;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.OnTaskCompleted;
import welvofen.com.ups.Units.SharedPref;
import welvofen.com.ups.Units.URLToJSONString;

public class TimeTableActivity extends AppCompatActivity implements OnTaskCompleted {
    ListView listview;
    AlertDialog dialog1;
    Toolbar toolbar;
    TextView Amount_view;
    /**
     * Only TKEY and TID go into the request URL.
     */
    String TKEY, TID,Tapp;
    ProgressDialog pd;
    String resu;
    String resuMeassage;
    TeacherTimeTableAdapter circle;
    String ResponceInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table2);
        toolbar = (Toolbar) findViewById(R.id.toolbarteacher);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Time Table");

        TKEY=SharedPref.getInstance(TimeTableActivity.this).getStringPref(SharedPref.tkey);
        TID=SharedPref.getInstance(TimeTableActivity.this).getStringPref(SharedPref.ttid);
        Tapp=SharedPref.getInstance(TimeTableActivity.this).getStringPref(SharedPref.tapp);

        listview = (ListView) findViewById(R.id.listviewteacher);
        // The dialog cannot be cancelled, so it stays up until processFinish dismisses it on one
        // of its branches.
        pd=new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();
        URLToJSONString obj = new URLToJSONString();
        obj.execute("http://school-portal.example/app.gcs/api.teacher/gcs.teacher-timetable.php"+"?key="+TKEY + "&tid="+TID);
        // processFinish receives the downloaded text through this listener.
        obj.listener = this;
    }
    @Override
    public void processFinish(String output) throws JSONException {
        try {

            JSONObject jSonObj = new JSONObject(output);
            // getString throws JSONException when a key is missing, which sends control to the
            // catch block.
            resu = jSonObj.getString("responseCode");
            resuMeassage = jSonObj.getString("responseMessage");

            Log.e("resuresuresuresuresuresu", "" + resu);
            // Only the exact string "1" counts as success.
            if (resu.equals("1")) {
                JSONArray jsonArray = jSonObj.getJSONArray("responseUserinfo");
                ArrayList<TimeTableRequestParserInfo> myarralistl = new ArrayList<>();
                // Every row must hold all seven keys; a missing one throws and stops the loop, but
                // rows already parsed stay shown because the adapter is set on each pass.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_data = jsonArray.getJSONObject(i);
                    TimeTableRequestParserInfo testmodels = new TimeTableRequestParserInfo();
                    testmodels.setTdayname(json_data.getString("dayname"));
                    testmodels.setTstarttime(json_data.getString("starttime"));
                    testmodels.setTendtime(json_data.getString("endtime"));
                    testmodels.setTclass(json_data.getString("classname"));
                    testmodels.setTsubject(json_data.getString("subject"));
                    testmodels.setTno(json_data.getString("tno"));
                    testmodels.setSection(json_data.getString("section"));



                    myarralistl.add(testmodels);
                    // The adapter is rebuilt on each pass over the growing list: with three rows,
                    // three adapters are made and the last one holds all three.
                    circle = new TeacherTimeTableAdapter(TimeTableActivity.this, myarralistl);
                    listview.setAdapter(circle);
                }
                pd.dismiss();


            }else{
                pd.dismiss();
                // The server's message is trimmed and shown in an alert.
                CommonMethod.showAlert(resuMeassage.toString().trim(), TimeTableActivity.this);
                pd.dismiss();
            }


        } catch (JSONException e) {
            e.printStackTrace();
            // The progress dialog is passed along so the failure handler receives it too.
            CommonMethod.showFailure(pd, this);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow behaves like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
         return super.onOptionsItemSelected(item);
    }
}
