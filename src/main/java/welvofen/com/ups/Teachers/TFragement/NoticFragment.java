/*
 * Shows the notice board in a list. onCreateView shows a progress dialog and requests the notice
 * endpoint. processFinish turns each returned entry into a NotivBoardResponseInfo and shows them
 * through NotivBoardAdapter. A non-success code is shown as a short Toast rather than an alert.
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
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welvofen.com.ups.R;
import welvofen.com.ups.Student.ResponceParser.NotivBoardResponseInfo;
import welvofen.com.ups.Student.StudentAdapter.NotivBoardAdapter;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.OnTaskCompleted;
import welvofen.com.ups.Units.URLToJSONString;

/**
 * A simple {@link Fragment} subclass.
 */
public class NoticFragment extends Fragment implements OnTaskCompleted {
    ListView listview;

    /**
     * Of these, only resu and resuMeassage are assigned here; they hold the last response code and
     * message.
     */
    String resu, resuMeassage, SKEY, Sapp, ResponceInfo, SID;
    ProgressDialog pd;
    TextView NoticDate, NoticContent, NoticHeadding;
    NotivBoardAdapter circle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_notic2, container, false);


        listview = (ListView) view.findViewById(R.id.teacherlistview);

        pd = new ProgressDialog(getActivity());
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();
        URLToJSONString obj = new URLToJSONString();
        // The request has no query parameters, so no teacher key or id is sent.
        obj.execute("http://school-api.example/app.gcs/api.student/gcs.teacher-noticboard.php");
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
            // Only responseCode "1" reads responseUserinfo; any other code shows responseMessage
            // and leaves the list as it was.
            if (resu.equals("1")) {


                JSONArray jsonArray = jSonObj.getJSONArray("responseUserinfo");

                ArrayList<NotivBoardResponseInfo> myarralistl
                        = new ArrayList<NotivBoardResponseInfo>();
                // Each entry needs the keys headding, dateandtime and contents. A missing key
                // throws, and the catch block handles the whole reply.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_data = jsonArray.getJSONObject(i);

                    NotivBoardResponseInfo testmodels = new NotivBoardResponseInfo();
                    testmodels.setHeadline(json_data.getString("headding"));
                    testmodels.setNoticDate(json_data.getString("dateandtime"));
                    testmodels.setNoticBoart(json_data.getString("contents"));
                    myarralistl.add(testmodels);
                    // The adapter is rebuilt on every pass over the growing list, so the final
                    // pass shows all notices. An empty array leaves the list without an adapter.
                    circle = new NotivBoardAdapter(getActivity(), myarralistl);
                    listview.setAdapter(circle);

                }
                pd.dismiss();

            } else {
                pd.dismiss();
                Toast.makeText(getActivity(), resuMeassage, Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            // Parse failures pass the dialog to showFailure instead of dismissing it here.
            e.printStackTrace();
            CommonMethod.showFailure(pd, getActivity());
        }
    }

}
