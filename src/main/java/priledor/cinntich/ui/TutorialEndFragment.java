package priledor.cinntich.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import priledor.cinntich.R;

public class TutorialEndFragment extends Fragment {

    public static TutorialEndFragment newInstance() {

        TutorialEndFragment fragment = new TutorialEndFragment();

        return fragment;
    }

    public TutorialEndFragment() {
        super();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedReportState) {
        return inflater.inflate(R.layout.tutorial_end, container, false);
    }

    @Override
    public void r() {
        super.r();
    }
}
