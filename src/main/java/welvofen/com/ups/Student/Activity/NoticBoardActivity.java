/*
 * Shows the notice board. onCreate shows a progress dialog that cannot be cancelled and starts a
 * URLToJSONString request with this activity as its listener. processFinish parses the response,
 * maps each "responseUserinfo" entry to a NotivBoardResponseInfo row, and binds the rows through
 * NotivBoardAdapter. A non-success code is reported as a toast, and a parse failure passes the
 * shared dialog to CommonMethod.showFailure.
 */
package welvofen.com.ups.Student.Activity;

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
import welvofen.com.ups.Student.ResponceParser.NotivBoardResponseInfo;
import welvofen.com.ups.Student.StudentAdapter.NotivBoardAdapter;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.OnTaskCompleted;
import welvofen.com.ups.Units.SharedPref;
import welvofen.com.ups.Units.URLToJSONString;

public class NoticBoardActivity extends AppCompatActivity implements OnTaskCompleted {
    String resu;
    NotivBoardAdapter circle;
    String resuMeassage;
    ListView listview;
    ProgressDialog pd;
    String SKEY, SID, Sapp;
    String ResponceInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notic_board);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarhealth);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Notic Board");

        SKEY = SharedPref.getInstance(NoticBoardActivity.this).getStringPref(SharedPref.skey);
        SID = SharedPref.getInstance(NoticBoardActivity.this).getStringPref(SharedPref.stid);
        Sapp = SharedPref.getInstance(NoticBoardActivity.this).getStringPref(SharedPref.sapp);

        listview = (ListView) findViewById(R.id.noticlist);

        pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        // The Back key cannot close the dialog, so it stays up until processFinish dismisses it on
        // either branch.
        pd.show();
        URLToJSONString obj = new URLToJSONString();
        // This request carries no key or id. The values read from SharedPref above do not change
        // which board is fetched.
        obj.execute("http://school.example/app.gcs/api.student/gcs.teacher-noticboard.php");
        obj.listener = NoticBoardActivity.this;

    }


    @Override
    public void processFinish(String output) throws JSONException {
        try {

            JSONObject jSonObj = new JSONObject(output);
            resu = jSonObj.getString("responseCode");
            resuMeassage = jSonObj.getString("responseMessage");
            Log.e("resuresuresuresuresuresu", "" + resu);
            // Only the text "1" counts as success. getString also turns a numeric 1 into that
            // text.
            if (resu.equals("1"))
            {
                JSONArray   jsonArray = jSonObj.getJSONArray("responseUserinfo");
                ArrayList<NotivBoardResponseInfo> myarralistl = new ArrayList<NotivBoardResponseInfo>();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject json_data = jsonArray.getJSONObject(i);
                    NotivBoardResponseInfo testmodels = new NotivBoardResponseInfo();
                    // The lookups use the server's spelling, "headding" and "dateandtime". A
                    // mismatch on either side throws JSONException and drops the whole list.
                    testmodels.setHeadline(json_data.getString("headding"));
                    testmodels.setNoticDate(json_data.getString("dateandtime"));
                    testmodels.setNoticBoart(json_data.getString("contents"));
                    myarralistl.add(testmodels);
                    // The adapter is replaced on each pass over the growing list, so the final one
                    // holds every notice. An empty array never sets an adapter.
                    circle = new NotivBoardAdapter(this, myarralistl);
                    listview.setAdapter(circle);
                }
                pd.dismiss();
            }
            else {
                // An error code shows responseMessage as a short toast rather than the alert the
                // other student screens use.
                pd.dismiss();
                Toast.makeText(NoticBoardActivity.this, resuMeassage, Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            CommonMethod.showFailure(pd, this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow returns to the previous screen, as the Back key does.
            case android.R.id.home:

                super.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
