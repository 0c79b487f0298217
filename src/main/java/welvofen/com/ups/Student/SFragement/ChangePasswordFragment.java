/*
 * Lets a student change the password. The save button shows a blocking progress dialog and runs
 * studentChangePassAsync, which builds a request URL from the stored session key and the three
 * trimmed, encoded password fields and calls ServiceCall off the main thread. onPostExecute parses
 * the reply with Gson into LogResponseParser, picks the outcome from responseCode and
 * responseMessage, and dismisses the dialog on every path. The raw reply passes from the
 * background step to the UI step through the response field.
 */
package welvofen.com.ups.Student.SFragement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntity;

import welvofen.com.ups.R;
import welvofen.com.ups.Student.Activity.StudentDeshboardActivity;
import welvofen.com.ups.TResponceParser.LogResponseParser;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.ServiceCall;
import welvofen.com.ups.Units.SharedPref;

public class ChangePasswordFragment extends Fragment {
    EditText OldPassword, NewPassword, ConfirmPassword;
    /**
     * The response field is written by doInBackground and read again by onPostExecute. SKEY is
     * loaded from SharedPref each time the view is created and goes into the request URL.
     */
    String response, SKEY;
    LogResponseParser mLoginRequestParser;
    studentChangePassAsync myAsyncTask;
    ProgressDialog pd;

    Button Passwordsave;

    public ChangePasswordFragment() {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_change_password,
                container, false);
        // The key is read before the click listener is set, so it is already in place when a click
        // leads to the URL being built.
        SKEY = SharedPref.getInstance(getActivity())
                .getStringPref(SharedPref.skey);


        OldPassword     = (EditText) view.findViewById(R.id.edt_oldpassword);
        NewPassword     = (EditText) view.findViewById(R.id.edt_newpassword);
        ConfirmPassword = (EditText) view.findViewById(R.id.edt_confirmpassword);
        Passwordsave    = (Button) view.findViewById(R.id.btn_Passwordsave);

        Passwordsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is created for each click. setCancelable(false) keeps it up until
                // one of the branches in onPostExecute dismisses it.
                pd = new ProgressDialog(getActivity());
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();
                myAsyncTask = new studentChangePassAsync();
                // doInBackground never reads this string argument; the inputs come from the
                // EditText fields instead.
                myAsyncTask.execute("");

            }
        });
        return view;
    }

    private class studentChangePassAsync extends
            AsyncTask<String, Void, String> {

        protected void onPreExecuted() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // The result is stored in the field as well as returned, so onPostExecute can read
            // either one.
            response = CallChangePasswordService();
            return response;
        }

        private String CallChangePasswordService() {
            // Each input is trimmed and then percent-encoded so that characters such as & or
            // spaces stay inside their own parameter; for example, "a&b" becomes "a%26b". These
            // EditText reads run on the background thread.
            String url = "http://school.example/app.gcs/api.student/gcs.changedpassord.php?key="
                    + SKEY
                    + "&current_pass="
                    + Uri.encode(OldPassword.getText().toString().trim())
                    + "&new_pass="
                    + Uri.encode(NewPassword.getText().toString().trim())
                    + "&confirm_new_pass="
                    + Uri.encode(ConfirmPassword.getText().toString().trim());

            // The body is the JSON form of a freshly built LogResponseParser; the passwords travel
            // only in the query string.
            LogResponseParser requestParser = new LogResponseParser();

            try {
                Gson gson = new Gson();
                String requestInString = gson.toJson(requestParser, LogResponseParser.class);
                System.out.println(requestInString);
                StringEntity stringEntity = new StringEntity(requestInString);
                ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                // On any exception the method returns whatever response already held (null on the
                // first attempt), and onPostExecute then treats it as an unparsable reply.
                e.printStackTrace();
            }
            return response;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Gson gson = new Gson();

            try {
                // Gson returns null for null input and throws JsonSyntaxException for malformed
                // text. Both cases leave mLoginRequestParser null and lead to the toast branch.
                mLoginRequestParser = gson.fromJson(response,
                        LogResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                mLoginRequestParser = null;
            }

            if (mLoginRequestParser != null) {
                if (mLoginRequestParser.responseCode.equals("1")) {

                    // Only this exact message, including case and the final period, opens the
                    // dashboard. Any other text under code "1" just closes the dialog and logs the
                    // message.
                    if (mLoginRequestParser.responseMessage
                            .equals("Password Changed Successfully.")) {
                        pd.dismiss();

                        Intent Send = new Intent(getActivity(),
                                StudentDeshboardActivity.class);
                        startActivity(Send);
                    } else {
                        pd.dismiss();

                        Log.e("",
                                "++++++++++++Signup Activity Screen++"
                                        + mLoginRequestParser.responseMessage
                                        + mLoginRequestParser);
                    }
                } else {
                    pd.dismiss();

                    // Any responseCode other than "1" shows this fixed alert instead of the
                    // server's message.
                    CommonMethod.showAlert("Please Enter Details!",
                            getActivity());
                }

            } else {
                // No parsable response, so there is no server message to show
                pd.dismiss();
                Toast.makeText(getActivity(),
                                "Something went wrong",
                                Toast.LENGTH_SHORT).show();
            }
        }
    }
}
