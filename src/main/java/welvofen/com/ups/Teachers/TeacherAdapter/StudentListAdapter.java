/*
 * Shows a read-only row per student: name, class, section, roll number, gender, father's name,
 * mobile number and devkey, taken directly from the public fields of each
 * AttendanceRequestParserinfo. getView inflates the row layout once, caches its TextViews in a
 * Holder stored as the view's tag, and refills all eight fields on every bind.
 */
package welvofen.com.ups.Teachers.TeacherAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import welvofen.com.ups.R;
import welvofen.com.ups.TResponceParser.AttendanceRequestParserinfo;

public class StudentListAdapter extends BaseAdapter

{

    Context context;

    ArrayList<AttendanceRequestParserinfo> attendanceRequestParserinfos;



    /**
     * The list is kept by reference; getCount and getView read it, so it must be set before the
     * adapter is attached to a list.
     */
    public StudentListAdapter(Context con, ArrayList<AttendanceRequestParserinfo> Array) {
        context = con;
        attendanceRequestParserinfos = Array;

    }

    public StudentListAdapter() {

    }

    @Override

    public int getCount() {

        return attendanceRequestParserinfos.size();

    }

    @Override

    public Object getItem(int position) {

        // Returns the position itself rather than the student record.
        return position;

    }

    @Override

    public long getItemId(int position) {

        return position;

    }



    @Override

    public View getView(int position, View view, ViewGroup parent) {

        // The inflater is looked up on every call, even when a recycled view needs no inflation.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final Holder holder;
        if (view == null) {

            view = inflater.inflate(R.layout.activity_student_list_adapter, null);


            holder = new Holder();

            holder.AttendanceName = (TextView) view.findViewById(R.id.txt_attendancename);
            holder.AttendanceClass = (TextView) view.findViewById(R.id.txt_attendanceclass);
            holder.AttendanceSection = (TextView) view.findViewById(R.id.txt_attendancesection);
            holder.AttendanceRollNo = (TextView) view.findViewById(R.id.txt_attendancerollno);
            holder.AttendanceGendar = (TextView) view.findViewById(R.id.txt_attendancegendar);
            holder.FatherName = (TextView) view.findViewById(R.id.txt_fathername);
            holder.Contect = (TextView) view.findViewById(R.id.txt_contect);
            holder.devkey = (TextView) view.findViewById(R.id.devkey);


            view.setTag(holder);

        } else {


            // A recycled row reuses its cached holder, which is why every field is set again
            // below.
            holder = (Holder) view.getTag();

        }


        holder.AttendanceName.setText(attendanceRequestParserinfos.get(position).name);
        holder.AttendanceClass.setText(attendanceRequestParserinfos.get(position)._class);
        holder.AttendanceSection.setText(attendanceRequestParserinfos.get(position).section);
        holder.AttendanceRollNo.setText(attendanceRequestParserinfos.get(position).rollno);
        holder.AttendanceGendar.setText(attendanceRequestParserinfos.get(position).gender);
        holder.FatherName.setText(attendanceRequestParserinfos.get(position).father);
        holder.Contect.setText(attendanceRequestParserinfos.get(position).mobile);
        holder.devkey.setText(attendanceRequestParserinfos.get(position).devkey);



        return view;

    }



    private class Holder

    {
        TextView AttendanceRollNo, AttendanceName, AttendanceGendar, AttendanceClass, AttendanceSection, FatherName, Contect, devkey;
        Button Present, Absent;

    }

}
