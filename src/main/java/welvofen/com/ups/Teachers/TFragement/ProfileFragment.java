/*
 * Shows the teacher's profile in editable fields and sends edits back to the server. onCreateView
 * wires the Submit button and starts a details request. processFinish copies the returned record
 * into string fields and EditTexts and loads the photo. Submit runs UpdateTeacherProfileAsync,
 * which builds an update URL from the current field text in the background. Its onPostExecute
 * parses the reply with Gson into LogResponseParser and chooses a Toast or an alert. Both flows
 * share the pd field: each stores a new dialog there, and each dismisses whatever dialog pd holds
 * when it finishes.
 */
package welvofen.com.ups.Teachers.TFragement;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welvofen.com.ups.R;
import welvofen.com.ups.TResponceParser.LogResponseParser;
import welvofen.com.ups.Units.CommonMethod;
import welvofen.com.ups.Units.OnTaskCompleted;
import welvofen.com.ups.Units.ServiceCall;
import welvofen.com.ups.Units.SharedPref;
import welvofen.com.ups.Units.URLToJSONString;

/**
 * A simple {@link Fragment} subclass.
 */
public class ProfileFragment extends Fragment implements OnTaskCompleted {
    /**
     * Teacher key and id from SharedPref; both go into the details URL and the update URL.
     */
    String TKEY, TID, Tapp;
    /**
     * Last values parsed by processFinish. The update reads the EditTexts, not these strings.
     */
    String sname,semail,sdesignation,smobile,sgender,sexperience,ssubjects,squalification,saddress,scity,sdistrict,sstate,
            scountry,spinCode,sTeacherprofilepic;

    String resu, resuMeassage, response;
    ProgressDialog pd;
    /**
     * Form fields filled from the details reply and read again when Submit is pressed, so whatever
     * the user has typed is what gets sent.
     */
    EditText name,email,designation,mobile,gender,experience,subjects,qualification,address,city,district,
           state,country,pinCode;
    Button Submit;
    ImageView Teacherprofilepic;
    /**
     * Holds the parsed update reply; onPostExecute tests it for null to tell an unreadable reply
     * from a server answer.
     */
    LogResponseParser   mLoginRequestParser;
    UpdateTeacherProfileAsync  myAsyncTask;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

    View view= inflater.inflate(R.layout.fragment_profile2, container, false);
        TKEY = SharedPref.getInstance(getActivity()).getStringPref(SharedPref.tkey);
        TID = SharedPref.getInstance(getActivity()).getStringPref(SharedPref.ttid);
        Tapp = SharedPref.getInstance(getActivity()).getStringPref(SharedPref.tapp);

        Teacherprofilepic=(ImageView)view. findViewById(R.id.instructor_image);
        name=(EditText) view.findViewById(R.id.txt_name);
        email=(EditText) view.findViewById(R.id.txt_temail);
        designation=(EditText) view.findViewById(R.id.txt_tdesignation);
        mobile=(EditText) view.findViewById(R.id.txt_group);
        gender=(EditText) view.findViewById(R.id.txt_tgender);
        experience=(EditText) view.findViewById(R.id.txt_texpirence);
        subjects=(EditText) view.findViewById(R.id.txt_subject);
        qualification=(EditText) view.findViewById(R.id.txt_tqualification);
        address=(EditText) view.findViewById(R.id.txt_taddress);
        city=(EditText) view.findViewById(R.id.txt_tcity);
        district=(EditText) view.findViewById(R.id.txt_tdistrict);
        state=(EditText) view.findViewById(R.id.txt_tstate);
        country=(EditText) view.findViewById(R.id.txt_tcountry);
        pinCode=(EditText) view.findViewById(R.id.txt_tpincode);
          Submit=(Button)view. findViewById(R.id.btn_Submit);

        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog replaces the one in pd, and onPostExecute dismisses this one. The
                // user cannot cancel it while the update runs.
                pd = new ProgressDialog(getActivity());
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();
               myAsyncTask=new UpdateTeacherProfileAsync();
                // The argument is ignored; doInBackground builds its URL from the form fields.
                myAsyncTask.execute("");



            }
        });


        // Shown at once for the initial details load; processFinish dismisses it or passes it to
        // showFailure.
        pd = new ProgressDialog(getContext());
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();
        URLToJSONString obj = new URLToJSONString();
        obj.execute("http://school-api.example/app.gcs/api.teacher/gcs.teacher_details.php?"+"tid=" + TID + "&key=" + TKEY);
        // The listener is set after execute, so the reply must arrive after onCreateView returns
        // to reach processFinish.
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

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json_data = jsonArray.getJSONObject(i);
                    // All fifteen keys must be present. One missing getString throws, stops
                    // filling the form and goes to showFailure.
                    sTeacherprofilepic = json_data.getString("imgProfile");
                    sname = json_data.getString("name");
                    semail = json_data.getString("email");
                    sdesignation = json_data.getString("designation");
                    smobile = json_data.getString("mobile");
                    sgender = json_data.getString("gender");
                    sexperience = json_data.getString("experience");
                    ssubjects = json_data.getString("subjects");
                    squalification = json_data.getString("qualification");
                    saddress = json_data.getString("address");
                    scity = json_data.getString("city");
                    sdistrict = json_data.getString("district");
                    sstate = json_data.getString("state");
                    scountry = json_data.getString("country");
                    spinCode = json_data.getString("pin_code");


                    name.setText(sname);
                    email.setText(semail);
                    designation.setText(sdesignation);
                    mobile.setText(smobile);
                    gender.setText(sgender);
                    experience.setText(sexperience);
                    subjects.setText(ssubjects);
                    qualification.setText(squalification);
                    address.setText(saddress);
                    city.setText(scity);
                    district.setText(sdistrict);
                    state.setText(sstate);
                    country.setText(scountry);
                    pinCode.setText(spinCode);

                    // The photo is fetched by Picasso, scaled to 80 by 80 pixels and cropped from
                    // the center.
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


    /**
     * Sends the edited profile. doInBackground stores the reply in the shared response field, and
     * onPostExecute parses that field rather than its result argument; both hold the same text.
     */
    private class UpdateTeacherProfileAsync extends AsyncTask<String, Void, String> {

        protected void onPreExecuted(){
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... params) {
            response = CallUpdateProfileService();
            return response;
        }
        /**
         * Builds the query string. tid and key are appended as stored, while each form value is
         * trimmed and passed through Uri.encode, so "New Delhi " becomes New%20Delhi and an &
         * inside a value cannot split a parameter.
         */
        private String CallUpdateProfileService() {
            final String MAINURL = "http://school-api.example/app.gcs/api.teacher/gcs.update-teacher-profile.php?";
            String url = MAINURL+"tid="+TID+"&"+"key="+TKEY+"&"+"name="+Uri.encode(name.getText().toString().trim())+"&"+"email="+
                    Uri.encode(email.getText().toString().trim())+"&"+"mobile="+Uri.encode(mobile.getText().toString().trim())+"&"+"designation="+
                    Uri.encode(designation.getText().toString().trim())+"&"+"gender="+Uri.encode(gender.getText().toString().trim())+"&"+
                    "experience="+Uri.encode(experience.getText().toString().trim())+"&"+"subjects="+Uri.encode(subjects.getText().toString().trim())+"&"+"qualification="+
                    Uri.encode(qualification.getText().toString().trim())+"&"+"address="+Uri.encode(address.getText().toString().trim())+"&"+"city="+
                    Uri.encode(city.getText().toString().trim())+"&"+"district="+Uri.encode(district.getText().toString().trim())+"&"+"state="+
                    Uri.encode(state.getText().toString().trim())+"&"+"country="+Uri.encode(country.getText().toString().trim())+"&"+
                    "pin_code="+Uri.encode(pinCode.getText().toString().trim());

            // the full url carries the teacher key, so only the endpoint is logged
            Log.e("", "URL IS NOW " + MAINURL);

            try {
                // The JSON body is a freshly constructed LogResponseParser; the profile data
                // itself travels in the URL. Any exception is printed, and the method returns
                // whatever response then holds.
                LogResponseParser requestParser = new LogResponseParser();
                Gson gson = new Gson();
                String requestInString = gson.toJson(requestParser, LogResponseParser.class);
                System.out.println(requestInString);
                StringEntity stringEntity = new StringEntity(requestInString);
                ServiceCall serviceCall = new ServiceCall(getActivity(), url, stringEntity);
                response = serviceCall.getServiceResponse();
                System.out.println("################### Response:"
                        + response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result){
            super.onPostExecute(result);
            Gson gson = new Gson();
            try {
                // Gson returns null for a null response, which leads to the "Unable to update
                // profile" toast. A syntax error is only printed.
                mLoginRequestParser = gson.fromJson(response, LogResponseParser.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (mLoginRequestParser!=null){


                // Code "1" shows the server's message as a Toast. Any other code shows a fixed
                // prompt to enter details instead of the server's text.
                if (mLoginRequestParser.responseCode.equals("1")) {

                    pd.dismiss();

                    Toast.makeText(getActivity(),  mLoginRequestParser.responseMessage, Toast.LENGTH_SHORT).show();

                } else {
                    pd.dismiss();
                    CommonMethod.showAlert("Please Enter Details!", getActivity());
                }
            }else {

                pd.dismiss();
                Toast.makeText(getActivity(),  "Unable to update profile", Toast.LENGTH_SHORT).show();

            }

        }

    }
}
