/*
 * Builds the teacher home screen. It fetches the logged-in teacher's details, shows the name,
 * designation and photo, and offers four image tiles that open the homework, result, attendance
 * and timetable activities. onCreateView reads the key and id from SharedPref, shows a progress
 * dialog and starts a URLToJSONString request with this fragment as listener. processFinish then
 * parses the reply, fills the header views and dismisses the dialog. It also copies the shown name
 * and designation into static fields on helper, so other screens can read them once this reply has
 * arrived.
 */
package welvofen.com.ups.Teachers.TFragement;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welvofen.com.ups.R;
import welvofen.com.ups.Teachers.Activity.Add_homwork;
import welvofen.com.ups.Teachers.Activity.SelectViewAttendanceclasssectionActivity;
import welvofen.com.ups.Teachers.Activity.ResultActivity;
import welvofen.com.ups.Teachers.Activity.TimeTableActivity;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.OnTaskCompleted;
import welvofen.com.ups.Units.SharedPref;
import welvofen.com.ups.Units.URLToJSONString;
import welvofen.com.ups.helper;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends Fragment implements OnTaskCompleted {

   String resu, resuMeassage, response;
    /**
     * Credentials from SharedPref, plus string copies of the last parsed teacher record. Tapp is
     * read but not sent.
     */
    String TKEY, TID, Tapp, sTeacherHomeName, sTeacherprofilepic, sTeacherHomeDesignation;
    ProgressDialog pd;
    ImageView Attendance, Result, Homework, TimeTable, Teacherprofilepic;
    TextView TeacherHomeName, TeacherHomeDesignation;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home2, container, false);


        // getActivity() is the context here, so the fragment must be attached to its activity when
        // the view is created.
        TKEY = SharedPref.getInstance(getActivity()).getStringPref(SharedPref.tkey);
        TID = SharedPref.getInstance(getActivity()).getStringPref(SharedPref.ttid);
        Tapp = SharedPref.getInstance(getActivity()).getStringPref(SharedPref.tapp);


        Teacherprofilepic = (ImageView) view.findViewById(R.id.instructor_image);
        TeacherHomeName = (TextView) view.findViewById(R.id.txt_teacherhomename);
        TeacherHomeDesignation = (TextView) view.findViewById(R.id.txt_teacherhomedesignation);

        // The dialog cannot be cancelled and blocks the screen until processFinish dismisses it or
        // passes it to showFailure.
        pd = new ProgressDialog(getContext());
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();
        URLToJSONString obj = new URLToJSONString();
        obj.execute("http://school-api.example/app.gcs/api.teacher/gcs.teacher_details.php?"+"tid=" + TID + "&key=" + TKEY);
        // The listener is set after execute, so the callback must arrive after onCreateView
        // returns for it to be in place.
        obj.listener = this;


        Homework = (ImageView) view.findViewById(R.id.img_home_work);
        Result = (ImageView) view.findViewById(R.id.img_result);
        Attendance = (ImageView) view.findViewById(R.id.img_attendance);
        TimeTable = (ImageView) view.findViewById(R.id.img_timetable);

        // Each tile starts its activity with a plain Intent; no teacher, class or section data
        // goes with it.
        Homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Add_homwork.class);
                startActivity(intent);
            }
        });
        Result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ResultActivity.class);
                startActivity(intent);
            }
        });
        Attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectViewAttendanceclasssectionActivity.class);
                startActivity(intent);
            }
        });
        TimeTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TimeTableActivity.class);
                startActivity(intent);
            }
        });


        return view;
    }


    @Override
    public void processFinish(String output) throws JSONException {
        try {
            JSONObject jSonObj = new JSONObject(output);
            resu = jSonObj.getString("responseCode");
            resuMeassage = jSonObj.getString("responseMessage");
            Log.e("resuresuresuresuresuresu", "" + resu);
            if (resu.equals("1")) {
                JSONArray jsonArray = jSonObj.getJSONArray("responseUserinfo");

                // Each entry overwrites the fields and views, so with several entries the last one
                // is what stays on screen. An empty array leaves the header unchanged but still
                // dismisses the dialog.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_data = jsonArray.getJSONObject(i);
                    sTeacherprofilepic = json_data.getString("imgProfile");
                    sTeacherHomeName = json_data.getString("name");
                    sTeacherHomeDesignation = json_data.getString("designation");

                    TeacherHomeName.setText(sTeacherHomeName);
                    TeacherHomeDesignation.setText(sTeacherHomeDesignation);
                    // The helper fields are read back from the TextViews just set, so they equal
                    // the parsed name and designation.
                    helper.TeacherName = TeacherHomeName.getText().toString();
                    helper.TeacherDesignation = TeacherHomeDesignation.getText().toString();

                    // Picasso fetches the image URL asynchronously, scales it to 80 by 80 pixels
                    // and crops from the center to fill that square.
                    Picasso.with(getActivity()).load(sTeacherprofilepic).resize(80, 80).centerCrop().into(Teacherprofilepic);

                }
                pd.dismiss();

            } else {
                pd.dismiss();
                CommonMethod.showAlert(resuMeassage.toString().trim(), getActivity());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CommonMethod.showFailure(pd, getActivity());
        }
    }

}
