/*
 * Backs a list of students for taking attendance; each row shows a roll number, a name and a
 * devkey, with Present, Absent and view buttons. Present and Absent color the pressed button, show
 * a blocking dialog, copy the row's devkey into the static helper.devkey and start a background
 * task. That task sends the teacher key, teacher id, devkey and P or A to the attendance endpoint,
 * then shows the parsed reply as a toast or alert. The view button stores the row's roll number
 * and devkey in helper and opens ViewAttendanceListActivity. Both tasks share the adapter's pd,
 * response and key fields.
 */
package welvofen.com.ups.Teachers.TeacherAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import org.apache.http.entity.StringEntity;

import welvofen.com.ups.R;
import welvofen.com.ups.TResponceParser.AttendanceRequestParserinfo;
import welvofen.com.ups.TResponceParser.LogResponseParser;
import welvofen.com.ups.Teachers.Activity.ViewAttendanceListActivity;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.ServiceCall;
import welvofen.com.ups.Units.SharedPref;
import welvofen.com.ups.helper;

public class AddtendanceAdapter extends BaseAdapter {

    Context context;
    ArrayList<AttendanceRequestParserinfo> attendanceRequestParserinfos;
    Button Present, Absent;
    private int lastSelectedPosition = -1;
    ProgressDialog pd;
    String response;
    private LayoutInflater inflater;
    LogResponseParser presentrequestparser;
    LogResponseParser absentrequestparser;
    /**
     * ROLLNO and DEVKEY hold the values of the row bound most recently by getView, not those of
     * any clicked row.
     */
    String ROLLNO, DEVKEY, StudentDevkey;
    /**
     * These are refreshed from SharedPref on every getView call, and the background tasks read
     * them when building the request URL.
     */
    String TKEY, TID, SKEY, Tapp;
    String ok = "1";
    AbsentAsyn absentattendanceasynce;
    PresentAsyn attendanceasynce;

    public AddtendanceAdapter(Context con, ArrayList<AttendanceRequestParserinfo> Array) {
        context = con;
        attendanceRequestParserinfos = Array;
    }

    public AddtendanceAdapter() {

    }

    @Override
    public int getCount() {
        return attendanceRequestParserinfos.size();
    }

    @Override
    public int getViewTypeCount() {
        // Because getItemViewType returns the position, each row has its own view type, so
        // ListView hands back a recycled view only for the same position. This keeps the position
        // captured by the click listeners matching the row. Math.max keeps the count at least 1
        // for an empty list.
        return Math.max(1, getCount());
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the AttendanceRequestParserinfo at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {


        TKEY = SharedPref.getInstance(context).getStringPref(SharedPref.tkey);
        TID = SharedPref.getInstance(context).getStringPref(SharedPref.ttid);
        Tapp = SharedPref.getInstance(context).getStringPref(SharedPref.tapp);
        SKEY = SharedPref.getInstance(context).getStringPref(SharedPref.skey);
        final Holder holder;
        // Listeners are attached only when a row is inflated; they capture this row's holder and
        // position.
        if (view == null) {
            // Get LayoutInflater object.
            inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflate the custom row layout from XML.
            view = inflater.inflate(R.layout.activity_addtendance_adapter, null);
            holder = new Holder();


            holder.AttendanceRollNo =  view.findViewById(R.id.txt_attendancerollno);
            holder.AttendanceName =  view.findViewById(R.id.txt_Name);
            holder.devkey =  view.findViewById(R.id.txt_devkey);
            holder.Present =view.findViewById(R.id.btn_Present);
            holder.Absent = view.findViewById(R.id.btn_Absent);
            // These adapter fields are overwritten with the buttons of whichever row was inflated
            // last.
            Present= view.findViewById(R.id.btn_Present);
            Absent= view.findViewById(R.id.btn_Absent);
            holder.viewbutton =  view.findViewById(R.id.btn_view);

            holder.Present.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {

                    // The button is recolored before the request is sent, whatever the request's
                    // outcome.
                    holder.Present.setTextColor(ContextCompat.getColor(context, R.color.white));
                    holder.Present.setBackgroundResource(R.color.green);

                    pd = new ProgressDialog(context);
                    pd.setMessage("Loading...");
                    pd.setCancelable(false);
                    pd.show();

                    // The devkey comes from the row's TextView and is stored in the static
                    // helper.devkey, which CallMarkPresentService reads in the background;
                    // whatever helper holds at that moment is what gets sent.
                    helper.devkey = holder.devkey.getText().toString();
                    attendanceasynce = new PresentAsyn(position);
                    attendanceasynce.execute("");
                }

            });


            holder.Absent.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {

                    holder.Absent.setTextColor(ContextCompat.getColor(context, R.color.white));
                    holder.Absent.setBackgroundResource(R.color.red);

                    pd = new ProgressDialog(context);
                    pd.setMessage("Loading...");
                    pd.setCancelable(false);
                    pd.show();

                    helper.devkey = holder.devkey.getText().toString();
                    absentattendanceasynce = new AbsentAsyn(position);
                    absentattendanceasynce.execute("");

                }
            });
            holder.viewbutton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Both values are placed in helper, not in the Intent, before
                    // ViewAttendanceListActivity starts.
                    helper.RollNo = holder.AttendanceRollNo.getText().toString();
                    helper.devkey = holder.devkey.getText().toString();
                    Intent intent = new Intent(context, ViewAttendanceListActivity.class);
                    context.startActivity(intent);

                }
            });


            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }


        // Row text is rebound on every call, so recycled and newly inflated views both show this
        // position's data.
        holder.AttendanceRollNo.setText(attendanceRequestParserinfos.get(position).getRollno());
        holder.devkey.setText(attendanceRequestParserinfos.get(position).getDevkey());
        holder.AttendanceName.setText(attendanceRequestParserinfos.get(position).getName());

        ROLLNO = holder.AttendanceRollNo.getText().toString();
        DEVKEY = holder.devkey.getText().toString();


        return view;
    }

    private class Holder {
        TextView AttendanceRollNo, AttendanceName, AttendanceGendar, AttendanceClass, AttendanceSection,devkey;
        ImageView viewbutton;
        Button Present, Absent;
    }


    /*-Present-*/
    private class PresentAsyn extends AsyncTask<String, Void, String> {
        int position1;

        public PresentAsyn(int position) {
            this.position1 = position;
        }

        protected void onPreExecuted() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            // The result is also written to the adapter's response field, which onPostExecute
            // parses; the present and absent tasks share that field.
            response = CallMarkPresentService();

            return response;
        }

        /****
         * Marks the selected student as present
         *****/
        private String CallMarkPresentService() {

            // The attendance value is the literal P; the absent task sends A to the same endpoint
            // with the same other parameters.
            String url = "http://school.example/app.gcs/api.teacher/gcs.student-atta-teacher.php?key=" + TKEY
                    + "&tid=" + TID
                    + "&student=" + helper.devkey
                    + "&attadance=" + "P";

            try {
                // An empty LogResponseParser is serialized to JSON and sent as the entity; the
                // attendance data itself is in the query string.
                LogResponseParser presentRequestParser = new LogResponseParser();
                Gson gson = new Gson();
                String requestInString = gson.toJson(presentRequestParser,
                        LogResponseParser.class);
                System.out.println(requestInString);
                StringEntity stringEntity = new StringEntity(requestInString);

                ServiceCall serviceCall = new ServiceCall(context, url,
                        stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Gson gson = new Gson();
            try {
                // A null response parses to null; on a syntax error presentrequestparser keeps its
                // value from the previous present request.
                presentrequestparser = gson.fromJson(response,
                        LogResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();

            }
            // Code "1" shows the server message as a toast and any other code shows it in an
            // alert; with no parsed reply the dialog is only dismissed.
            if (presentrequestparser != null) {
                if (presentrequestparser.responseCode.equals("1")) {


                    pd.dismiss();

                    Toast.makeText(context, presentrequestparser.responseMessage, Toast.LENGTH_SHORT).show();


                } else {
                    pd.dismiss();
                    CommonMethod.showAlert(presentrequestparser.responseMessage.toString().trim(), context);
                }

            } else {

                pd.dismiss();
            }
        }
    }

    /*-Absent-*/
    private class AbsentAsyn extends AsyncTask<String, Void, String> {
        int position1;

        public AbsentAsyn(int position) {
            position1 = position;
        }

        protected void onPreExecuted() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            response = CallMarkAbsentService();

            return response;
        }

        /****
         * Marks the selected student as absent
         *****/
        private String CallMarkAbsentService() {

            // Same endpoint and parameters as the present request, with attadance set to A.
            String url = "http://school.example/app.gcs/api.teacher/gcs.student-atta-teacher.php?key=" + TKEY
                    + "&tid=" + TID
                    + "&student=" + helper.devkey
                    + "&attadance=" + "A";

            try {
                LogResponseParser absentRequestParser = new LogResponseParser();
                Gson gson = new Gson();
                String requestInString = gson.toJson(absentRequestParser,
                        LogResponseParser.class);
                System.out.println(requestInString);
                StringEntity stringEntity = new StringEntity(requestInString);

                ServiceCall serviceCall = new ServiceCall(context, url,
                        stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:" + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Gson gson = new Gson();
            try {
                absentrequestparser = gson.fromJson(response,
                        LogResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();

            }
            // Handled the same way as the present reply: a toast on code "1", an alert otherwise,
            // and only a dismiss when nothing was parsed.
            if (absentrequestparser != null) {
                if (absentrequestparser.responseCode.equals("1")) {


                    pd.dismiss();

                    Toast.makeText(context, absentrequestparser.responseMessage, Toast.LENGTH_SHORT).show();


                } else {
                    pd.dismiss();
                    CommonMethod.showAlert(absentrequestparser.responseMessage.toString().trim(), context);
                }

            } else {

                pd.dismiss();
            }

        }
    }

}
