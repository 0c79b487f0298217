/*
 * Lets a student pick a session and an exam and view subject-wise marks. onCreate starts
 * ExamTypeJSON, which fetches the exam names for the stored key and roll number in the background
 * and then fills the exam spinner on the main thread. Choosing an exam stores its URL-ready name
 * in setsexam_name, while the session spinner offers a fixed list of years. Pressing the button
 * sends the key, the selected session and setsexam_name through URLToJSONString. processFinish
 * then fills the subject list and the two total fields. examList, nameList and setsexam_name are
 * shared between the task, the spinner listener and the button.
 */
package welvofen.com.ups.Student.Activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welvofen.com.ups.R;
import welvofen.com.ups.Student.ResponceParser.ResultRequestParserInfo;
import welvofen.com.ups.Student.StudentAdapter.ResultAdapter;
import welvofen.com.ups.TResponceParser.JSONfunctions;
import welvofen.com.ups.TResponceParser.ClassItem;
import welvofen.com.ups.TResponceParser.SectionItem;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.OnTaskCompleted;
import welvofen.com.ups.Units.SharedPref;
import welvofen.com.ups.Units.URLToJSONString;

public class ResultActivity extends AppCompatActivity implements OnTaskCompleted {
    ResultAdapter circle;
    String resu;
    String resuMeassage;
    ListView listview;
    ProgressDialog pd;
    String SKEY, SID, Sapp;
    String ResponceInfo;
    TextView txt_totalmax;
    TextView txt_obtainmarks;
    //spinner
    Spinner Secssion,ExamName;
    /**
     * These labels are sent exactly as shown in exam_session, for example "2018-2019".
     */
    List<String> categories = new ArrayList<String>();
    JSONObject jsonobject;
    JSONArray jsonarray;
    /**
     * examList and nameList are filled in the same order, so a spinner position indexes the
     * matching ClassItem.
     */
    ArrayList<ClassItem> examList;
    ArrayList<String> nameList;
    List<String> Year=new ArrayList<String>();
    String compareValue = "some value";
    String S1,SA1;
    ArrayList<SectionItem> sectionList;
    /**
     * setsexam_name holds the selected exam name with spaces written as %20. It stays null until
     * an exam is selected.
     */
    String sexam_name,setsexam_name;
    Button ViewResult;
    String TotalMarke,ObtentMarkes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarhealth);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Result");

        txt_totalmax = (TextView) findViewById(R.id.txt_totalmax);
        txt_obtainmarks = (TextView) findViewById(R.id.txt_obtainmarks);
        SKEY = SharedPref.getInstance(ResultActivity.this).getStringPref(SharedPref.skey);
        SID = SharedPref.getInstance(ResultActivity.this).getStringPref(SharedPref.stid);
        Sapp = SharedPref.getInstance(ResultActivity.this).getStringPref(SharedPref.sapp);

     
        // The task starts before the session spinner is set up. Its onPostExecute runs on the main
        // thread, so it cannot run until onCreate has returned.
        new ExamTypeJSON().execute();


        Secssion = (Spinner) findViewById(R.id.spi_Session);
     categories.add("2018-2019");
        categories.add("2019-2020");
        categories.add("2020-2021");
        categories.add("2021-2022");
        categories.add("2022-2023");
        categories.add("2023-2024");
        categories.add("2024-2025");
        categories.add("2025-2026");
        categories.add("2026-2027");
        categories.add("2027-2028");
        categories.add("2028-2029");
        categories.add("2029-2030");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Secssion.setAdapter(dataAdapter);
        // This listener does nothing. The session is read straight from the spinner when the
        // button is pressed.
        Secssion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        listview = (ListView) findViewById(R.id.resultlistview);
        ViewResult = (Button) findViewById(R.id.btn_ViewResult);
        ViewResult.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each click creates a new dialog and stores it in pd, which processFinish later
                // dismisses.
                pd = new ProgressDialog(ResultActivity.this);
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();
                URLToJSONString obj = new URLToJSONString();
                // Example: session "2019-2020" with exam "Half Yearly" produces
                // "&exam_session=2019-2020&exam_name=Half%20Yearly" after the key.
                obj.execute("http://school.example/app.gcs/api.student/gcs.student-result.php?key="
                        + SKEY + "&exam_session=" +
                        Secssion.getSelectedItem() +
                        "&exam_name=" + setsexam_name);
                obj.listener = ResultActivity.this;
            }
        });
    }
    @Override
    public void processFinish(String output) throws JSONException {
        try {

            JSONObject jSonObj = new JSONObject(output);
            resu = jSonObj.getString("responseCode");
            resuMeassage = jSonObj.getString("responseMessage");
            // optString returns an empty string when a total is absent, so a missing total blanks
            // its field instead of failing the parse.
            TotalMarke = jSonObj.optString("total_marks");
            ObtentMarkes = jSonObj.optString("obtain_marks");
            Log.e("resuresuresuresuresuresu", "" + resu);
            if (resu.equals("1"))
            {
                JSONArray   jsonArray = jSonObj.getJSONArray("responseUserinfo");
                ArrayList<ResultRequestParserInfo> myarralistl = new ArrayList<ResultRequestParserInfo>();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject json_data = jsonArray.getJSONObject(i);
                    ResultRequestParserInfo testmodels = new ResultRequestParserInfo();
                    testmodels.setSubject(json_data.getString("subject"));
                    testmodels.setTotal(json_data.getString("Total"));
                    testmodels.setObtinMarkes(json_data.getString("obtain_marks"));
                    myarralistl.add(testmodels);
                    // The totals are written only inside the loop, so an empty result array leaves
                    // the previous totals on screen.
                    txt_totalmax.setText(TotalMarke);
                    txt_obtainmarks.setText(ObtentMarkes);
                    // Each pass replaces the adapter over the growing list, so after the loop it
                    // holds every subject.
                    circle = new ResultAdapter(this, myarralistl);
                    listview.setAdapter(circle);
                    circle.notifyDataSetChanged();
                }
                pd.dismiss();
            }
            else {
                // An error code shows the message twice, first as a toast and then as an alert.
                pd.dismiss();
                Toast.makeText(ResultActivity.this, resuMeassage, Toast.LENGTH_SHORT).show();

                CommonMethod.showAlert(resuMeassage.toString().trim(), ResultActivity.this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON, or a subject row missing "subject", "Total" or "obtain_marks", hands
            // the open dialog to showFailure.
            CommonMethod.showFailure(pd, ResultActivity.this);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow returns to the previous screen, as the Back key does.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Loads the exam names off the main thread with JSONfunctions.getJSONfromURL, then binds them
     * to the exam spinner.
     */
    private class ExamTypeJSON extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Both lists are recreated before the request. If anything fails, they keep only the
            // rows added so far, which may be none.
            examList = new ArrayList<ClassItem>();
            nameList = new ArrayList<String>();
            jsonobject = JSONfunctions
                    .getJSONfromURL("http://school.example/app.gcs/api.student/gcs.examnames.php?key=" + SKEY +"&rollno=" + SID);
            System.out.println(jsonobject + "helllllllllll");
            try {
                // Any exception here, such as a missing "responseUserinfo" array, is caught and
                // logged instead of stopping the task.
                jsonarray = jsonobject.getJSONArray("responseUserinfo");
                for (int i = 0; i < jsonarray.length(); i++) {

                    // jsonobject is overwritten with each row, so after the loop it no longer
                    // holds the whole response.
                    jsonobject = jsonarray.getJSONObject(i);
                    ClassItem row = new ClassItem();
                    row.setExamname(jsonobject.optString("exam_name"));
                    examList.add(row);
                    // optString gives an empty string for a row without exam_name, so that row
                    // still appears as a blank entry.
                    nameList.add(jsonobject.optString("exam_name"));
                }
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {

            // onPostExecute runs on the main thread, which is why it can look up and fill the
            // spinner here.
            ExamName = (Spinner) findViewById(R.id.spiExamaName);
            ExamName.setAdapter(new ArrayAdapter<String>(ResultActivity.this,
                    android.R.layout.simple_spinner_dropdown_item, nameList));
            ExamName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // A spinner with items reports its first selection by itself, so the first exam is
                // stored before the user touches the list.
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    TextView exam_name = (TextView) findViewById(R.id.txt_exam_name);

                    // position comes from the adapter built on nameList, so it points at the same
                    // entry in examList.
                    exam_name.setText(examList.get(position)
                            .getExamname());
                    sexam_name = exam_name.getText().toString().trim();
                    // Only spaces are escaped, so "Half Yearly" becomes "Half%20Yearly" and every
                    // other character passes through unchanged.
                    setsexam_name=sexam_name.replace(" ", "%20");
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        }
    }
}
