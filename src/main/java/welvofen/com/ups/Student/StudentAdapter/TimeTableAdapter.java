/*
 * Binds a list of TimeResponcInfo periods to list rows, each showing day name, tno, start and end
 * time, subject and teacher, plus a round-cornered icon. getView inflates a row and caches its six
 * TextViews and one ImageView in a Holder only when no recycled view is passed in. After that it
 * fills every field from the period at the position. It then builds a TextDrawable from the day
 * name's first character on each call.
 */
package welvofen.com.ups.Student.StudentAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.ArrayList;

import welvofen.com.ups.R;
import welvofen.com.ups.Student.ResponceParser.TimeResponcInfo;

public class TimeTableAdapter extends BaseAdapter {
    ArrayList<TimeResponcInfo> arrayList;
    Context context;

    public TimeTableAdapter(Context context, ArrayList<TimeResponcInfo> arrayList) {

        this.context = context;
        this.arrayList = arrayList;

    }
    /**
     * Both fields stay null here, so the adapter must be made with the context-and-list
     * constructor before it is attached to a list.
     */
    public TimeTableAdapter() {

    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns the index, not the TimeResponcInfo, so callers read arrayList
        // themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Holder holder;

        // Only a fresh row is inflated and searched for its views; a recycled one yields its
        // Holder via getTag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_time_table3, null);

            holder = new Holder();
            holder.dayname = (TextView) convertView.findViewById(R.id.txt_dayname);

            holder.tno = (TextView) convertView.findViewById(R.id.txt_tno);
            holder.starttime = (TextView) convertView.findViewById(R.id.txt_starttime);
            holder.endtime = (TextView)convertView.findViewById(R.id.txt_endtime);
            holder.subject = (TextView)convertView.findViewById(R.id.txt_subject);
            holder.teacher = (TextView)convertView.findViewById(R.id.txt_teachername);
            holder.placeIcon = (ImageView) convertView.findViewById(R.id.pplaceIcon);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }


        // Each text field is overwritten from this period, keeping recycled rows free of an
        // earlier period's values.
        TimeResponcInfo period = arrayList.get(position);



        holder.dayname.setText(period.getDayname());
        holder.tno.setText(period.getTno());
        holder.starttime.setText(period.getStarttime());
        holder.endtime.setText(period.getEndtime());
        holder.subject.setText(period.getSubject());
        holder.teacher.setText(period.getTeacher());


        // Round icon showing the first letter of the day name in a random colour
        String firstletter = String.valueOf(arrayList.get(position).getDayname().charAt(0));

        // getRandomColor is called on every getView, so a row's icon can change colour each time
        // it is rebound while scrolling.
        ColorGenerator generator = ColorGenerator.DEFAULT;
        int color = generator.getRandomColor();
        // In TextDrawable's builder the third argument of buildRoundRect is the corner radius,
        // here 10, and the letter is drawn over the chosen colour.
        TextDrawable drawable = TextDrawable.builder()
                .buildRoundRect(firstletter, color,10);
        holder.placeIcon .setImageDrawable(drawable);
        return convertView;
    }
    private class Holder {

        TextView dayname, tno,starttime,endtime,subject,teacher;
        ImageView placeIcon;

    }
}
