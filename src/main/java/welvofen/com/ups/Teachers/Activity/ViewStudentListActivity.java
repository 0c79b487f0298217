/*
 * Lets a teacher pick a class and a section from server-loaded spinners and then opens the student
 * list for that choice. onCreate starts SelectClass, whose background step fetches all classes and
 * whose onPostExecute fills the class spinner. Choosing a class stores its id in idofclass and
 * classId and runs the nested SelectSection, which fills the section spinner; choosing a section
 * stores its id in idofsectionn. The submit button copies those two id views into helper's static
 * fields before starting AllStudentsFragment. Both tasks share nameList, jsonobject and jsonarray,
 * which each run overwrites.
 */
package welvofen.com.ups.Teachers.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import welvofen.com.ups.R;
import welvofen.com.ups.TResponceParser.JSONfunctions;
import welvofen.com.ups.TResponceParser.ClassItem;
import welvofen.com.ups.TResponceParser.SectionItem;
import welvofen.com.ups.Teachers.TFragement.AllStudentsFragment;
import welvofen.com.ups.helper;

public class ViewStudentListActivity extends AppCompatActivity {

    Spinner classs, section;
    String classId, TKEY, TID, response;
    Button btn_submit;
    ArrayList<ClassItem> classList;
    ArrayList<SectionItem> sectionList;
    ArrayList<String> nameList;
    JSONArray jsonarray;
    JSONObject jsonobject;
    String codeofclass, idofsection;
    TextView idofclass, idofsectionn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_student_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarstudetview);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Student List");
        classs = (Spinner) findViewById(R.id.spi_Class);
        section = (Spinner) findViewById(R.id.spi_Section);
        idofclass = (TextView) findViewById(R.id.txt_classID);
        idofsectionn = (TextView) findViewById(R.id.txt_SectionID);

        // The task starts before the submit listener is attached; a submit tap before any
        // selection copies whatever text the id views hold from the layout.
        new SelectClass().execute();

        btn_submit = (Button) findViewById(R.id.btn_submit);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The ids are passed through helper's static fields rather than intent extras, so
                // both are set before startActivity.
                helper.clasforstudentlist=idofclass.getText().toString();
                helper.sectionforstudentlist=idofsectionn.getText().toString();

                Intent intent = new Intent(ViewStudentListActivity.this,AllStudentsFragment.class);
                startActivity(intent);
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

    // Loads the class list
    private class SelectClass extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            // Create the lists
            classList = new ArrayList<ClassItem>();
            // classList and nameList gain one entry per row in the same loop, so a spinner
            // position indexes the matching ClassItem in classList.
            nameList = new ArrayList<String>();
            // Retrieve JSON Objects from the given URL address
            jsonobject = JSONfunctions.getJSONfromURL("http://ups-school.example/app.gcs/all_classes.php");

            try {
                // Locate the array name in JSON
                jsonarray = jsonobject.getJSONArray("responseUserinfo");

                // If the fetch or parsing throws, the catch only prints it; the lists keep the
                // rows added before the failure, possibly none, and the spinner shows just those.
                for (int i = 0; i < jsonarray.length(); i++) {
                    // jsonobject is reused for each array element, so after the loop it holds the
                    // last row rather than the fetched response.
                    jsonobject = jsonarray.getJSONObject(i);
                    // Retrieve JSON Objects
                    ClassItem row = new ClassItem();
                    row.setClassId(jsonobject.optString("class_id"));
                    row.setClassName(jsonobject.optString("class_name"));
                    // After the loop codeofclass holds the id of the last class in the response.
                    codeofclass = jsonobject.optString("class_id");
                    classList.add(row);
                    nameList.add(jsonobject.optString("class_name"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            // Spinner adapter
            classs.setAdapter(new ArrayAdapter(ViewStudentListActivity.this,
                    android.R.layout.simple_spinner_dropdown_item, nameList));

            // Spinner item selection listener; loads the sections of the chosen class
            classs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {


                    // The spinner reports its initial selection too, so the first class's sections
                    // load without user action. classId is copied here because SelectSection reads
                    // it on its background thread to build the URL.
                    idofclass.setText(classList.get(position).getClassId());
                    classId = idofclass.getText().toString();

                    new SelectSection().execute();

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });
        }

        /**
         * Declared inside SelectClass, so it reads and writes the activity's fields directly;
         * every class selection starts a fresh instance.
         */
        private class SelectSection extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                // Create the lists
                sectionList = new ArrayList<SectionItem>();
                // A new list is assigned rather than clearing the old one, so the class spinner's
                // adapter keeps the class names it was given.
                nameList = new ArrayList<String>();
                // Retrieve JSON Objects from the given URL address

                jsonobject = JSONfunctions.getJSONfromURL("http://ups-school.example/app.gcs/all_sections.php?class="+classId);

                try {
                    // Locate the array name in JSON
                    jsonarray = jsonobject.getJSONArray("responseUserinfo");

                    // sectionList and nameList are filled in step, so a section spinner position
                    // indexes sectionList; a failure leaves both partly or wholly empty.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        jsonobject = jsonarray.getJSONObject(i);
                        // Retrieve JSON Objects
                        SectionItem row = new SectionItem();
                        row.setSectionId(jsonobject.optString("section_id"));
                        row.setSectionName(jsonobject.optString("section_name"));
                        sectionList.add(row);
                        nameList.add(jsonobject.optString("section_name"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

                // The adapter and listener are replaced on each class selection, so the section
                // spinner shows the most recently finished SelectSection run.
                section.setAdapter(new ArrayAdapter(ViewStudentListActivity.this,
                        android.R.layout.simple_spinner_dropdown_item, nameList));

                // Spinner item selection listener
                section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Only the section id view changes here; idofclass and classId stay as the
                        // class selection set them.
                        idofsectionn.setText(sectionList.get(position).getSectionId());

                    }


                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }

                });
            }


        }

    }
}
