/*
 * One tutorial page that shows an image resource and a text passed through its arguments.
 * newInstance puts both values in the arguments, onCreateView finds the image and text views, and
 * onActivityCreated fills them. Because the values live in the arguments, they come back when the
 * system recreates the fragment.
 */
package priledor.cinntich.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import priledor.cinntich.R;

public class TutorialPageFragment extends Fragment {
    /**
     * Set in onCreateView and read in onActivityCreated, which runs after it.
     */
    private ImageView image;
    private TextView text;

    public static TutorialPageFragment newInstance(int imageResource, CharSequence text) {

        // Instantiate a new fragment instance & put the image and text into its arguments
        Bundle args = new Bundle();
        args.putInt("image", imageResource);
        args.putCharSequence("text", text);

        TutorialPageFragment fragment = new TutorialPageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A public no-argument constructor lets the system rebuild the page from its saved arguments.
     */
    public TutorialPageFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.tutorial_content, container, false);

        this.image = mainView.findViewById(R.id.tutorial_image);
        this.text = mainView.findViewById(R.id.tutorial_text);

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.image.setImageResource(getArguments().getInt("image"));
        this.text.setText(getArguments().getCharSequence("text"));
    }
}
