/*
 * Shows the student login form and, on submit, sends the trimmed id and password as query
 * parameters to the login endpoint on a background AsyncTask. A reply whose responseCode is "1"
 * and whose message is exactly "Login Successfully" has its user info copied into SharedPref,
 * where the dashboard and timetable read it. The typed credentials plus a saveLogin flag are kept
 * in "loginPrefs". On later launches that flag makes onCreate jump straight to
 * AllLoginUerActivity; the dashboard's logout clears the same file.
 */
package welvofen.com.ups.Student.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntity;

import welvofen.com.ups.R;
import welvofen.com.ups.SResponceParser.LoginRequestParser;
import welvofen.com.ups.Teachers.Activity.TeacherForgetPasswordActivity;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.ServiceCall;
import welvofen.com.ups.Units.SharedPref;

public class StudentLoginActivity extends AppCompatActivity {
    EditText StudentLoginid,StudentPassword;
    TextView forgetPassword;
    Button Login ;
    ProgressDialog pd;
    /**
     * saveLogin mirrors the stored flag; name1 and pass1 hold the field text as typed at click
     * time, untrimmed, and are what gets saved after a successful login.
     */
    private Boolean saveLogin;
    public SharedPreferences loginPreferences;
    public SharedPreferences.Editor loginPrefsEditor;
    String name1,pass1,response;
    /**
     * response is shared: doInBackground fills it and onPostExecute parses it from the field
     * rather than from its argument, which holds the same string.
     */
    studentLoginAsync myAsyncTask;
    LoginRequestParser mLoginRequestParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        StudentLoginid=findViewById(R.id.edt_studentname);
        StudentPassword=findViewById(R.id.edt_studentpassword);
        forgetPassword=findViewById(R.id.txt_forgetPassword);
        forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(StudentLoginActivity.this,TeacherForgetPasswordActivity.class);
                startActivity(intent);
            }
        });
        loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        saveLogin = loginPreferences.getBoolean("saveLogin", false);
        // A saved login opens AllLoginUerActivity at once; this activity stays underneath with its
        // fields refilled from loginPrefs, so back from the next screen returns to a filled-in
        // form.
        if (saveLogin == true || StudentLoginid.getText().length() > 0) {


            Intent in = new Intent(StudentLoginActivity.this, AllLoginUerActivity.class);
            startActivity(in);
           StudentLoginid.setText(loginPreferences.getString("mobileno", ""));
            StudentPassword.setText(loginPreferences.getString("password", ""));
        }


        Login=findViewById(R.id.btn_login);
        Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 name1=StudentLoginid.getText().toString();
                 pass1=StudentPassword.getText().toString();
                 // The dialog is not cancelable and is dismissed on each branch of onPostExecute,
                 // so the user waits until the request ends.
                 pd = new ProgressDialog(StudentLoginActivity.this);
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();
                myAsyncTask = new studentLoginAsync();
                myAsyncTask.execute("");

            }
        });
    }
    private class studentLoginAsync extends AsyncTask<String, Void, String> {
        protected void onPreExecuted() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            response = CallLoginService();
            return response;
        }
        private String CallLoginService() {
            // Each value is trimmed and then percent-encoded, so an id typed as " 98765 " is sent
            // as "98765" while name1 keeps the spaces; a "&" in a password becomes "%26" and
            // cannot split the query.
            String urlParameters ="?adminusername="+Uri.encode(StudentLoginid.getText().toString().trim())+ "&admin_pass="+Uri.encode(StudentPassword.getText().toString().trim());

            final String loginUrl = "http://school-api.example/app.gcs/api.student/gcs_login.php";
            final String newurl = loginUrl + urlParameters;
            // the query carries the password, so only the endpoint is logged
            Log.e("", "URL IS NOW " + loginUrl);

            try {
                LoginRequestParser mLoginRequestParser=new LoginRequestParser();
                Gson gson = new Gson();
                // The body is the JSON form of a freshly made, unfilled LoginRequestParser; the
                // credentials travel only in the URL.
                String requestInString = gson.toJson(mLoginRequestParser, LoginRequestParser.class);

                System.out.println(requestInString);
                StringEntity stringEntity = new StringEntity(requestInString);
                ServiceCall serviceCall = new ServiceCall(StudentLoginActivity.this, newurl, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
                response = null;
            }
            return response;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Gson gson = new Gson();

            try {
                // A reply that is not valid JSON throws here and leaves mLoginRequestParser with
                // its previous value, null on the first attempt.
                mLoginRequestParser = gson.fromJson(response, LoginRequestParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }

            if (mLoginRequestParser != null) {
                if (mLoginRequestParser.responseCode.equals("1")) {

                    if (mLoginRequestParser.responseMessage.equals("Login Successfully")) {
                        Log.e("","Hiiiiiiiiiiiiiiiiiiiiiiiii");
                        // Every entry writes to the same keys, so with several entries the last
                        // one wins; an empty list writes nothing but the login is still saved
                        // below.
                        for (int i = 0; i<mLoginRequestParser.responseUserinfo.size(); i++) {

                            SharedPref.getInstance(StudentLoginActivity.this).setStringPref(SharedPref.skey, mLoginRequestParser.responseUserinfo.get(i).key);
                            SharedPref.getInstance(StudentLoginActivity.this).setStringPref(SharedPref.stid, mLoginRequestParser.responseUserinfo.get(i).sid);
                            SharedPref.getInstance(StudentLoginActivity.this).setStringPref(SharedPref.sapp, mLoginRequestParser.responseUserinfo.get(i).app);
                            SharedPref.getInstance(StudentLoginActivity.this).setStringPref(SharedPref.sname, mLoginRequestParser.responseUserinfo.get(i).name);
                            SharedPref.getInstance(StudentLoginActivity.this).setStringPref(SharedPref.sclass, mLoginRequestParser.responseUserinfo.get(i)._class);
                            SharedPref.getInstance(StudentLoginActivity.this).setStringPref(SharedPref.ssection, mLoginRequestParser.responseUserinfo.get(i).section);
                            SharedPref.getInstance(StudentLoginActivity.this).setStringPref(SharedPref.mobileNo,mLoginRequestParser.responseUserinfo.get(i).mobileNo);

                        }
                        // Saving the flag with the raw field text is what lets onCreate skip the
                        // form on the next launch; commit writes synchronously before the next
                        // screen starts.
                        loginPrefsEditor.putBoolean("saveLogin", true);
                        loginPrefsEditor.putString("mobileno", name1);
                        loginPrefsEditor.putString("password", pass1);
                        loginPrefsEditor.commit();
                        pd.dismiss();

                        Intent intent = new Intent(StudentLoginActivity.this, AllLoginUerActivity.class);
                        startActivity(intent);

                    }
                    else {
                        pd.dismiss();
                        Log.e("", "++++++++++++Signup Activity Screen++" + mLoginRequestParser.responseMessage+ mLoginRequestParser);

                    }
                } else {
                    pd.dismiss();
                    CommonMethod.showAlert("Please Enter Details!", StudentLoginActivity.this);
                }
            } else {
                pd.dismiss();
                Toast.makeText(StudentLoginActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
            }
        }
    }

}
