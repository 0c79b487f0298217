/*
 * Lets a teacher change their password. Pressing the save button shows a blocking progress dialog
 * and runs a background task. The task sends the old, new and confirmation passwords, with the
 * stored teacher key, to the change-password endpoint. The raw reply is kept in the shared
 * response field and parsed with Gson into a LogResponseParser on the main thread. The outcome
 * then decides whether the dashboard activity opens, an alert or toast is shown, or the message is
 * only logged, and the dialog is dismissed on each branch.
 */
package welvofen.com.ups.Teachers.TFragement;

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
import welvofen.com.ups.TResponceParser.LogResponseParser;
import welvofen.com.ups.Teachers.Activity.TeacherDeshboardActivity;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.ServiceCall;
import welvofen.com.ups.Units.SharedPref;

public class TeacherChangePassFragment extends Fragment {
    EditText OldPassword,NewPassword,ConfirmPassword;
    Button Passwordsave;
    ProgressDialog pd;
    String TKEY;
    LogResponseParser mLoginRequestParser;
    TeacherChangePassAsync myAsyncTask;
    String  response;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_teacher_change_pass, container, false);

        // The teacher key is read once, when the view is created, so a key stored later is not
        // seen until the view is rebuilt.
        TKEY= SharedPref.getInstance(getActivity()).getStringPref(SharedPref.tkey);

        OldPassword=view.findViewById(R.id.edt_toldpassword);
        NewPassword=view.findViewById(R.id.edt_tnewpassword);
        ConfirmPassword=view.findViewById(R.id.edt_tconfirmpassword);
        Passwordsave=view.findViewById(R.id.btn_tPasswordsave);
        Passwordsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog cannot be cancelled, so the user stays blocked until onPostExecute
                // dismisses it; each press creates a new dialog and a new task.
                pd = new ProgressDialog(getActivity());
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();
                myAsyncTask = new TeacherChangePassAsync();
                // doInBackground ignores this argument; every input is read from the fields and
                // EditTexts.
                myAsyncTask.execute("");
            }
        });
        return view;
    }







    private class TeacherChangePassAsync extends AsyncTask<String, Void, String> {
        protected void onPreExecuted() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            // The result is also stored in the outer response field, and onPostExecute parses that
            // field rather than its result argument; both hold the same value.
            response = CallChangePasswordService();
            return response;
        }

        /****
         * Calls the change-password service with the entered passwords
         *****/
        private String CallChangePasswordService() {

            // Each password is trimmed and percent-encoded with Uri.encode so that characters such
            // as & do not break the query. For example, an old password " a&b " becomes
            // current_pass=a%26b. The key is appended as stored.
            String url = "http://school.example/app.gcs/api.teacher/gcs.chnahepassword.php?key=" + TKEY
                    + "&current_pass=" + Uri.encode(OldPassword.getText().toString().trim())
                    + "&new_pass=" + Uri.encode(NewPassword.getText().toString().trim())
                    + "&confirm_new_pass=" + Uri.encode(ConfirmPassword.getText().toString().trim());

            try {
                // An empty LogResponseParser is serialized to JSON and passed with the URL as the
                // request entity; the passwords travel only in the query string.
                LogResponseParser requestParser = new LogResponseParser();
                Gson gson = new Gson();
                String requestInString = gson.toJson(requestParser,
                        LogResponseParser.class);
                System.out.println(requestInString);
                StringEntity stringEntity = new StringEntity(requestInString);

                ServiceCall serviceCall = new ServiceCall(getActivity(), url,
                        stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                // On any failure the field keeps its previous value, which is null on the first
                // attempt, and that value is returned.
                e.printStackTrace();
            }
            return response;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Gson gson = new Gson();
            try {
                // Gson returns null for a null response, so a missing reply reaches the toast
                // branch below just as a syntax error does.
                mLoginRequestParser = gson.fromJson(response,
                        LogResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                mLoginRequestParser = null;

            }
            if (mLoginRequestParser != null) {
                // Success needs both code "1" and this exact message text; code "1" with any other
                // message only dismisses the dialog and logs the reply.
                if (mLoginRequestParser.responseCode.equals("1")) {
                    if (mLoginRequestParser.responseMessage
                            .equals("Password Changed Successfully.")) {
                        pd.dismiss();

                        Intent intent = new Intent(getActivity(),TeacherDeshboardActivity.class);
                        startActivity(intent);

                    } else {
                        pd.dismiss();
                        Log.e("", "++++++++++++Signup Activity Screen++"
                                + mLoginRequestParser.responseMessage
                                + mLoginRequestParser);
                    }

                } else {
                    // Any code other than "1" is reported with a fixed prompt rather than the
                    // server's own message.
                    pd.dismiss();
                    CommonMethod.showAlert("Please Enter Details!",
                            getActivity());
                }

            } else {
                pd.dismiss();
                Toast.makeText(getActivity(), "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
