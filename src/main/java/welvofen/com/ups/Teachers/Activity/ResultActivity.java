/*
 * Lets a teacher choose a class, section, roll number, exam and session, type a subject with its
 * marks, and hand all of it to ViewResultActivity. Three chained AsyncTasks fill the cascading
 * spinners. SelectClass loads the classes once, each class choice starts SelectSection, and each
 * section choice starts SelectRollNo. The tasks share the nameList, jsonobject and jsonarray
 * fields and write the chosen values into classId, sectionId, txtRollno and rollnokey. The
 * AddResult click copies these into static helper fields before opening the next screen. The
 * session and exam spinners use fixed lists and are read only at click time.
 */
package welvofen.com.ups.Teachers.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import welvofen.com.ups.TResponceParser.RollNoItem;
import welvofen.com.ups.Units.SharedPref;
import welvofen.com.ups.helper;

public class ResultActivity extends AppCompatActivity {
    /**
     * Classes from the class request, in the same order as the class spinner's names, so a spinner
     * position indexes straight into this list.
     */
    ArrayList<ClassItem> classList;
    ArrayList<SectionItem> sectionList;
    ProgressDialog pd;
    ArrayList<RollNoItem> rollNoList;
    Handler mHandler;
    String response,resu;
    /**
     * Ids of the current choice. A class change clears the section, the roll number and their
     * names, so values from another class are never handed on.
     */
    String classId;
    String sectionId,rollnokey;
    String TKEY;
    String TID;
    String resuMeassage;
    /**
     * Scratch JSON shared by all three tasks: each task first holds the whole response here, then
     * overwrites it with each row while looping.
     */
    JSONObject jsonobject;
    JSONArray jsonarray;
    TextView idofclass,Rollno,classname,idofsectionn,SectionName,rollnodevkey,ExamName;
    String txtExamName;
    String codeofclass,txtRollno;
    Spinner classs,RollNo,section,Exam,Secssion;
    String idofsection;
    /**
     * Names for whichever spinner is being filled. Each task's doInBackground assigns a new list
     * here before filling it, and its onPostExecute gives that list to the spinner.
     */
    ArrayList<String> nameList;
    Button AddResult;
    EditText Subject,Markes,ObtenMarkes;
    List<String> categories = new ArrayList<String>();
    List<String> examname = new ArrayList<String>();
    String Sapp,Tapp;
    String SKEY,SID;
    String classtestname;
    String sSectionName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.rtoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Result");

        Markes=findViewById(R.id.edt_ResultGrade);
        Subject=findViewById(R.id.edt_SubjectResult);
        ObtenMarkes=findViewById(R.id.edt_getMarkes);
        Exam=findViewById(R.id.spi_Exam);
        Secssion=findViewById(R.id.spi_Session);
        //Session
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
        // Twelve fixed academic years. The listener below ignores selections, and the chosen year
        // is read only when AddResult is clicked.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);

        dataAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        Secssion.setAdapter(dataAdapter);

        Secssion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });
        //Exam Name
        examname.add("Select Exam Name");
        examname.add("half yearly exa");
        examname.add("Monthly Exam");
        examname.add("Half Year");
        examname.add("MonthlyExam");

        // Position 0 of examname is a prompt rather than an exam, and the AddResult check depends
        // on that.
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, examname);

        dataAdapter1.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);

        Exam.setAdapter(dataAdapter1);

        Exam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // The teacher key and id go into the roll-number request URL, so they are read before the
        // task chain starts.
        TKEY= SharedPref.getInstance(this).getStringPref(SharedPref.tkey);
        TID=SharedPref.getInstance(this).getStringPref(SharedPref.ttid);
        Tapp=SharedPref.getInstance(this).getStringPref(SharedPref.tapp);

        classs = (Spinner) findViewById(R.id.spi_Class);
        section = (Spinner) findViewById(R.id.spi_Section);
        RollNo = (Spinner) findViewById(R.id.spi_RollNo);

        rollnodevkey=findViewById(R.id.txt_rollnodevkey);
        Rollno = (TextView) findViewById(R.id.txt_rollno);
        ExamName=findViewById(R.id.txt_ExamName);

        idofsectionn = (TextView) findViewById(R.id.textView18);
        SectionName= (TextView) findViewById(R.id.txtSectionName);
        idofclass = (TextView) findViewById(R.id.textView17);
        classname = (TextView) findViewById(R.id.txtclassname);

        // Loads classes, then sections of the chosen class, then roll numbers of the chosen section
        new SelectClass().execute();

        AddResult=findViewById(R.id.btn_AddResult);
        AddResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the exam spinner still shows the prompt, the prompt text is shown as a
                // toast and no helper field is written.
                if (Exam.getSelectedItemPosition() == 0) {
                    Toast.makeText(ResultActivity.this, examname.get(0), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Selections reach ViewResultActivity through static helper fields, because the
                // Intent carries no extras. If a section or roll list came back empty, the
                // matching fields hold the empty strings from the last reset. Subject and marks
                // are copied exactly as typed, including empty text.
                helper.classtest=classId;
                helper.sectiontest=sectionId;
                helper.rollnotestkey=rollnokey;
                helper.rollnotest=txtRollno;
                helper.exampnametest=Exam.getSelectedItem().toString();
                helper.classtestname=classtestname;
                helper.sSectionName=sSectionName;
                helper.SubjectName=Subject.getText().toString();
                helper.SubjectMarkes=Markes.getText().toString();
                helper.SubjectObtenMarkes=ObtenMarkes.getText().toString();
                helper.Secssion=Secssion.getSelectedItem().toString();
                Intent intent=new Intent(ResultActivity.this,ViewResultActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow acts like Back and the event is consumed; any other item
                // goes to the default handling.
                super.onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Fetches every class; only onCreate starts it.
     */
    private class SelectClass extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            classList = new ArrayList<ClassItem>();
            nameList= new ArrayList<String>();
            jsonobject = JSONfunctions
                    .getJSONfromURL("http://school.example/app.gcs/all_classes.php");

            try {
                // Rows sit under responseUserinfo. If the request or parsing throws, the trace is
                // printed and the lists keep the rows added so far, possibly none, which leaves
                // the spinner empty.
                jsonarray= jsonobject.getJSONArray("responseUserinfo");

                for (int i = 0; i < jsonarray.length(); i++) {
                    jsonobject = jsonarray.getJSONObject(i);

                    ClassItem row = new ClassItem();
                    // optString turns a missing key into an empty string, so a row with missing
                    // fields is still added.
                    row.setClassId(jsonobject.optString("class_id"));
                    row.setClassName(jsonobject.optString("class_name"));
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
            classs.setAdapter(new ArrayAdapter(ResultActivity.this,
                    android.R.layout.simple_spinner_dropdown_item, nameList));

            classs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    classname.setText(classList.get(position).getClassName());
                    classtestname=classname.getText().toString();
                    idofclass.setText(classList.get(position).getClassId());
                    classId = idofclass.getText().toString();
                    // nothing of the earlier class's section and roll number is kept
                    sectionId = sSectionName = txtRollno = rollnokey = "";

                    // For example, switching from class 5 with section 12 chosen to class 6 leaves
                    // sectionId empty until the section spinner reports its first item for class
                    // 6.
                    Toast.makeText(ResultActivity.this, classId , Toast.LENGTH_SHORT).show();
                    new SelectSection().execute();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        }



        /**
         * Nested inside SelectClass so the class listener can start it. It reads classId when its
         * background work runs, so the request uses the class chosen most recently.
         */
        private class SelectSection extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... params) {
                sectionList = new ArrayList<SectionItem>();
                nameList= new ArrayList<String>();
                jsonobject = JSONfunctions
                        .getJSONfromURL("http://school.example/app.gcs/all_sections.php?class="+classId);
                System.out.println(jsonobject);

                try {
                    // Failure is handled as in SelectClass. An empty result leaves the section
                    // spinner empty, and sectionId stays cleared.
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
                section.setAdapter(new ArrayAdapter(ResultActivity.this,
                        android.R.layout.simple_spinner_dropdown_item, nameList));
                // the list this spinner shows; a reload for another class fills a new one
                final ArrayList<SectionItem> sections = sectionList;

                section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        idofsectionn.setText(sections.get(position).getSectionId());
                        sectionId = idofsectionn.getText().toString();

                        Toast.makeText(ResultActivity.this, sectionId , Toast.LENGTH_SHORT).show();
                        SectionName.setText(sections.get(position).getSectionName());
                        sSectionName=SectionName.getText().toString();
                        txtRollno = rollnokey = "";
                        new SelectRollNo().execute();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

            }


            /**
             * Requests roll numbers for the current teacher key, teacher id, class and section.
             * For example, class 5 and section 12 end the query string with &class=5&section=12.
             */
            private class SelectRollNo extends AsyncTask<Void, Void, Void> {

                @Override
                protected Void doInBackground(Void... params) {
                    rollNoList = new ArrayList<RollNoItem>();
                    nameList= new ArrayList<String>();
                    jsonobject = JSONfunctions
                            .getJSONfromURL("http://school.example/app.gcs/api.teacher/gcs.fetch-rollno.php?key="+TKEY+"&tid="+TID+"&class="+classId+"&section="+sectionId);

                    try {
                        jsonarray= jsonobject.getJSONArray("responseUserinfo");

                        for (int i = 0; i < jsonarray.length(); i++) {
                            jsonobject = jsonarray.getJSONObject(i);

                            RollNoItem row = new RollNoItem();
                            // The spinner shows only Rollno. Once a row is chosen, devkey goes to
                            // rollnokey and Rollno goes to txtRollno.
                            row.setRolldevkey(jsonobject.optString("devkey"));
                            row.setRollnumbers(jsonobject.optString("Rollno"));

                            rollNoList.add(row);

                            nameList.add(jsonobject.optString("Rollno"));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void args) {
                    RollNo.setAdapter(new ArrayAdapter(ResultActivity.this,
                            android.R.layout.simple_spinner_dropdown_item, nameList));
                    // Captured like the section list, so a later run that replaces rollNoList
                    // cannot change what this listener's positions index.
                    final ArrayList<RollNoItem> rolls = rollNoList;

                    RollNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Rollno.setText(rolls.get(position).getRollnumbers());
                            txtRollno=Rollno.getText().toString();
                            rollnodevkey.setText(rolls.get(position).getRolldevkey());
                            rollnokey=rollnodevkey.getText().toString();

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
