/*
 * Lists all students of the class and section held in helper.ClassID and helper.SectionID, fetched
 * with the teacher's key and id read from SharedPref. onCreate shows a blocking progress dialog
 * and starts a URLToJSONString request whose listener is this activity. The reply arrives in
 * processFinish. A responseCode of "1" turns responseUserinfo into AttendanceRequestParserinfo
 * rows for an AddtendanceAdapter, while any other code shows the server's message in a toast. A
 * JSON error goes to CommonMethod.showFailure together with the dialog.
 */
package welvofen.com.ups.Teachers.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welvofen.com.ups.R;
import welvofen.com.ups.TResponceParser.AttendanceRequestParserinfo;
import welvofen.com.ups.Teachers.TeacherAdapter.AddtendanceAdapter;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.OnTaskCompleted;
import welvofen.com.ups.Units.SharedPref;
import welvofen.com.ups.Units.URLToJSONString;
import welvofen.com.ups.helper;

public class AddAttendanceActivity extends AppCompatActivity implements OnTaskCompleted {
ListView listview;
    String TKEY, TID,Tapp;
    ProgressDialog pd;
    String ResponceInfo,resu,resuMeassage;
    AddtendanceAdapter circle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_attendance);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolberatten);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("All Students");
        TKEY = SharedPref.getInstance(this).getStringPref(SharedPref.tkey);
        TID = SharedPref.getInstance(this).getStringPref(SharedPref.ttid);
        Tapp =SharedPref.getInstance(this).getStringPref(SharedPref.tapp);

        listview = (ListView) findViewById(R.id.attListview);


        pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        // The dialog cannot be cancelled by the user; both response-code branches of processFinish
        // dismiss it, and the JSON error path passes it to CommonMethod.showFailure.
        pd.setCancelable(false);
        pd.show();

        // helper.ClassID and helper.SectionID are static values read here, so they must already
        // hold the chosen class and section when this screen opens.
        URLToJSONString obj = new URLToJSONString();
        obj.execute("http://api.school.example/app.gcs/api.teacher/gcs.class_students_all_list.php?key="+TKEY+"&tid="+TID+"&class="+ helper.ClassID+"&section="+ helper.SectionID);
        // processFinish is the only route by which the reply reaches this activity, through this
        // listener field.
        obj.listener=this;



    }

    @Override
    public void processFinish(String output) throws JSONException {
        try {
            JSONObject jSonObj = new JSONObject(output);
            // getString throws JSONException when a key is missing, so a reply lacking
            // responseCode or responseMessage ends in the catch block instead of either branch.
            resu = jSonObj.getString("responseCode");
            resuMeassage = jSonObj.getString("responseMessage");
            Log.e("resuresuresuresuresuresu", "" + resu);
            // The code is compared as the string "1"; any other value, such as "0", is treated as
            // a refusal and only the message is shown.
            if (resu.equals("1")) {
                JSONArray jsonArray = jSonObj.getJSONArray("responseUserinfo");
                ArrayList<AttendanceRequestParserinfo> myarralistl = new ArrayList<>();
                // Each element needs Rollno, devkey and Name; if one element lacks any of them,
                // getString throws and the whole list is dropped, with nothing set on the
                // ListView.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_data = jsonArray.getJSONObject(i);
                    AttendanceRequestParserinfo testmodels = new AttendanceRequestParserinfo();
                    testmodels.setRollno(json_data.getString("Rollno"));
                    testmodels.setDevkey(json_data.getString("devkey"));
                    testmodels.setName(json_data.getString("Name"));
                    myarralistl.add(testmodels);
                }
                // A new adapter replaces any earlier one, so the list always shows exactly the
                // students from this reply.
                circle = new AddtendanceAdapter(this, myarralistl);
                listview.setAdapter(circle);
                pd.dismiss();

            } else {
                pd.dismiss();
                Toast.makeText(this, resuMeassage, Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
            CommonMethod.showFailure(pd, this);
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow acts like the back key, finishing this activity and
                // returning to the screen below it.
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
