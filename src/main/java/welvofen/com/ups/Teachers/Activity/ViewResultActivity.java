/*
 * Shows a student's result values held in helper's static fields and, when Done is tapped, submits
 * them to the teacher result service. onCreate reads the teacher key and id from SharedPref and
 * copies the helper values into the text views. The Done listener shows a progress dialog and
 * starts ResultAsync. Its background step builds a query URL from the teacher credentials and
 * helper values, calls ServiceCall and stores the reply in the shared response field.
 * onPostExecute parses that field as a LogResponseParser, dismisses the dialog, and either opens
 * the teacher dashboard or shows an alert.
 */
package welvofen.com.ups.Teachers.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntity;

import welvofen.com.ups.R;
import welvofen.com.ups.TResponceParser.LogResponseParser;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.ServiceCall;
import welvofen.com.ups.Units.SharedPref;
import welvofen.com.ups.helper;

public class ViewResultActivity extends AppCompatActivity {

    ProgressDialog pd;
    TextView ClassName, Section, RollNo, Secssion,Subject,Markes, TotalMarkes;
    Button Done;
    String Sapp, SID, SKEY, codeofclass, idofsection;
    String Tapp, TID, TKEY, response, resuMeassage, resu, rollnokey, txtExamName, txtRollno;
    ResultAsync myAsyncTask;
    LogResponseParser resultRequestParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_result);
        Toolbar toolbar = (Toolbar) findViewById(R.id.rtoolbarviewresult);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("View Result");
        // TKEY and TID are read once here and reused by every submission from this screen; they
        // are appended to the URL without encoding.
        TKEY = SharedPref.getInstance(ViewResultActivity.this).getStringPref(SharedPref.tkey);
        TID = SharedPref.getInstance(ViewResultActivity.this).getStringPref(SharedPref.ttid);
        Tapp = SharedPref.getInstance(ViewResultActivity.this).getStringPref(SharedPref.tapp);

        ClassName = (TextView) findViewById(R.id.txt_reusltclass);
        ClassName.setText(helper.classtestname);
        Section = (TextView) findViewById(R.id.txt_reusltsection);
        Section.setText(helper.sSectionName);
        RollNo = (TextView) findViewById(R.id.txt_reusltRollno);
        RollNo.setText(helper.rollnotest);

        Secssion = (TextView) findViewById(R.id.txt_Secssion);
        Secssion.setText(helper.Secssion);

        Subject = (TextView) findViewById(R.id.txt_resultSubject);
        Subject.setText(helper.SubjectName);
        Markes = (TextView) findViewById(R.id.txt_ResultMarkes);
        Markes.setText(helper.SubjectMarkes);



        // Markes shows SubjectMarkes and TotalMarkes shows SubjectObtenMarkes; the request pairs
        // them the same way, sending SubjectMarkes as marks and SubjectObtenMarkes as total_marks.
        TotalMarkes = (TextView) findViewById(R.id.txt_ResultTotalMarkes);
        TotalMarkes.setText(helper.SubjectObtenMarkes);

        Done = (Button) findViewById(R.id.btn_Done);

        Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is made on each tap; because it cannot be cancelled, it stays up
                // and blocks further taps until onPostExecute dismisses it.
                pd = new ProgressDialog(ViewResultActivity.this);
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();

                myAsyncTask = new ResultAsync();
                // The empty string argument is ignored, since doInBackground takes all its input
                // from fields and helper.
                myAsyncTask.execute("");

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                super.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private class ResultAsync extends AsyncTask<String, Void, String> {
        protected void onPreExecuted() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Writes the shared response field as well as returning it; onPostExecute parses the
            // field, not its parameter, so both must hold the same string.
            response = CallAddResultService();
            return response;
        }

        private String CallAddResultService() {

            // Session, subject, both mark values and the exam name are Uri-encoded so spaces or
            // reserved characters in them do not break the query string; key, tid, rollno and
            // studentkey are appended as they are.
            String url = "http://ups-school.example/app.gcs/api.teacher/gcs.add-student-result.php?key=" + TKEY + "&tid=" + TID + "&exam_session=" + Uri.encode(helper.Secssion) + "&subject=" + Uri.encode(helper.SubjectName) + "&total_marks=" + Uri.encode(helper.SubjectObtenMarkes)
                    + "&rollno=" + helper.rollnotest + "&studentkey=" + helper.rollnotestkey + "&marks=" + Uri.encode(helper.SubjectMarkes) + "&exam_name=" + Uri.encode(helper.exampnametest);

            try {
                LogResponseParser requestParser = new LogResponseParser();
                Gson gson = new Gson();
                // The body is a LogResponseParser made with its no-argument constructor and
                // nothing set on it; the values the service needs travel in the URL.
                String requestInString = gson.toJson(requestParser, LogResponseParser.class);
                System.out.println(requestInString);

                StringEntity stringEntity = new StringEntity(requestInString);
                ServiceCall serviceCall = new ServiceCall(ViewResultActivity.this, url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);

            } catch (Exception e) {
                // Any failure while building the entity or calling the service is printed and
                // swallowed, and the method returns whatever response already held, leaving
                // onPostExecute to report it.
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            Gson gson = new Gson();

            try {
                // Gson returns null for a null or empty string, so a missing reply falls to the
                // final else branch; on malformed JSON the exception is printed and
                // resultRequestParser keeps its earlier value.
                resultRequestParser = gson.fromJson(response, LogResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (resultRequestParser != null) {

                // Only the code "1" counts as success; the dashboard is then started with this
                // activity still on the back stack.
                if (resultRequestParser.responseCode.equals("1")) {
                    pd.dismiss();

                    Toast.makeText(ViewResultActivity.this, resultRequestParser.responseMessage, Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(ViewResultActivity.this, TeacherDeshboardActivity.class);
                    startActivity(intent);
                } else {
                    pd.dismiss();
                    CommonMethod.showAlert("Please Enter Details!", ViewResultActivity.this);
                }
            } else {
                // The fallback alert shows the app name from resources. Each of the three branches
                // dismisses pd, so the dialog does not outlive a finished request.
                CommonMethod.showAlert(getResources().getString(R.string.app_name), ViewResultActivity.this);
                pd.dismiss();
            }


        }
    }

}
