/*
 * Shows the student's exam schedule. onCreateView reads the session values from SharedPref, shows
 * a non-cancelable progress dialog and starts URLToJSONString on the exam-details endpoint with
 * the key, registering this fragment as the listener. processFinish receives the raw text, checks
 * responseCode, turns each element of responseUserinfo into an ExamResponceparserinfo and binds
 * the list to the ListView through ExamAdapter. The dialog is dismissed on success or on a non-"1"
 * code, and on a JSON error it is handed to CommonMethod.showFailure.
 */
package welvofen.com.ups.Student.SFragement;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welvofen.com.ups.R;
import welvofen.com.ups.Student.ResponceParser.ExamResponceparserinfo;
import welvofen.com.ups.Student.StudentAdapter.ExamAdapter;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.OnTaskCompleted;
import welvofen.com.ups.Units.SharedPref;
import welvofen.com.ups.Units.URLToJSONString;

public class ExaminatioFragment extends Fragment implements OnTaskCompleted {

    ListView listview;
    ProgressDialog pd;
    String resu, SKEY , SID, Sapp, ResponceInfo,resuMeassage;
    ExamAdapter circle ;
    public ExaminatioFragment() {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_examinatio, container, false);

        SKEY = SharedPref.getInstance(getActivity()).getStringPref(SharedPref.skey);
        // SID and Sapp are read here, but the exam request sends only SKEY.
        SID  = SharedPref.getInstance(getActivity()).getStringPref(SharedPref.stid);
        Sapp = SharedPref.getInstance(getActivity()).getStringPref(SharedPref.sapp);
        listview = (ListView)view.findViewById(R.id.examlist);
        pd =new ProgressDialog(getActivity());
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();
        URLToJSONString obj = new URLToJSONString();
        obj.execute("http://school.example/app.gcs/api.student/gcs.student-examdetails.php?key="+SKEY);

        obj.listener=this;

        return view;
    }

    @Override
    public void processFinish(String output) throws JSONException {
        try {
            JSONObject jSonObj = new JSONObject(output);

            // getString throws JSONException when a key is missing, so a reply without
            // responseCode or responseMessage goes to the catch block rather than to either
            // branch.
            resu = jSonObj.getString("responseCode");
            resuMeassage = jSonObj.getString("responseMessage");

            Log.e("resuresuresuresuresuresu", "" + resu);

            // Codes are compared as strings; a numeric 1 in the JSON still matches because
            // getString turns it into "1".
            if (resu.equals("1")) {

                JSONArray jsonArray = jSonObj.getJSONArray("responseUserinfo");

                ArrayList<ExamResponceparserinfo> myarralistl = new ArrayList<ExamResponceparserinfo>();

                // Each element must contain all four keys, and one missing key aborts the rest of
                // the loop through the catch. An empty array skips the loop, so no adapter is set
                // and the list keeps whatever it already showed.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_data = jsonArray.getJSONObject(i);

                    ExamResponceparserinfo testmodels = new ExamResponceparserinfo();

                    testmodels.setExamName(json_data.getString("exam_name"));
                    testmodels.setExamSession(json_data.getString("exam_session"));
                    testmodels.setExamSubject(json_data.getString("subject"));
                    testmodels.setExamDateTime(json_data.getString("datetime"));

                    myarralistl.add(testmodels);

                    // The adapter is rebuilt and reattached after every row over the same growing
                    // list, so after the last pass it covers every row; for three rows it is
                    // created three times.
                    circle = new ExamAdapter(getActivity(), myarralistl);
                    listview.setAdapter(circle);

            }
            pd.dismiss();
            } else {
                pd.dismiss();

                // The toast shows the server's responseMessage as its text.
                Toast.makeText(getActivity(), resuMeassage, Toast.LENGTH_SHORT).show();

            }
        }catch (JSONException e){
            e.printStackTrace();
            CommonMethod.showFailure(pd, getActivity());
        }
    }
}
