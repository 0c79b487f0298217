/*
 * Feeds a list widget one row per TeacherPTMRequestparser, filling five text fields in each row
 * from that record's getters. getView inflates the row layout only when no recycled view is
 * offered, caches the five TextView lookups in a Holder kept as the view's tag, and then rebinds
 * every field from the record at the requested position. The adapter keeps the caller's list
 * itself, not a copy, and both the row count and the row data are read from it.
 */
package welvofen.com.ups.Teachers.TeacherAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import welvofen.com.ups.R;
import welvofen.com.ups.TResponceParser.TeacherPTMRequestparser;

public class TeacherPTMAdapter extends BaseAdapter {

    ArrayList<TeacherPTMRequestparser> arrayList;

    Context context;

    public TeacherPTMAdapter (Context context, ArrayList<TeacherPTMRequestparser> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id 0, so rows are told apart only by position.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final Holder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.activity_teacher_ptmadapter, null);
            holder = new Holder();

            holder.PTMTeacher = (TextView) view.findViewById(R.id.txt_ptmteacher);
            holder.PTMClass = (TextView) view.findViewById(R.id.txt_ptmclass);
            holder.PTMSection = (TextView) view.findViewById(R.id.txt_ptmsection);
            holder.PTMRoom = (TextView) view.findViewById(R.id.txt_ptmroom);
            holder.PTMDate = (TextView) view.findViewById(R.id.txt_ptmdate);

            // Storing the holder on the view lets a recycled row skip the five findViewById
            // lookups.
            view.setTag(holder);

        } else {

            // A recycled view was created by the branch above, so its tag is always a Holder.
            holder = (Holder) view.getTag();

        }

        // All five fields are set on every call, so nothing from the previous record shown in a
        // reused row survives.
        TeacherPTMRequestparser ptm = arrayList.get(i);
        holder.PTMTeacher.setText(ptm.getPtmTeacher());
        holder.PTMClass.setText(ptm.getPtmclass());
        holder.PTMSection.setText(ptm.getPtmsection());

        holder.PTMRoom.setText(ptm.getPtmroom());
        holder.PTMDate.setText(ptm.getPtmdate());

        return view;
    }

    /**
     * Holds the row's five TextView references, looked up once per inflated view.
     */
    private class Holder {

        TextView PTMTeacher,PTMClass, PTMSection, PTMRoom, PTMDate;
    }

}
