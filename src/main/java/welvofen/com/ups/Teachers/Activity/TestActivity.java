/*
 * Loads three linked spinner lists from the school server, each on a background task: all classes
 * first, then the sections of the chosen class, then the roll numbers of the chosen class and
 * section. Each selection listener stores the chosen id in a text view and a field, then starts
 * the next task, which builds its URL from those fields. The tasks share the jsonobject, jsonarray
 * and nameList fields, and each replaces them while it runs. The Exam spinner gets a fixed list of
 * options and no further logic. The final selection leaves a roll number and its key in sRollnoId
 * and sRollkey.
 */
package welvofen.com.ups.Teachers.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import welvofen.com.ups.R;
import welvofen.com.ups.TResponceParser.JSONfunctions;
import welvofen.com.ups.TResponceParser.ClassItem;
import welvofen.com.ups.TResponceParser.SectionItem;
import welvofen.com.ups.Units.SharedPref;

public class TestActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * These text views show the chosen class and section ids, and the ids are read back from them
     * into classId and sectionId.
     */
    TextView idofclass,idofsectionn;
    String compareValue = "some value";

    TextView RollnoId;
    TextView Rollkey;

    TextView ExamName;

    /**
     * Set only by the roll-number spinner listener, from the chosen row's roll number and key.
     */
    String sRollnoId;
    String sRollkey;

    /**
     * Read from SharedPref in onCreate and sent as query parameters with the roll-number request.
     */
    String TKEY,TID;
    ArrayList<SectionItem> sectionList;
    // Roll numbers are kept apart from the sections so that both spinners index their own data
    ArrayList<SectionItem> rollNoList;
    Spinner classs,section,RollNo,Exam;

    String codeofclass,idofsection;

    /**
     * Scratch JSON state shared by all three tasks: each doInBackground first points these at the
     * whole response, then at each row in turn.
     */
    JSONArray jsonarray;
    JSONObject jsonobject;
    /**
     * Set by the class and section listeners just before they start the next task, whose URL reads
     * them.
     */
    String classId,sectionId;
    String Exa;

    ArrayList<ClassItem> classList;
    /**
     * Display strings for the spinner being filled: each task makes a new list in doInBackground
     * and hands it to its spinner in onPostExecute, so entry i names element i of that run's item
     * list.
     */
    ArrayList<String> nameList;
    String response;
    Button btn_submit;

    /**
     * Fixed options for the Exam spinner, added in onCreate before the adapter is built.
     */
    List<String> categories = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // The teacher key and id are read before any task starts, because the roll-number request
        // needs both.
        TKEY=SharedPref.getInstance(TestActivity.this).getStringPref(SharedPref.tkey);
        TID=SharedPref.getInstance(TestActivity.this).getStringPref(SharedPref.ttid);

        classs = (Spinner) findViewById(R.id.spi_Class);
        section = (Spinner) findViewById(R.id.spi_Section);
        RollNo= (Spinner) findViewById(R.id.spi_Rollno);
        Exam= (Spinner) findViewById(R.id.spi_examname);

        idofclass = (TextView) findViewById(R.id.txt_classID);
        idofsectionn = (TextView) findViewById(R.id.txt_SectionID);
        RollnoId= (TextView) findViewById(R.id.txt_rollno);
        Rollkey= (TextView) findViewById(R.id.txt_rollkey);
        ExamName= (TextView) findViewById(R.id.txt_ExamName);

        // Starts the chain; sections and roll numbers only load from the selection listeners that
        // this task installs.
        new SelectClass().execute();
        // The activity's own callbacks are empty, so choosing an exam changes no state.
        Exam.setOnItemSelectedListener(this);

        categories.add("bse_eq");
        categories.add("nse_index");
        categories.add("mcx_fo");



        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        Exam.setAdapter(dataAdapter);
    }
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // On selecting a spinner item

    }


    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    /**
     * Fetches every class without parameters and fills the class spinner.
     */
    private class SelectClass extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Create an array
            classList = new ArrayList<ClassItem>();
            nameList = new ArrayList<String>();
            // Retrieve JSON Objects from the given URL address
            jsonobject = JSONfunctions
                    .getJSONfromURL("http://school-portal.example/app.gcs/all_classes.php");
            // Any exception while reading the response is caught and printed, so onPostExecute
            // still runs with whatever rows were added before it, possibly none.
            try {
                // Locate the array name in JSON
                jsonarray = jsonobject.getJSONArray("responseUserinfo");


                // Each row adds a ClassItem and its name at the same index, so a spinner position
                // maps straight back into classList.
                for (int i = 0; i < jsonarray.length(); i++) {
                    jsonobject = jsonarray.getJSONObject(i);
                    if(jsonarray.length()>0) {

                        ClassItem row = new ClassItem();
                        row.setClassId(jsonobject.optString("class_id"));
                        row.setClassName(jsonobject.optString("class_name"));
                        codeofclass=jsonobject.optString("class_id");
                        classList.add(row);
                        nameList.add(jsonobject.optString("class_name"));
                    }else{
                        Toast.makeText(TestActivity.this, "No Class Value", Toast.LENGTH_SHORT).show();

                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {

            // Runs on the UI thread, so the views can be touched here.
            classs.setAdapter(new ArrayAdapter(TestActivity.this,
                    android.R.layout.simple_spinner_dropdown_item, nameList));
            // The spinner reports its first selection once the adapter is set, so the first
            // class's sections load without a tap.
            classs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    // classList is only rebuilt by SelectClass, which runs once from onCreate, so
                    // reading the field at tap time stays aligned with the names shown.
                    idofclass.setText(classList.get(position).getClassId());
                    classId = idofclass.getText().toString();
                    // A new task is needed for each selection because an AsyncTask can run only
                    // once.
                    new SelectSection().execute();
                }



                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }


        /**
         * Fetches the sections of the class in classId and fills the section spinner.
         */
        private class SelectSection extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... params) {
                // Create an array
                sectionList = new ArrayList<SectionItem>();
                nameList = new ArrayList<String>();
                // Retrieve JSON Objects from the given URL address
                jsonobject = JSONfunctions
                        .getJSONfromURL("http://school-portal.example/app.gcs/all_sections.php?class="+classId);

                // On failure the lists stay empty or partial, and the section spinner shows just
                // the rows read so far.
                try {
                    // Locate the array name in JSON
                    jsonarray = jsonobject.getJSONArray("responseUserinfo");


                    // Rows go into sectionList and nameList in the same order, keeping positions
                    // aligned.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        jsonobject = jsonarray.getJSONObject(i);
                        if(jsonarray.length()>0) {

                            SectionItem row = new SectionItem();
                            row.setSectionId(jsonobject.optString("section_id"));
                            row.setSectionName(jsonobject.optString("section_name"));
                            sectionList.add(row);
                            nameList.add(jsonobject.optString("section_name"));
                        }else{
                            Toast.makeText(TestActivity.this, "No Value Section", Toast.LENGTH_SHORT).show();

                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void args) {

                section.setAdapter(new ArrayAdapter(TestActivity.this,
                        android.R.layout.simple_spinner_dropdown_item, nameList));
                // the list this spinner shows; a reload for another class fills a new one
                final ArrayList<SectionItem> sections = sectionList;
                // Replacing the listener on every reload means only the newest section list
                // answers taps.
                section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        // Uses the captured list, so a later reload of sectionList for another
                        // class cannot shift the positions this listener reads.
                        idofsectionn.setText(sections.get(position).getSectionId());
                        sectionId = idofsectionn.getText().toString();
                        // classId and sectionId at this moment decide which roll numbers are
                        // requested.
                        new SelectRollNo().execute();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            /**
             * Requests roll numbers with the teacher key, teacher id, classId and sectionId, and
             * keeps each row as a SectionItem that holds a roll number and key.
             */
            private class SelectRollNo extends AsyncTask<Void, Void, Void> {

                @Override
                protected Void doInBackground(Void... params) {
                    // Create an array
                    rollNoList = new ArrayList<SectionItem>();
                    nameList = new ArrayList<String>();
                    // Retrieve JSON Objects from the given URL address
                    jsonobject = JSONfunctions
                            .getJSONfromURL("http://school-portal.example/app.gcs/api.teacher/gcs.fetch-rollno.php"+"?key="+TKEY + "&tid="+TID+"&class="+classId+"&section="+sectionId);

                    try {
                        // Locate the array name in JSON
                        jsonarray = jsonobject.getJSONArray("responseUserinfo");


                        for (int i = 0; i < jsonarray.length(); i++) {
                            jsonobject = jsonarray.getJSONObject(i);
                            if(jsonarray.length()>0) {

                                SectionItem row = new SectionItem();
                                // The server's "Rollno" and "devkey" fields become the roll number
                                // and key of the row.
                                row.setRollNo(jsonobject.optString("Rollno"));
                                row.setRollKey(jsonobject.optString("devkey"));
                                rollNoList.add(row);
                                nameList.add(jsonobject.optString("Rollno"));
                            }else{
                                Toast.makeText(TestActivity.this, "No Value Roll No", Toast.LENGTH_SHORT).show();

                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void args) {

                    // Roll numbers themselves are the display strings, taken from nameList.
                    RollNo.setAdapter(new ArrayAdapter(TestActivity.this,
                            android.R.layout.simple_spinner_dropdown_item, nameList));
                    // Captured like the section list, so taps index the list this adapter was
                    // built from.
                    final ArrayList<SectionItem> rolls = rollNoList;
                    RollNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {
                            // Each value is set on its text view first and then read back, so the
                            // field and the view always agree.
                            RollnoId.setText(rolls.get(position).getRollNo());
                            sRollnoId = RollnoId.getText().toString();

                            Rollkey.setText(rolls.get(position).getRollKey());
                            sRollkey = Rollkey.getText().toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }
        }
    }
}
