/*
 * Shows a student's fee history, one row per record with caption, date, paid amount and due
 * amount. Rows are inflated once, their TextViews cached in a Holder on the view tag, and rebound
 * from the record at index i on every getView call, so recycled rows always show the current
 * record.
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
import welvofen.com.ups.Student.ResponceParser.FeeHistoryRequestParser;

public class FeeHistoryAdapter extends BaseAdapter {
    Context context;
    /**
     * Stored by reference; getCount and getView read it live on each call.
     */
    ArrayList<FeeHistoryRequestParser> requestParserArrayList;
    public FeeHistoryAdapter(Context context, ArrayList<FeeHistoryRequestParser> requestParserArrayList) {
        this.context=context;
        this.requestParserArrayList=requestParserArrayList;
    }
    @Override
    public int getCount() {
        return requestParserArrayList.size();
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
            // Only new rows reach this branch; recycled rows skip inflation and take their Holder
            // from the tag in the else branch.
            view =inflater.inflate(R.layout.activity_fee_history_adapter,null);
            holder =new Holder();
            holder.Caption=(TextView)view.findViewById(R.id.txt_feecaption);
            holder.FeeDate=(TextView)view.findViewById(R.id.txt_feedate);
            holder.FeePaidAmount=(TextView)view.findViewById(R.id.txt_paidAmount);
            holder.FeeDueAmount=(TextView)view.findViewById(R.id.txt_dueAmount);
            view.setTag(holder);
        }
        else{
            holder =(Holder)view.getTag();
        }
        FeeHistoryRequestParser feeRecord = requestParserArrayList.get(i);
        holder.Caption.setText(feeRecord.getFee_caption());
        holder.FeeDate.setText(feeRecord.getDate());
        holder.FeePaidAmount.setText(feeRecord.getPaid_amt());
        holder.FeeDueAmount.setText(feeRecord.getDue_amt());
    return view;
    }
    private class Holder{
        TextView FeeDate,FeePaidAmount,FeeDueAmount,Caption;
    }
}
