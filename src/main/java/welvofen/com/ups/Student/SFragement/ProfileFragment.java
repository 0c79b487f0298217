/*
 * Shows the logged-in child's stored details. It reads the values once, when the view is built.
 */
package welvofen.com.ups.Student.SFragement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import welvofen.com.ups.R;
import welvofen.com.ups.Units.SharedPref;

/**
 * The logged-in child's profile: name, class, section and the mobile number saved at login.
 */
public class ProfileFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sprofile, container, false);
        // The values come from whatever login last stored them. A key that was never written shows
        // whatever getStringPref returns for it, and changes made later appear only when the view
        // is built again.
        SharedPref pref = SharedPref.getInstance(getActivity());
        ((TextView) view.findViewById(R.id.txt_sprofilename)).setText(pref.getStringPref(SharedPref.sname));
        ((TextView) view.findViewById(R.id.txt_sprofileclass)).setText(pref.getStringPref(SharedPref.sclass));
        ((TextView) view.findViewById(R.id.txt_sprofilesection)).setText(pref.getStringPref(SharedPref.ssection));
        ((TextView) view.findViewById(R.id.txt_sprofilemobile)).setText(pref.getStringPref(SharedPref.mobileNo));
        return view;
    }
}
