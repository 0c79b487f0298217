package welvofen.com.ups.Student.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welvofen.com.ups.R;
import welvofen.com.ups.Student.ResponceParser.EventRequestParserinfo;
import welvofen.com.ups.Student.StudentAdapter.EventsAdapter;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.OnTaskCompleted;
import welvofen.com.ups.Units.URLToJSONString;

/**
 * Loads the school event list and shows it in a ListView. onCreate sets up the toolbar with a back
 * arrow, opens a non-cancelable progress dialog, and requests the event endpoint with no student
 * key or id. processFinish reads responseCode and responseMessage. On a code of "1" it maps each
 * responseUserinfo element to an EventRequestParserinfo for EventsAdapter; otherwise it shows the
 * trimmed message in an alert. The toolbar home arrow acts as a back press.
 */
public class EventsActivity extends AppCompatActivity implements OnTaskCompleted {

    ProgressDialog pd;
    ListView list;
    EventsAdapter circle;
    ImageView image;
    String resu, resuMeassage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbevent);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Events");

        list = (ListView) findViewById(R.id.eventList);

        pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();
        URLToJSONString obj = new URLToJSONString();
        obj.execute("http://portal.example/app.gcs/api.student/gcs.school-event.php");
        obj.listener = this;
    }

    @Override
    public void processFinish(String output) throws JSONException {
        try {
            JSONObject jSonObj = new JSONObject(output);
            // Both fields are read before the branch is chosen, so a reply missing either one goes
            // straight to showFailure.
            resu = jSonObj.getString("responseCode");
            resuMeassage = jSonObj.getString("responseMessage");

            Log.e("resuresuresuresuresuresu", "" + resu);

            if (resu.equals("1")) {

                JSONArray jsonArray = jSonObj.getJSONArray("responseUserinfo");

                ArrayList<EventRequestParserinfo> myarralistl = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject json_data = jsonArray.getJSONObject(i);

                    EventRequestParserinfo testmodels = new EventRequestParserinfo();

                    // Each element must carry eventname, sdate, edate, eventext and photo.
                    // eventext is stored through setTaskEventDate and photo through
                    // setImagesEventDate. A missing key throws JSONException, which stops the loop
                    // at that element.
                    testmodels.setEventName(json_data.getString("eventname"));
                    testmodels.setStartEventDate(json_data.getString("sdate"));
                    testmodels.setEndEventDate(json_data.getString("edate"));
                    testmodels.setTaskEventDate(json_data.getString("eventext"));
                    testmodels.setImagesEventDate(json_data.getString("photo"));

                    myarralistl.add(testmodels);

                    circle = new EventsAdapter(this, myarralistl);
                    list.setAdapter(circle);
                }

            } else {
                pd.dismiss();
                // trim removes whitespace around the server message before the alert shows it.
                CommonMethod.showAlert(resuMeassage.toString().trim(), this);
                pd.dismiss();
            }
            // This runs after either branch, so the dialog closes whether the list was filled, the
            // array was empty, or the alert was shown.
            pd.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            CommonMethod.showFailure(pd, this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow behaves like the system back button, and any other item falls through to
        // the default handler.
        switch (item.getItemId()) {

            case android.R.id.home:
                super.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

}
