/*
 * Loads every student of one class and section from the teacher API and lists them. onCreate reads
 * the teacher key and id from SharedPref, shows a progress dialog and starts a URLToJSONString
 * request; the reply comes back through processFinish, which fills the ListView or shows the
 * server message. The class and section come from static fields on helper. The dialog field is
 * shared between the two methods: onCreate shows it, and processFinish dismisses it on both
 * response branches or passes it to CommonMethod.showFailure when parsing fails.
 */
package welvofen.com.ups.Teachers.TFragement;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welvofen.com.ups.R;
import welvofen.com.ups.TResponceParser.AttendanceRequestParserinfo;
import welvofen.com.ups.TResponceParser.ClassItem;
import welvofen.com.ups.TResponceParser.SectionItem;
import welvofen.com.ups.Teachers.TeacherAdapter.StudentListAdapter;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.OnTaskCompleted;
import welvofen.com.ups.Units.SharedPref;
import welvofen.com.ups.Units.URLToJSONString;
import welvofen.com.ups.helper;

public class AllStudentsFragment extends AppCompatActivity implements OnTaskCompleted {
    /**
     * Teacher credentials read from SharedPref in onCreate; the key and id are sent as the key and
     * tid query parameters.
     */
    String TKEY, TID, Tapp;
    StudentListAdapter circle;
    ListView listview;
    ArrayList<ClassItem> classList;
    ArrayList<SectionItem> sectionList;
    ArrayList<String> nameList;
    ProgressDialog pd;
    String response, ResponceInfo;
    String resu, test, test2, resuMeassage;
    JSONObject jsonobject;
    JSONArray jsonarray;
    Spinner section, classs;
    TextView idofclass, idofsectionn;
    String idofsection, codeofclass;
    Button Ok;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_student_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarstudetlist);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Student List");

        TKEY = SharedPref.getInstance(this).getStringPref(SharedPref.tkey);
        TID = SharedPref.getInstance(this).getStringPref(SharedPref.ttid);
        Tapp = SharedPref.getInstance(this).getStringPref(SharedPref.tapp);

        listview = (ListView) findViewById(R.id.allstudentListview);


        // The user cannot cancel this dialog, so it stays up until processFinish dismisses it or
        // hands it to showFailure.
        pd = new ProgressDialog(AllStudentsFragment.this);
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();
        URLToJSONString obj = new URLToJSONString();
        // The class and section are read from static fields on helper, so they must already be set
        // when this activity starts.
        obj.execute("http://school-api.example/app.gcs/api.teacher/gcs.class_students_all_list.php?" + "key=" + TKEY + "&tid=" + TID + "&class=" + helper.clasforstudentlist + "&section=" + helper.sectionforstudentlist);
        // The listener is assigned after execute, so processFinish is reached only if the result
        // is delivered after onCreate returns.
        obj.listener = this;

    }

    @Override
    public void processFinish(String output) throws JSONException {
        try {
            JSONObject jSonObj = new JSONObject(output);
            resu = jSonObj.getString("responseCode");
            resuMeassage = jSonObj.getString("responseMessage");
            Log.e("resuresuresuresuresuresu", "" + resu);

            if (resu.equals("1")) {

                JSONArray jsonArray = jSonObj.getJSONArray("responseUserinfo");

                ArrayList<AttendanceRequestParserinfo> myarralistl
                        = new ArrayList<AttendanceRequestParserinfo>();
                // Each entry must carry all eight keys. getString throws on a missing one, which
                // abandons the rest of the list and lands in the catch block.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_data = jsonArray.getJSONObject(i);

                    AttendanceRequestParserinfo testmodels = new AttendanceRequestParserinfo();
                    testmodels.setName(json_data.getString("Name"));
                    testmodels.setClass_(json_data.getString("class"));
                    testmodels.setGender(json_data.getString("gender"));
                    testmodels.setSection(json_data.getString("section"));
                    testmodels.setRollno(json_data.getString("Rollno"));
                    testmodels.setFather(json_data.getString("father"));
                    testmodels.setMobile(json_data.getString("mobile"));
                    testmodels.setDevkey(json_data.getString("devkey"));
                    myarralistl.add(testmodels);
                    // The adapter is rebuilt over the growing list on each pass, so after the last
                    // pass the ListView shows every student. An empty array sets no adapter and
                    // leaves the list blank.
                    circle = new StudentListAdapter(AllStudentsFragment.this, myarralistl);
                    listview.setAdapter(circle);



                }
                pd.dismiss();

            } else {
                pd.dismiss();
                CommonMethod.showAlert(resuMeassage.toString().trim(), AllStudentsFragment.this);



                pd.dismiss();


            }
        } catch (JSONException e) {
            e.printStackTrace();
            CommonMethod.showFailure(pd, this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
