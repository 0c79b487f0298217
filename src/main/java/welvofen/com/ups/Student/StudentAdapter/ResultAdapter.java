/*
 * Binds a list of ResultRequestParserInfo records to list rows, each showing a subject, the total
 * marks and the marks obtained. getCount reports the backing list's size. getView inflates a row
 * only when no recycled view is offered, and keeps its three TextViews in a Holder set as the
 * row's tag. On later calls it takes them back from that tag and rewrites their text from the
 * record at the given position.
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
import welvofen.com.ups.Student.ResponceParser.ResultRequestParserInfo;

public class ResultAdapter extends BaseAdapter {
    ArrayList<ResultRequestParserInfo> resultRequestParserInfos;
    Context context;

    public ResultAdapter(Context context, ArrayList<ResultRequestParserInfo> resultRequestParserInfos) {

        this.context = context;
        this.resultRequestParserInfos = resultRequestParserInfos;

    }
    /**
     * Leaves the list and context null; getCount and getView need an instance made with the
     * two-argument constructor.
     */
    public ResultAdapter() {

    }

    @Override
    public int getCount() {
        return resultRequestParserInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Hands back the position as an Integer rather than the result record.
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

        // Inflating and finding views only for a fresh row avoids repeating findViewById on every
        // scroll; recycled rows reuse the Holder from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_result_adapter, null);

            holder = new Holder();
            holder.ResultSubject = (TextView) convertView.findViewById(R.id.txt_resultSubject);

            holder.Total = (TextView) convertView.findViewById(R.id.txt_TotalMaresk);
            holder.ObtainMarkes = (TextView) convertView.findViewById(R.id.txt_ObtainMarkes);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }


        // Every text field is reset from this record, so recycled rows show only the current
        // entry's subject and marks.
        ResultRequestParserInfo result = resultRequestParserInfos.get(position);



        holder.ResultSubject.setText(result.getSubject());
        holder.Total.setText(result.getTotal());
        holder.ObtainMarkes.setText(result.getObtinMarkes());




        return convertView;
    }
    private class Holder {

        TextView ResultSubject, Total,ObtainMarkes;

    }
}
