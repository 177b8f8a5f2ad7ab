/*
 * Gives the reload image button a pressed look while it is held, and on release picks a random
 * word and searches for it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

import com.RenleNia.wordhelper.R;

class ButtonTouchListener implements OnTouchListener {

	final WordSearchFragment fragment;

	ButtonTouchListener(WordSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view,MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			((ImageView)view).setImageResource(R.drawable.reloadbuttontouched);
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			((ImageView)view).setImageResource(R.drawable.reloadbutton);
		} else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			((ImageView)view).setImageResource(R.drawable.reloadbutton);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			fragment.pickRandomWord();
			fragment.search();
			((ImageView)view).setImageResource(R.drawable.reloadbutton);
		}
		// Consuming every event, ACTION_DOWN included, keeps the later UP, CANCEL and OUTSIDE
		// events coming to this listener, so the pressed image can be swapped back.
		return true;
	}

}
