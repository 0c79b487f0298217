package welvofen.com.ups.Student.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welvofen.com.ups.R;
import welvofen.com.ups.Student.ResponceParser.ExamResponceparserinfo;
import welvofen.com.ups.Student.StudentAdapter.ExamAdapter;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.OnTaskCompleted;
import welvofen.com.ups.Units.SharedPref;
import welvofen.com.ups.Units.URLToJSONString;

/**
 * Fetches the exam schedule for the stored student key and lists it. onCreate reads the key, id
 * and app value from SharedPref, sets up the toolbar, opens a blocking progress dialog, and
 * requests the exam-details endpoint. When responseCode is "1", processFinish turns each
 * responseUserinfo element into an ExamResponceparserinfo holding name, session, subject and
 * date-time, shown through ExamAdapter. Any other code shows responseMessage in an alert, and a
 * JSON parsing error goes to CommonMethod.showFailure. The toolbar home arrow acts as a back
 * press.
 */
public class ExaminatioActivity extends AppCompatActivity implements OnTaskCompleted {

    ProgressDialog pd;
    ListView listview;
    ExamAdapter circle;
    String resu, resuMeassage, ResponceInfo, Sapp;
    String SKEY, SID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examinatio);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbearexam);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Examination");
        SKEY = SharedPref.getInstance(this).getStringPref(SharedPref.skey);
        SID = SharedPref.getInstance(this).getStringPref(SharedPref.stid);
        Sapp = SharedPref.getInstance(this).getStringPref(SharedPref.sapp);
        listview = (ListView) findViewById(R.id.examlistac);

        pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();
        URLToJSONString obj = new URLToJSONString();
        // The request carries only the key, joined without encoding. For example, key k1 gives
        // ...examdetails.php?key=k1.
        obj.execute("http://portal.example/app.gcs/api.student/gcs.student-examdetails.php?key=" + SKEY);
        obj.listener = this;


    }

    @Override
    public void processFinish(String output) throws JSONException {
        try {
            JSONObject jSonObj = new JSONObject(output);
            resu = jSonObj.getString("responseCode");
            // responseMessage is required even on success, because its absence throws before the
            // code is checked.
            resuMeassage = jSonObj.getString("responseMessage");

            Log.e("resuresuresuresuresuresu", "" + resu);


            if (resu.equals("1")) {

                JSONArray jsonArray = jSonObj.getJSONArray("responseUserinfo");

                ArrayList<ExamResponceparserinfo> myarralistl = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject json_data = jsonArray.getJSONObject(i);

                    ExamResponceparserinfo testmodels = new ExamResponceparserinfo();

                    // exam_name, exam_session, subject and datetime must all be present in each
                    // element, or the JSONException ends parsing at that element.
                    testmodels.setExamName(json_data.getString("exam_name"));
                    testmodels.setExamSession(json_data.getString("exam_session"));
                    testmodels.setExamSubject(json_data.getString("subject"));
                    testmodels.setExamDateTime(json_data.getString("datetime"));

                    myarralistl.add(testmodels);

                    circle = new ExamAdapter(this, myarralistl);
                    listview.setAdapter(circle);
                }
                // The dialog is closed only once the loop completes. If an element fails to parse,
                // the catch path handles the dialog instead.
                pd.dismiss();

            } else {
                pd.dismiss();
                // Any code other than "1", for example "0", shows the trimmed server message in an
                // alert.
                CommonMethod.showAlert(resuMeassage.toString().trim(), this);
                pd.dismiss();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            CommonMethod.showFailure(pd, this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar home arrow is intercepted, and it triggers a back press. Everything
        // else is passed to the superclass.
        switch (item.getItemId()) {

            case android.R.id.home:
                super.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }


}
