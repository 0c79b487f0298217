/*
 * Builds the student home grid and links each of its eleven tiles to the activity for that screen.
 * onCreateView inflates the layout and passes each tile id with its target class to openOnClick,
 * which sets one listener per tile. No data is loaded here: each screen fetches its own data when
 * it starts.
 */
package welvofen.com.ups.Student.SFragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import welvofen.com.ups.R;
import welvofen.com.ups.Student.Activity.AttendanceActivity;
import welvofen.com.ups.Student.Activity.EventsActivity;
import welvofen.com.ups.Student.Activity.ExaminatioActivity;
import welvofen.com.ups.Student.Activity.FeeStracherActivity;
import welvofen.com.ups.Student.Activity.Holidays;
import welvofen.com.ups.Student.Activity.HomeWorkActivity;
import welvofen.com.ups.Student.Activity.NoticBoardActivity;
import welvofen.com.ups.Student.Activity.PTMActivity;
import welvofen.com.ups.Student.Activity.ResultActivity;
import welvofen.com.ups.Student.Activity.TimeTableActivity;
import welvofen.com.ups.Student.Activity.TrackingActivity;

/**
 * The student's home: one tile per student screen.
 */
public class SHomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shome, container, false);
        // Each tile id must exist in fragment_shome, or findViewById returns null and openOnClick
        // throws while the view is being built.
        openOnClick(view, R.id.img_sattendance, AttendanceActivity.class);
        openOnClick(view, R.id.img_sevents, EventsActivity.class);
        openOnClick(view, R.id.img_sexamination, ExaminatioActivity.class);
        openOnClick(view, R.id.img_sfee, FeeStracherActivity.class);
        openOnClick(view, R.id.img_sholidays, Holidays.class);
        openOnClick(view, R.id.img_shomework, HomeWorkActivity.class);
        openOnClick(view, R.id.img_snoticboard, NoticBoardActivity.class);
        openOnClick(view, R.id.img_sptm, PTMActivity.class);
        openOnClick(view, R.id.img_sresult, ResultActivity.class);
        openOnClick(view, R.id.img_stimetable, TimeTableActivity.class);
        openOnClick(view, R.id.img_stracking, TrackingActivity.class);
        return view;
    }

    /**
     * The screen class is final so the anonymous listener can capture it. Each tap starts a fresh
     * activity through startActivity.
     */
    private void openOnClick(View view, int tileId, final Class<?> screen) {
        view.findViewById(tileId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is read at tap time, so the fragment must still be attached when
                // the tile is clicked.
                Intent intent = new Intent(getActivity(), screen);
                startActivity(intent);
            }
        });
    }
}
