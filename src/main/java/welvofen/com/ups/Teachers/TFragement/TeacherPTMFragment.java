/*
 * Shows the parent-teacher meetings for the logged-in teacher. Creating the view shows a blocking
 * dialog and fetches JSON from the meeting endpoint using the stored teacher id, with this
 * fragment registered as the fetcher's completion listener. processFinish parses the reply, fills
 * the list on code "1" or shows the server message otherwise, and ends the dialog on every path.
 */
package welvofen.com.ups.Teachers.TFragement;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welvofen.com.ups.R;
import welvofen.com.ups.TResponceParser.TeacherPTMRequestparser;
import welvofen.com.ups.Teachers.TeacherAdapter.TeacherPTMAdapter;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.OnTaskCompleted;
import welvofen.com.ups.Units.SharedPref;
import welvofen.com.ups.Units.URLToJSONString;

public class TeacherPTMFragment extends Fragment implements OnTaskCompleted {
    ProgressDialog pd;
    String resu,resuMeassage,ResponceInfo;
    TextView NoticDate,NoticContent,NoticHeadding;
    ListView listview;
    TeacherPTMAdapter circle;
    String TID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_teacher_ptm, container, false);
        TID= SharedPref.getInstance(getActivity()).getStringPref(SharedPref.ttid);
        listview=view.findViewById(R.id.ptmteacherlist);
        pd = new ProgressDialog(getActivity());
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();
        URLToJSONString obj = new URLToJSONString();
        // The teacher id is appended to the query string without encoding.
        obj.execute("http://school.example/app.gcs/api.student/tecaher-metting-parents.php?tid=" + TID);
        obj.listener = this;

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
                ArrayList<TeacherPTMRequestparser> myarralistl = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_data = jsonArray.getJSONObject(i);
                    TeacherPTMRequestparser testmodels = new TeacherPTMRequestparser();

                    testmodels.setPtmTeacher(json_data.getString("teacher"));
                    testmodels.setPtmclass(json_data.getString("class"));
                    testmodels.setPtmsection(json_data.getString("section"));
                    testmodels.setPtmroom(json_data.getString("room"));
                    testmodels.setPtmdate(json_data.getString("date"));
                    myarralistl.add(testmodels);
                    // A new adapter is built and set for every element, so after the loop the list
                    // shows all entries; an empty array sets no adapter at all.
                    circle = new TeacherPTMAdapter(getActivity(),myarralistl);
                    listview.setAdapter(circle);
                }
                pd.dismiss();

            } else {
                CommonMethod.showAlert(resuMeassage.toString().trim(), getActivity());
                pd.dismiss();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // The dialog is handed to CommonMethod.showFailure here instead of being dismissed
            // directly.
            CommonMethod.showFailure(pd, getActivity());
        }
    }
}
