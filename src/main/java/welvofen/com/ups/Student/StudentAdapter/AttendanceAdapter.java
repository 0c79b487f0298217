/*
 * Binds attendance records to rows showing the attendance value, day name and date. getView
 * inflates the row layout only when no recycled view is passed, keeps its three TextViews in a
 * Holder set as the view tag, and on every call overwrites them from the record at index i, so
 * reused rows never keep stale text.
 */
package welvofen.com.ups.Student.StudentAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import welvofen.com.ups.R;
import welvofen.com.ups.SResponceParser.AttendanceRequestParserinfo;

public class AttendanceAdapter extends BaseAdapter {
    Context context;
    ArrayList<AttendanceRequestParserinfo> attendanceRequestParserinfos;
    public AttendanceAdapter(Context context, ArrayList<AttendanceRequestParserinfo> attendanceRequestParserinfos) {
        this.context=context;
        this.attendanceRequestParserinfos=attendanceRequestParserinfos;
    }
    /**
     * Leaves context and the list null; getCount and getView dereference both, so an instance
     * built this way throws NullPointerException once a list view queries it.
     */
    public AttendanceAdapter() {

    }
    @Override
    public int getCount() {
        return attendanceRequestParserinfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the attendance record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Holder holder;
        if (view == null) {
            view= inflater.inflate(R.layout.activity_attendance_adapter,null);
            holder=new Holder();
            holder.Attendance=(TextView)view.findViewById(R.id.txt_Attendance);
            holder.DayName=(TextView)view.findViewById(R.id.txt_DayName);
            holder.Date=(TextView)view.findViewById(R.id.txt_Date);
            view.setTag(holder);
        }else {
            holder=(Holder)view.getTag();
        }
        AttendanceRequestParserinfo attendance=attendanceRequestParserinfos.get(i);
        holder.Attendance.setText(attendance.getAttendance());
        holder.DayName.setText(attendance.getDayName());
        holder.Date.setText(attendance.getDate());
        return view;
    }

    private class Holder{
        TextView Attendance,DayName, Date;

    }
}
