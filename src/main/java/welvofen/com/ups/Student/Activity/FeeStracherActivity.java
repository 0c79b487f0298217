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
import welvofen.com.ups.Student.ResponceParser.FeeResponceInfo;
import welvofen.com.ups.Student.StudentAdapter.FeeStudentAdapter;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.OnTaskCompleted;
import welvofen.com.ups.Units.SharedPref;
import welvofen.com.ups.Units.URLToJSONString;

/**
 * Fetches the fee structure for the stored student and lists each fee entry. onCreate reads the
 * key, id and app value from SharedPref, sets up the toolbar, opens a non-cancelable progress
 * dialog, and requests the fee endpoint with key and rollno. When responseCode is "1",
 * processFinish builds a FeeResponceInfo per responseUserinfo element and shows the list through
 * FeeStudentAdapter. Any other code shows responseMessage in an alert, and a JSON parsing error
 * goes to CommonMethod.showFailure.
 */
public class FeeStracherActivity extends AppCompatActivity implements OnTaskCompleted {

    ProgressDialog pd;
    ListView listview;
    FeeStudentAdapter circle;
    String resu, resuMeassage, ResponceInfo, Sapp;
    String SKEY, SID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_stracher);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarfeeStracher);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Fee Structure");

        listview = (ListView) findViewById(R.id.feeStracherlist);
        SKEY = SharedPref.getInstance(this).getStringPref(SharedPref.skey);
        SID = SharedPref.getInstance(this).getStringPref(SharedPref.stid);
        Sapp = SharedPref.getInstance(this).getStringPref(SharedPref.sapp);

        pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();
        URLToJSONString obj = new URLToJSONString();
        // Both values are appended unencoded. For example, key k1 and id 12 produce
        // ...stucture.php?key=k1&rollno=12.
        obj.execute("http://portal.example/app.gcs/api.student/gcs.student-fee-stucture.php?key=" + SKEY + "&rollno=" + SID);
        obj.listener = this;

    }

    @Override
    public void processFinish(String output) throws JSONException {
        try {
            JSONObject jSonObj = new JSONObject(output);
            resu = jSonObj.getString("responseCode");
            // responseMessage must exist even on success, or the JSONException path runs before
            // the code is checked.
            resuMeassage = jSonObj.getString("responseMessage");
            Log.e("resuresuresuresuresuresu", "" + resu);


            if (resu.equals("1")) {

                JSONArray jsonArray = jSonObj.getJSONArray("responseUserinfo");

                ArrayList<FeeResponceInfo> myarralistl = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject json_data = jsonArray.getJSONObject(i);
                    FeeResponceInfo testmodels = new FeeResponceInfo();
                    // fee_amount becomes the paid amount and select_fee_type becomes the type. For
                    // example, {"fee_amount":"500","select_fee_type":"Tuition"} gives one row with
                    // those two strings. A missing key stops parsing at that element.
                    testmodels.setFeePaid(json_data.getString("fee_amount"));
                    testmodels.setFeeType(json_data.getString("select_fee_type"));
                    myarralistl.add(testmodels);
                    circle = new FeeStudentAdapter(this, myarralistl);
                    listview.setAdapter(circle);
                }
                // This runs after the loop, so an empty array still closes the dialog, leaving the
                // list without an adapter.
                pd.dismiss();

            } else {
                pd.dismiss();
                // The server message is trimmed of surrounding whitespace and shown in an alert.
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

        // The home arrow returns to the previous screen through a back press, and any other item
        // uses the default handling.
        switch (item.getItemId()) {

            case android.R.id.home:
                super.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

}
