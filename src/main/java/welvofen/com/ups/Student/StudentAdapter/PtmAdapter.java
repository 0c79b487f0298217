/*
 * Binds a list of PTMRequestParserinfo records to list rows, each showing a PTM date, a teacher
 * name and a room number. getCount sizes the list from the backing ArrayList. getView reuses a
 * recycled row when the list passes one in. Otherwise it inflates a new row and caches its three
 * TextViews in a Holder stored as the row's tag, then fills them from the record at that position.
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
import welvofen.com.ups.Student.ResponceParser.PTMRequestParserinfo;

public class PtmAdapter extends BaseAdapter {
    ArrayList<PTMRequestParserinfo> ptmRequestParserinfoArrayList;
    Context context;

    public PtmAdapter(Context context, ArrayList<PTMRequestParserinfo> ptmRequestParserinfoArrayList) {

        this.context = context;
        this.ptmRequestParserinfoArrayList = ptmRequestParserinfoArrayList;

    }
    /**
     * Leaves both fields null, so getCount and getView can only be used on instances built with
     * the other constructor.
     */
    public PtmAdapter() {

    }

    @Override
    public int getCount() {
        return ptmRequestParserinfoArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as a boxed Integer, not the record, so callers wanting the
        // data must read the list directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Holder holder;

        // A null convertView means there is no row to recycle, so the row is inflated and its
        // views are looked up once; a recycled row brings its Holder back through getTag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_ptm_adapter, null);

            holder = new Holder();
            holder.PTMDate = (TextView) convertView.findViewById(R.id.txt_PTMDate);

            holder.TeacherName = (TextView) convertView.findViewById(R.id.txt_TeacherName);
            holder.RoomNo = (TextView) convertView.findViewById(R.id.txt_RoomNo);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }


        // All three fields are written for every call, so a recycled row never keeps text from the
        // record it showed before.
        PTMRequestParserinfo ptm = ptmRequestParserinfoArrayList.get(position);



        holder.PTMDate.setText(ptm.getPTMDate());
        holder.TeacherName.setText(ptm.getTeacherName());
        holder.RoomNo.setText(ptm.getRoomNo());




        return convertView;
    }
    private class Holder {

        TextView PTMDate, TeacherName,RoomNo;

    }
}
