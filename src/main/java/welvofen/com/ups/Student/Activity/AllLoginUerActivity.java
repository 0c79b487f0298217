/*
 * Shows the student accounts linked to a saved login. onCreate reads the mobile number and
 * password stored under "loginPrefs", displays them, and opens a blocking progress dialog. It then
 * starts a URLToJSONString request that carries both values as query parameters. This activity
 * registers as the listener, so processFinish receives the reply. On a responseCode of "1",
 * processFinish turns each responseUserinfo element into an AllLoginUerResponceParser and shows
 * the list through AllLoginUerAdapter. Any other code shows responseMessage in an alert, and a
 * JSON parsing error passes the dialog to CommonMethod.showFailure.
 */
package welvofen.com.ups.Student.Activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welvofen.com.ups.R;
import welvofen.com.ups.Student.ResponceParser.AllLoginUerResponceParser;
import welvofen.com.ups.Student.StudentAdapter.AllLoginUerAdapter;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.OnTaskCompleted;
import welvofen.com.ups.Units.SharedPref;
import welvofen.com.ups.Units.URLToJSONString;

public class AllLoginUerActivity extends AppCompatActivity implements OnTaskCompleted {

    /**
     * These are the preference keys for the saved credentials. If a key is missing, getString
     * falls back to an empty string, so a first run sends empty values instead of failing.
     */
    private final String KEY_MOBILENO = "mobileno";
    private final String KEY_PASSWORD = "password";
    public SharedPreferences loginPreferences;
    public SharedPreferences.Editor loginPrefsEditor;
    private Boolean saveLogin;
    ProgressDialog pd;
    ListView list;
    AllLoginUerAdapter circle;
    ImageView image;
    TextView mobileno, password;
    String name1, pass1;
    String resu, resuMeassage;
    String SKEY, SID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_login_uer);

        mobileno = (TextView) findViewById(R.id.txt_mobilenoall);
        password = (TextView) findViewById(R.id.txt_passwordall);
        SKEY = SharedPref.getInstance(this).getStringPref(SharedPref.skey);
        SID = SharedPref.getInstance(this).getStringPref(SharedPref.stid);


        loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        mobileno.setText(loginPreferences.getString(KEY_MOBILENO, ""));
        password.setText(loginPreferences.getString(KEY_PASSWORD, ""));

        list = (ListView) findViewById(R.id.allloginList);

        pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        // The dialog cannot be cancelled, so the user stays blocked until processFinish dismisses
        // it on either response branch.
        pd.setCancelable(false);
        pd.show();
        URLToJSONString obj = new URLToJSONString();
        // Uri.encode percent-encodes each value, so spaces or an & in the password cannot split
        // the query. For example, "ab c" is sent as "ab%20c".
        obj.execute("http://portal.example/app.gcs/api.student/multilogin.php?adminusername=" + Uri.encode(mobileno.getText().toString()) + "&admin_pass=" + Uri.encode(password.getText().toString()));
        obj.listener = this;

    }

    @Override
    public void processFinish(String output) throws JSONException {
        try {
            JSONObject jSonObj = new JSONObject(output);
            // Both keys are read before the code is checked. A reply without responseMessage
            // therefore throws JSONException even when responseCode is "1", and ends in
            // showFailure.
            resu = jSonObj.getString("responseCode");
            resuMeassage = jSonObj.getString("responseMessage");

            Log.e("resuresuresuresuresuresu", "" + resu);

            // The code is compared as text, so any value other than "1", such as "0", takes the
            // alert branch.
            if (resu.equals("1")) {

                JSONArray jsonArray = jSonObj.getJSONArray("responseUserinfo");

                ArrayList<AllLoginUerResponceParser> myarralistl = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {


                    JSONObject json_data = jsonArray.getJSONObject(i);

                    AllLoginUerResponceParser testmodels = new AllLoginUerResponceParser();

                    // All six keys must be present in every element. For example,
                    // {"name":"A","class":"5","section":"B","key":"k1","mobile_no":"9","sid":"12"}
                    // yields one row. A missing key throws JSONException and stops the loop at
                    // that element.
                    testmodels.setStudentName(json_data.getString("name"));
                    testmodels.setStudentClass(json_data.getString("class"));
                    testmodels.setStudentSection(json_data.getString("section"));
                    testmodels.setStudentKey(json_data.getString("key"));
                    testmodels.setStudentMobileNo(json_data.getString("mobile_no"));
                    testmodels.setStudentId(json_data.getString("sid"));

                    myarralistl.add(testmodels);

                    circle = new AllLoginUerAdapter(this, myarralistl);
                    list.setAdapter(circle);

                }

            } else {
                CommonMethod.showAlert(resuMeassage.toString().trim(), this);
                pd.dismiss();
            }
            pd.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            CommonMethod.showFailure(pd, this);
        }
    }
}
