/*
 * Teacher login screen that, on start, reads the "tloginPrefs" store and opens
 * TeacherDeshboardActivity straight away if a login was saved earlier. Otherwise the login button
 * runs TeacherLoginAsync, which sends the trimmed, URL-encoded credentials as query parameters and
 * parses the JSON reply with Gson into TLoginRequestParser. On success it saves the teacher's
 * details to SharedPref, and the credentials plus a saved-login flag to "tloginPrefs", before
 * opening the dashboard. A progress dialog covers the screen from the click until the reply is
 * handled.
 */
package welvofen.com.ups.Teachers.Activity;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntity;

import welvofen.com.ups.R;
import welvofen.com.ups.TResponceParser.TLoginRequestParser;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.ServiceCall;
import welvofen.com.ups.Units.SharedPref;

public class TeacherLoginActivity extends AppCompatActivity {
    EditText TeacherUserId, TeacherPassword;
    Button TeacherLogin;
    TextView ForgetPassword;
    /**
     * Untrimmed field text captured at click time; these are the values written to tloginPrefs
     * after a successful login.
     */
    String name1, pass1;
    TeacherLoginAsync myAsyncTask;
    ProgressDialog pd;
    /**
     * Shared by doInBackground, CallLoginService and onPostExecute. onPostExecute parses this
     * field rather than its argument, which carries the same value.
     */
    String response;
    TLoginRequestParser mLoginRequestParser;
    public SharedPreferences loginPreferences;
    public SharedPreferences.Editor loginPrefsEditor;
    private Boolean saveLogin;
    LinearLayout layout_center;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_login);

        TeacherUserId = (EditText) findViewById(R.id.edt_TeacherusernameId);
        TeacherPassword = (EditText) findViewById(R.id.edt_teacherpassword);
        TeacherLogin = (Button) findViewById(R.id.btn_Teacherlogin);
        ForgetPassword = (TextView) findViewById(R.id.txt_teacherforgetPassword);
        ForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeacherLoginActivity.this, TeacherForgetPasswordActivity.class);
                startActivity(intent);
            }
        });

        // The dashboard's logout clears this same "tloginPrefs" file, which is what turns off the
        // auto-forward below.
        loginPreferences = getSharedPreferences("tloginPrefs", Context.MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();
        saveLogin = loginPreferences.getBoolean("tsaveLogin", false);
        // A saved login opens the dashboard without asking the server. The login screen stays
        // below it, with the stored user ID and password filled into the fields.
        if (saveLogin == true || TeacherUserId.getText().length() > 0) {
            Intent intent = new Intent(this, TeacherDeshboardActivity.class);
            startActivity(intent);
            TeacherUserId.setText(loginPreferences.getString("tmobileno", ""));
            TeacherPassword.setText(loginPreferences.getString("tpassword", ""));

        }
        TeacherLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                name1 = TeacherUserId.getText().toString();
                pass1 = TeacherPassword.getText().toString();
                // Not cancelable, so the user cannot dismiss it while the request runs;
                // onPostExecute dismisses it.
                pd = new ProgressDialog(TeacherLoginActivity.this);
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();
                // A new task object is made per click because an AsyncTask instance can run only
                // once. The passed argument is not used.
                myAsyncTask = new TeacherLoginAsync();
                myAsyncTask.execute("");
            }
        });

    }

    private class TeacherLoginAsync extends AsyncTask<String, Void, String> {
        protected void onPreExecuted() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread; the returned string reaches onPostExecute on the UI thread.
            response = CallLoginService();
            return response;
        }

        private String CallLoginService() {
            // Uri.encode percent-encodes each value, so characters such as & or = in the
            // credentials cannot break the query string.
            String url = "http://api.example/app.gcs/api.teacher/gcs.login.php?" +
                    "adminusername=" + Uri.encode(TeacherUserId.getText().toString().trim())
                    + "&admin_pass=" + Uri.encode(TeacherPassword.getText().toString().trim());
            // The password is left out of the log
            Log.e("", "URL IS NOW " + url.substring(0, url.lastIndexOf("&admin_pass=")));
            try {
                // This local shadows the field of the same name. It only supplies the JSON of a
                // freshly constructed instance, used as the request body.
                TLoginRequestParser mLoginRequestParser = new TLoginRequestParser();
                Gson gson = new Gson();
                String requestInString = gson.toJson(mLoginRequestParser, TLoginRequestParser.class);
                System.out.println(requestInString);
                StringEntity stringEntity = new StringEntity(requestInString);
                // The credentials travel in the URL, and the body is the JSON string built above.
                ServiceCall serviceCall = new ServiceCall(TeacherLoginActivity.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while building or sending the request yields a null response.
                response = null;
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Gson gson = new Gson();

            try {
                // For a null response Gson returns null, so the parser is set to null and the
                // alert branch below runs.
                mLoginRequestParser = gson.fromJson(response, TLoginRequestParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (mLoginRequestParser != null) {
                // Login counts as successful only when responseCode is "1" and the message equals
                // "Login Successfully." exactly.
                if (mLoginRequestParser.responseCode.equals("1")) {
                    if (mLoginRequestParser.responseMessage.equals("Login Successfully.")) {

                        Log.e("", "Hiiiiiiiiiiiiiiiiiiiiiiiii");
                        // Each user-info entry overwrites the same SharedPref keys, so with
                        // several entries the last one's values remain. TeacherDeshboardActivity
                        // reads tname and tdesignation from here.
                        for (int i = 0; i < mLoginRequestParser.responseUserinfo.size(); i++) {
                            SharedPref.getInstance(TeacherLoginActivity.this).setStringPref(SharedPref.tkey, mLoginRequestParser.responseUserinfo.get(i).key);
                            SharedPref.getInstance(TeacherLoginActivity.this).setStringPref(SharedPref.ttid, mLoginRequestParser.responseUserinfo.get(i).tid);
                            SharedPref.getInstance(TeacherLoginActivity.this).setStringPref(SharedPref.tapp, mLoginRequestParser.responseUserinfo.get(i).app);
                            SharedPref.getInstance(TeacherLoginActivity.this).setStringPref(SharedPref.tname, mLoginRequestParser.responseUserinfo.get(i).name);
                            SharedPref.getInstance(TeacherLoginActivity.this).setStringPref(SharedPref.tdesignation, mLoginRequestParser.responseUserinfo.get(i).designation);


                        }
                        // The saved flag makes onCreate forward straight to the dashboard next
                        // time. commit writes synchronously, so the flag is stored before the
                        // dashboard starts.
                        loginPrefsEditor.putBoolean("tsaveLogin", true);
                        loginPrefsEditor.putString("tmobileno", name1);
                        loginPrefsEditor.putString("tpassword", pass1);
                        loginPrefsEditor.commit();
                        pd.dismiss();
                        Intent intent = new Intent(TeacherLoginActivity.this, TeacherDeshboardActivity.class);
                        startActivity(intent);
                    }

                } else {
                    // Any other response code shows the server's message as a toast.
                    pd.dismiss();
                    Log.e("", "++++++++++++Signup Activity Screen++" + mLoginRequestParser.responseMessage + mLoginRequestParser);
                    Toast.makeText(TeacherLoginActivity.this, mLoginRequestParser.responseMessage, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Reached when no reply could be parsed, including a failed request.
                pd.dismiss();
                CommonMethod.showAlert("Please Enter Details!", TeacherLoginActivity.this);
            }
        }
    }
}
