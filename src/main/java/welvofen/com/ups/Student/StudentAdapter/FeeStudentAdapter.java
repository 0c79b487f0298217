/*
 * Lists fee entries as rows showing the amount paid and the fee type. getView inflates a row only
 * when no recycled view is passed, keeps its views in a Holder stored as the view tag, and refills
 * the two TextViews from the record at index i on each call.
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
import welvofen.com.ups.Student.ResponceParser.FeeResponceInfo;

public class FeeStudentAdapter extends BaseAdapter {
    Context context;
    ArrayList<FeeResponceInfo> arrayList;
    public FeeStudentAdapter(Context context, ArrayList<FeeResponceInfo> arrayList) {
        this.context=context;
        this.arrayList=arrayList;
    }
    /**
     * Leaves context and the list null; getCount and getView dereference both, so this instance
     * throws NullPointerException once a list view queries it.
     */
    public FeeStudentAdapter() {

    }
    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index itself, not the fee record.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Holder holder;
        if(view==null){
            view =inflater.inflate(R.layout.activity_fee_student_adapter,null);
            holder =new Holder();

            holder.FeePaid=(TextView)view.findViewById(R.id.txt_feepaid);
            holder.FeeType=(TextView)view.findViewById(R.id.txt_feetype);

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // Text is rewritten on every bind, which keeps a recycled row from showing its earlier
        // entry.
        FeeResponceInfo fee = arrayList.get(i);

        holder.FeePaid.setText(fee.getFeePaid());
        holder.FeeType.setText(fee.getFeeType());
     return view;
    }
    private class Holder{
        TextView FeeStudentname, FeePaid,FeeType,FeeStudentClass;

    }
}
