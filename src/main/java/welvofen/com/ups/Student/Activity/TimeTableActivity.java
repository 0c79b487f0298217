/*
 * Fetches the logged-in student's class timetable and shows it in a list. onCreate reads the key
 * and student id saved at login, shows a blocking progress dialog and starts URLToJSONString on
 * the timetable URL. The result arrives in processFinish through the OnTaskCompleted listener.
 * There each entry of responseUserinfo becomes a TimeResponcInfo row for TimeTableAdapter, and any
 * other responseCode shows the server's message as a toast.
 */
package welvofen.com.ups.Student.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welvofen.com.ups.R;
import welvofen.com.ups.Student.ResponceParser.TimeResponcInfo;
import welvofen.com.ups.Student.StudentAdapter.TimeTableAdapter;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.OnTaskCompleted;
import welvofen.com.ups.Units.SharedPref;
import welvofen.com.ups.Units.URLToJSONString;

public class TimeTableActivity extends AppCompatActivity implements OnTaskCompleted {
    ListView listview;
    String ResponceInfo;
    Toolbar toolbar;
    String SKEY,SID,Sapp;
    TimeTableAdapter circle;
    ProgressDialog pd;
    String resu;
    String resuMeassage;
    AlertDialog dialog1;
    TextView Amount_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        toolbar=findViewById(R.id.toolbarhealth);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Time Table");
        // skey and stid come from StudentLoginActivity's successful login and are placed into the
        // URL as stored, without encoding.
        SKEY= SharedPref.getInstance(this).getStringPref(SharedPref.skey);

        SID= SharedPref.getInstance(this).getStringPref(SharedPref.stid);
        Sapp= SharedPref.getInstance(this).getStringPref(SharedPref.sapp);
        listview = (ListView) findViewById(R.id.listview);
        pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();



        URLToJSONString obj = new URLToJSONString();
        // The listener assigned next is how the result reaches processFinish, the method that
        // dismisses the dialog.
        obj.execute("http://school-api.example/app.gcs/api.student/gcs.class-timetable.php?key=" +SKEY+"&rollno="+ SID);
        obj.listener=this;
    }

    @Override
    public void processFinish(String output) throws JSONException {
        try {

            // A missing responseCode, responseMessage or row field throws JSONException, which is
            // handed with the dialog to CommonMethod.showFailure.
            JSONObject jSonObj=new JSONObject(output);
            resu=jSonObj.getString("responseCode");
            resuMeassage=jSonObj.getString("responseMessage");
            Log.e("resuresuresuresuresuresu",""+resu);
           if(resu.equals("1")){


                JSONArray jsonArray = jSonObj.getJSONArray("responseUserinfo");
                ArrayList<TimeResponcInfo> myarralistl=new ArrayList<>();
                // The adapter is rebuilt over the growing list on each pass, so the list ends
                // showing every row; an empty array sets no adapter and leaves the list blank,
                // with the dialog dismissed after the loop.
                for (int i = 0; i <jsonArray.length() ; i++) {
                    JSONObject json_data = jsonArray.getJSONObject(i);
                    TimeResponcInfo testmodels = new TimeResponcInfo();
                    testmodels.setDayname(json_data.getString("dayname"));
                    testmodels.setStarttime(json_data.getString("starttime"));
                    testmodels.setEndtime(json_data.getString("endtime"));
                    testmodels.setTeacher(json_data.getString("teacher"));
                    testmodels.setSubject(json_data.getString("subject"));
                    testmodels.setTno(json_data.getString("tno"));
                    myarralistl.add(testmodels);
                    circle=new TimeTableAdapter(TimeTableActivity.this,myarralistl);
                    listview.setAdapter(circle);
                    pd.dismiss();
                }
                pd.dismiss();
            }
            else   {
                pd.dismiss();
                Toast.makeText(TimeTableActivity.this,resuMeassage,Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            CommonMethod.showFailure(pd, this);
        }
}

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled=false;
            // The toolbar's up arrow acts as back and is reported handled; other items go to the
            // default handling.
            switch (item.getItemId()) {
                case android.R.id.home:
                    super.onBackPressed();
                    handled=true;
                    break;

                default:
                    handled=super.onOptionsItemSelected(item);
                    break;
            }
            return handled;
}}
