/*
 * Shows the student's fee payment history, calling the fee-details endpoint with the session key
 * and roll number and following the same flow as the fee-structure screen. Each element of
 * responseUserinfo becomes a FeeHistoryRequestParser holding a caption, a date and the paid and
 * due amounts, bound to the list through FeeHistoryAdapter. The progress dialog shown in
 * onCreateView is dismissed in processFinish for either kind of response code, and passed to
 * CommonMethod.showFailure when the JSON cannot be read.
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
import welvofen.com.ups.Student.ResponceParser.FeeHistoryRequestParser;
import welvofen.com.ups.Student.StudentAdapter.FeeHistoryAdapter;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.OnTaskCompleted;
import welvofen.com.ups.Units.SharedPref;
import welvofen.com.ups.Units.URLToJSONString;

public class FeeHistoryFragment extends Fragment implements OnTaskCompleted {

    ListView listview;
    ProgressDialog pd;
    String resu, SKEY, SID, Sapp, ResponceInfo, resuMeassage;
    FeeHistoryAdapter circle;

    public FeeHistoryFragment() {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fee_history, container, false);

        // SKEY and SID fill the key and rollno query parameters; Sapp is stored but not used by
        // the request.
        SKEY = SharedPref.getInstance(getActivity()).getStringPref(SharedPref.skey);
        SID = SharedPref.getInstance(getActivity()).getStringPref(SharedPref.stid);
        Sapp = SharedPref.getInstance(getActivity()).getStringPref(SharedPref.sapp);
        listview = (ListView) view.findViewById(R.id.listviewfeehistory);
        pd = new ProgressDialog(getActivity());
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        // The dialog is shown before the request starts and cannot be cancelled, so the screen
        // stays blocked until processFinish runs.
        pd.show();
        URLToJSONString obj = new URLToJSONString();
        obj.execute("http://school.example/app.gcs/api.student/gcs.student-fee-details.php?key=" + SKEY + "&rollno=" + SID);

        // processFinish is called through this listener with the raw response text.
        obj.listener = this;

        return view;
    }

    @Override
    public void processFinish(String output) throws JSONException {
        try {
            JSONObject jSonObj = new JSONObject(output);

            resu = jSonObj.getString("responseCode");
            resuMeassage = jSonObj.getString("responseMessage");

            // resu is kept in a field as well as logged, so it stays readable after this call.
            Log.e("resuresuresuresuresuresu", "" + resu);

            // A code of "1" means rows follow; any other value shows responseMessage instead.
            if (resu.equals("1")) {

                JSONArray jsonArray = jSonObj.getJSONArray("responseUserinfo");

                ArrayList<FeeHistoryRequestParser> myarralistl = new ArrayList<FeeHistoryRequestParser>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_data = jsonArray.getJSONObject(i);

                    FeeHistoryRequestParser testmodels = new FeeHistoryRequestParser();

                    // All four keys are required in each element. A missing key throws out of the
                    // loop into the catch, and rows from earlier passes stay on screen because the
                    // adapter was already set with them.
                    testmodels.setFee_caption(json_data.getString("fee_caption"));
                    testmodels.setDate(json_data.getString("date"));
                    testmodels.setPaid_amt(json_data.getString("paid_amt"));
                    testmodels.setDue_amt(json_data.getString("due_amt"));

                    myarralistl.add(testmodels);

                    // The adapter is recreated on every pass; with no elements it is never set,
                    // and the list keeps its previous contents.
                    circle = new FeeHistoryAdapter(getActivity(), myarralistl);
                    listview.setAdapter(circle);

                }
                pd.dismiss();
            } else {
                pd.dismiss();

                // The toast text comes straight from responseMessage.
                Toast.makeText(getActivity(), resuMeassage, Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            CommonMethod.showFailure(pd, getActivity());
        }
    }
}
