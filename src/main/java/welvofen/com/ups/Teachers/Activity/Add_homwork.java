/*
 * Lets a teacher choose a class and section and submit homework for them. onCreate reads the
 * teacher's key and id and starts ClassJSON. Picking a class starts SectionJSON for that class,
 * and picking a section records its id. AddHomeworkAsync reads those ids, the teacher's key and
 * id, and the three text fields to build the request URL. The submit button shows a progress
 * dialog, and the reply handler closes it before showing either the server's message or a generic
 * failure.
 */
package welvofen.com.ups.Teachers.Activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import welvofen.com.ups.R;
import welvofen.com.ups.TResponceParser.JSONfunctions;
import welvofen.com.ups.TResponceParser.LogResponseParser;
import welvofen.com.ups.TResponceParser.ClassItem;
import welvofen.com.ups.TResponceParser.SectionItem;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.ServiceCall;
import welvofen.com.ups.Units.SharedPref;

/**
 * Adds homework for a class and section: subject, contents and an attachment link.
 */
public class Add_homwork extends AppCompatActivity {

    Spinner classs, section;
    EditText Subject, Contents, Attachment;
    Button btn_submit;
    ProgressDialog pd;
    /**
     * ClassID and SectionID hold the ids of the current spinner choices and are set only by the
     * spinner listeners. response receives the raw reply.
     */
    String TKEY, TID, ClassID, SectionID, response;
    /**
     * classList and the class spinner's names are filled in the same loop, so spinner position i
     * is classList index i.
     */
    ArrayList<ClassItem> classList = new ArrayList<ClassItem>();
    /**
     * Replaced as a whole on each section load, which keeps it in step with the section spinner's
     * adapter.
     */
    ArrayList<SectionItem> sectionList = new ArrayList<SectionItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_homwork);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarhomework);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Add Homework");

        // Read once here, so the request uses these values even if the preferences change while
        // the screen is open.
        TKEY = SharedPref.getInstance(this).getStringPref(SharedPref.tkey);
        TID = SharedPref.getInstance(this).getStringPref(SharedPref.ttid);

        classs = (Spinner) findViewById(R.id.spi_Class);
        section = (Spinner) findViewById(R.id.spi_Section);
        Subject = (EditText) findViewById(R.id.edt_hwsubject);
        Contents = (EditText) findViewById(R.id.edt_hwcontents);
        Attachment = (EditText) findViewById(R.id.edt_hwattachment);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        // The spinners fill when this task finishes. Until a class and then a section are picked,
        // ClassID and SectionID stay null.
        new ClassJSON().execute();

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is made for each tap. The reply handler dismisses it, so it has to
                // exist before the task starts.
                pd = new ProgressDialog(Add_homwork.this);
                pd.setMessage("Loading...");
                // Back can't close the dialog, so it stays over the form until the reply arrives.
                pd.setCancelable(false);
                pd.show();
                // The argument is never read; the task builds the request from the activity's
                // fields.
                new AddHomeworkAsync().execute("");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like Back.
            case android.R.id.home:
                super.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Loads the class list; picking a class loads its sections
    private class ClassJSON extends AsyncTask<Void, Void, ArrayList<String>> {
        @Override
        protected ArrayList<String> doInBackground(Void... params) {
            // Runs off the main thread. If getJSONfromURL returns null, or the reply has no
            // responseUserinfo array, the exception is caught and the spinner gets only the rows
            // read before it, possibly none.
            ArrayList<String> names = new ArrayList<String>();
            try {
                JSONArray jsonarray = JSONfunctions.getJSONfromURL("http://school.example/app.gcs/all_classes.php")
                        .getJSONArray("responseUserinfo");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    ClassItem row = new ClassItem();
                    // optString gives "" for a missing key, so a row without class_id is still
                    // added and keeps the indexes aligned.
                    row.setClassId(jsonobject.optString("class_id"));
                    row.setClassName(jsonobject.optString("class_name"));
                    classList.add(row);
                    names.add(jsonobject.optString("class_name"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return names;
        }

        @Override
        protected void onPostExecute(ArrayList<String> names) {
            // Runs on the main thread, where views may be changed.
            classs.setAdapter(new ArrayAdapter<String>(Add_homwork.this,
                    android.R.layout.simple_spinner_dropdown_item, names));
            classs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes classList directly because both lists were built in the
                    // same order.
                    ClassID = classList.get(position).getClassId();
                    // Clears the previous class's section so it is not sent with the new class.
                    // The section listener sets it again once the new sections are shown.
                    SectionID = null;
                    new SectionJSON().execute(ClassID);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    private class SectionJSON extends AsyncTask<String, Void, ArrayList<SectionItem>> {
        @Override
        protected ArrayList<SectionItem> doInBackground(String... classId) {
            ArrayList<SectionItem> sections = new ArrayList<SectionItem>();
            try {
                // The class id is appended as it stands, without encoding.
                JSONArray jsonarray = JSONfunctions.getJSONfromURL("http://school.example/app.gcs/all_sections.php?class=" + classId[0])
                        .getJSONArray("responseUserinfo");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    SectionItem row = new SectionItem();
                    row.setSectionId(jsonobject.optString("section_id"));
                    row.setSectionName(jsonobject.optString("section_name"));
                    sections.add(row);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return sections;
        }

        @Override
        protected void onPostExecute(ArrayList<SectionItem> sections) {
            // Assigned on the main thread before the adapter is set, so the listener below always
            // indexes the list the spinner is showing.
            sectionList = sections;
            ArrayList<String> names = new ArrayList<String>();
            for (SectionItem row : sections) {
                names.add(row.getSectionName());
            }
            section.setAdapter(new ArrayAdapter<String>(Add_homwork.this,
                    android.R.layout.simple_spinner_dropdown_item, names));
            section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Only the id is kept; the section's name is not needed for the request.
                    SectionID = sectionList.get(position).getSectionId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    private class AddHomeworkAsync extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Only the three typed fields are encoded. A subject of "Maths & Art" becomes
            // "Maths%20%26%20Art", so its & cannot start a new parameter. The key, tid and ids go
            // in as they are.
            String url = "http://school.example/app.gcs/api.teacher/gcs.add-homework.php?key=" + TKEY
                    + "&tid=" + TID
                    + "&class=" + ClassID
                    + "&section=" + SectionID
                    + "&subject=" + Uri.encode(Subject.getText().toString().trim())
                    + "&contents=" + Uri.encode(Contents.getText().toString().trim())
                    + "&attchmt=" + Uri.encode(Attachment.getText().toString().trim());
            try {
                // The body is an empty LogResponseParser serialized by Gson; all of the homework
                // data travels in the URL.
                String requestInString = new Gson().toJson(new LogResponseParser(), LogResponseParser.class);
                ServiceCall serviceCall = new ServiceCall(Add_homwork.this, url, new StringEntity(requestInString));
                response = serviceCall.getServiceResponse();
            } catch (Exception e) {
                // An exception is only printed; the method still returns response, and the reply
                // handler must cope with a null or unreadable value.
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed first so the dialog closes on every outcome below.
            pd.dismiss();
            LogResponseParser mResponseParser = null;
            try {
                // Gson returns null for a null or empty string and throws JsonSyntaxException on
                // malformed JSON. Both cases end in the generic toast.
                mResponseParser = new Gson().fromJson(result, LogResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (mResponseParser == null) {
                Toast.makeText(Add_homwork.this, "Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
            } else if (mResponseParser.responseCode.equals("1")) {
                Toast.makeText(Add_homwork.this, mResponseParser.responseMessage, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                CommonMethod.showAlert(mResponseParser.responseMessage, Add_homwork.this);
            }
        }
    }
}
