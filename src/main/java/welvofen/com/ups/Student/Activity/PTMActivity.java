/*
 * Lists parent–teacher meetings for the stored student key. onCreate shows a progress dialog that
 * cannot be cancelled and starts a URLToJSONString request, registering this activity as listener.
 * processFinish converts each "responseUserinfo" entry into a PTMRequestParserinfo with date,
 * teacher and room, and binds the rows through PtmAdapter. On a non-success code it shows the
 * server's message, and on malformed JSON it hands the shared dialog to CommonMethod.showFailure.
 */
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
import welvofen.com.ups.Student.ResponceParser.PTMRequestParserinfo;
import welvofen.com.ups.Student.StudentAdapter.PtmAdapter;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.OnTaskCompleted;
import welvofen.com.ups.Units.SharedPref;
import welvofen.com.ups.Units.URLToJSONString;

public class PTMActivity extends AppCompatActivity implements OnTaskCompleted {
    String resu;
    PtmAdapter circle;
    String resuMeassage;
    ListView listview;
    ProgressDialog pd;
    String SKEY, SID, Sapp;
String ResponceInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptm);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarp);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("PTM");

        SKEY = SharedPref.getInstance(PTMActivity.this).getStringPref(SharedPref.skey);
        SID = SharedPref.getInstance(PTMActivity.this).getStringPref(SharedPref.stid);
        Sapp = SharedPref.getInstance(PTMActivity.this).getStringPref(SharedPref.sapp);

        listview = (ListView) findViewById(R.id.ptmlist);

        pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        // The Back key cannot close the dialog. It is closed only from processFinish, either
        // directly or through showFailure.
        pd.setCancelable(false);
        pd.show();
        URLToJSONString obj = new URLToJSONString();
        // The key is appended to the URL exactly as stored in SharedPref.
        obj.execute("http://school.example/app.gcs/api.student/gcs.teacher-parent-meeting.php?key=" + SKEY);
        obj.listener = PTMActivity.this;
    }


    @Override
    public void processFinish(String output) throws JSONException {
        try {

            JSONObject jSonObj = new JSONObject(output);
            resu = jSonObj.getString("responseCode");
            resuMeassage = jSonObj.getString("responseMessage");
            Log.e("resuresuresuresuresuresu", "" + resu);
            // responseCode must read as "1"; getString also converts a numeric 1 to that text. Any
            // other value shows responseMessage as an alert.
            if (resu.equals("1"))
            {
                JSONArray   jsonArray = jSonObj.getJSONArray("responseUserinfo");
                ArrayList<PTMRequestParserinfo> myarralistl = new ArrayList<PTMRequestParserinfo>();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject json_data = jsonArray.getJSONObject(i);
                    PTMRequestParserinfo testmodels = new PTMRequestParserinfo();
                    // Each row must carry "date", "teacher" and "room". A missing key throws
                    // JSONException and no meetings are shown.
                    testmodels.setPTMDate(json_data.getString("date"));
                    testmodels.setTeacherName(json_data.getString("teacher"));
                    testmodels.setRoomNo(json_data.getString("room"));
                    myarralistl.add(testmodels);
                    // Rebuilding the adapter on every pass leaves it holding all rows after the
                    // loop. With an empty array no adapter is set.
                    circle = new PtmAdapter(this, myarralistl);
                    listview.setAdapter(circle);
                }
                pd.dismiss();
            }
            else {
                pd.dismiss();
                CommonMethod.showAlert(resuMeassage.toString().trim(), PTMActivity.this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CommonMethod.showFailure(pd, this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow acts as the Back key.
            case android.R.id.home:

                super.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
