/*
 * Lets a teacher choose a class and then one of its sections, and opens AddAttendanceActivity with
 * the chosen ids. SelectClass fetches all classes once and fills the class spinner. Each class
 * choice starts a nested SelectSection that fetches that class's sections. The chosen ids are kept
 * as text in two TextViews, and the submit click reads them from there into static helper fields,
 * so those views hold the selection state.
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
import welvofen.com.ups.helper;

public class SelectViewAttendanceclasssectionActivity extends AppCompatActivity {
    /**
     * Classes in the same order as the class spinner's names, indexed by spinner position.
     */
    ArrayList<ClassItem> classList;
    ArrayList<SectionItem> sectionList;
    String response;
    String classId;
    String TKEY;
    String TID;

    JSONObject jsonobject;
    JSONArray jsonarray;
    TextView idofclass;
    String codeofclass;
    Spinner classs,section;
    String idofsection;
    /**
     * Names for the spinner being filled. Each task assigns a new list here before filling it.
     */
    ArrayList<String> nameList;
    TextView idofsectionn;
    Button btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_attendance);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarviewatt);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("View Attendance");
        classs = (Spinner) findViewById(R.id.spi_Class);
        section = (Spinner) findViewById(R.id.spi_Section);
        idofclass = (TextView) findViewById(R.id.txt_classID);

        idofsectionn = (TextView) findViewById(R.id.txt_SectionID);

        // Loads classes, then sections of the chosen class
        new SelectClass().execute();

        btn_submit=(Button)findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids travel only through helper's static fields. If no section has been chosen
                // for the current class, SectionID is the empty text set when the class changed.
                helper.ClassID=idofclass.getText().toString();
                helper.SectionID=idofsectionn.getText().toString();
                Intent intent=new Intent(SelectViewAttendanceclasssectionActivity.this,AddAttendanceActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow acts like Back and the event is consumed; other items fall through to
            // the default handling.
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs once from onCreate and fetches every class.
     */
    private class SelectClass extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            classList = new ArrayList<ClassItem>();
            nameList= new ArrayList<String>();
            jsonobject = JSONfunctions
                    .getJSONfromURL("http://school.example/app.gcs/all_classes.php");

            try {
                // If the request or parsing throws, the trace is printed and the spinner gets
                // whatever rows were parsed, possibly none.
                jsonarray= jsonobject.getJSONArray("responseUserinfo");

                for (int i = 0; i < jsonarray.length(); i++) {
                    jsonobject = jsonarray.getJSONObject(i);

                    ClassItem row = new ClassItem();
                    row.setClassId(jsonobject.optString("class_id"));
                    row.setClassName(jsonobject.optString("class_name"));
                    codeofclass=jsonobject.optString("class_id");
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
            classs.setAdapter(new ArrayAdapter(SelectViewAttendanceclasssectionActivity.this,
                    android.R.layout.simple_spinner_dropdown_item, nameList));

            classs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    idofclass.setText(classList.get(position).getClassId());
                    classId = idofclass.getText().toString();
                    idofsectionn.setText("");
                    new SelectSection().execute();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        }



        /**
         * Reads classId when its background work runs, so the request uses the class chosen most
         * recently.
         */
        private class SelectSection extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... params) {
                sectionList = new ArrayList<SectionItem>();
                nameList= new ArrayList<String>();
                jsonobject = JSONfunctions
                        .getJSONfromURL("http://school.example/app.gcs/all_sections.php?class="+classId);

                try {
                    // An empty or failed result leaves the section spinner empty. The listener
                    // then never fires, so the cleared section id stays empty.
                    jsonarray= jsonobject.getJSONArray("responseUserinfo");

                    for (int i = 0; i < jsonarray.length(); i++) {
                        jsonobject = jsonarray.getJSONObject(i);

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
            protected void onPostExecute(Void args) {
                section.setAdapter(new ArrayAdapter(SelectViewAttendanceclasssectionActivity.this,
                        android.R.layout.simple_spinner_dropdown_item, nameList));
                // the list this spinner shows; a reload for another class fills a new one
                final ArrayList<SectionItem> sections = sectionList;

                section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Only the section id is recorded. Unlike the class choice, it starts no
                        // further load.
                        idofsectionn.setText(sections.get(position).getSectionId());

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

            }



        }
    }
}
