/*
 * Binds exam records to rows showing exam name, session, subject and date-time. getView inflates
 * the row only when the list view supplies no recycled view, keeps the four TextViews in a Holder
 * set as the view tag, and on every call fills them from the record at index i.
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
import welvofen.com.ups.Student.ResponceParser.ExamResponceparserinfo;

public class ExamAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference and read on each call, so edits to the list appear after
     * notifyDataSetChanged.
     */
    ArrayList<ExamResponceparserinfo> examResponceparserinfos;
    public ExamAdapter(Context context, ArrayList<ExamResponceparserinfo> examResponceparserinfos) {
        this.context=context;
        this.examResponceparserinfos=examResponceparserinfos;
    }

    @Override
    public int getCount() {
        return examResponceparserinfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the exam record.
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
        if(view==null){
            view =inflater.inflate(R.layout.activity_exam_adapter,null);
            holder =new Holder();

            holder.ExamName=(TextView)view.findViewById(R.id.txt_ExamName);
            holder.ExamSession =(TextView)view.findViewById(R.id.txt_ExamSession);
            holder.ExamSubject =(TextView)view.findViewById(R.id.txt_ExamSubject);
            holder.ExamDate =(TextView)view.findViewById(R.id.txt_examDate);

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // i stays below getCount(), so the lookup is within range as long as the list isn't shrunk
        // without notifying the adapter.
        ExamResponceparserinfo exam = examResponceparserinfos.get(i);

        holder.ExamName.setText(exam.getExamName());
        holder.ExamSession.setText(exam.getExamSession());
        holder.ExamSubject.setText(exam.getExamSubject());
        holder.ExamDate.setText(exam.getExamDateTime());

        return view;
    }
    private class Holder{
        TextView ExamName, ExamSession, ExamSubject, ExamDate;
    }
}
