/*
 * Final tutorial page that only inflates the tutorial_end layout. It has no state and no
 * arguments, and its public no-argument constructor lets the system recreate it.
 */
package priledor.cinntich.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import priledor.cinntich.R;

public class TutorialEndFragment extends Fragment {

    public static TutorialEndFragment newInstance() {
        return new TutorialEndFragment();
    }

    public TutorialEndFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tutorial_end, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
