/*
 * ImageView that implements Checkable by keeping a checked flag and adding state_checked to its
 * drawable state when set. State-list drawables can therefore show a checked look. setChecked
 * refreshes the drawable state only when the value changes, and toggle flips the flag through
 * setChecked.
 */
package priledor.cinntich.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

public class CheckableSpotView extends ImageView implements Checkable {
	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

	private boolean checked;

	public CheckableSpotView(Context context) {
		super(context);
	}

	public CheckableSpotView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckableSpotView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Checkable#isChecked()
	 */
	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// Asks for one extra slot so the checked state can be merged into the array.
		int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Checkable#setChecked(boolean)
	 */
	@Override
	public void setChecked(boolean checked) {
		// An unchanged value skips the refresh.
		if (checked != this.checked) {
			this.checked = checked;
			refreshDrawableState();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Checkable#toggle()
	 */
	@Override
	public void toggle() {
		setChecked(!checked);
	}

}
