/*
 * Touch listener for the speaker icon. It shows a pressed image on finger-down and restores the
 * normal image on cancel, outside or release, and on release it also asks the fragment's host
 * callback to open the quiz.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.RenleNia.wordhelper.R;

class SpeakTouchListener implements View.OnTouchListener{
	final WordSearchFragment fragment;
	
	SpeakTouchListener(WordSearchFragment speechFragment){
		this.fragment = speechFragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event){
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			((ImageView) v).setImageResource(R.drawable.speaker_icon_pressed);
		}
		else if (event.getAction() == MotionEvent.ACTION_CANCEL){
			((ImageView) v).setImageResource(R.drawable.speaker_icon);
		}
		else if (event.getAction() == MotionEvent.ACTION_OUTSIDE){
			((ImageView) v).setImageResource(R.drawable.speaker_icon);
		}
		else if (event.getAction() == MotionEvent.ACTION_UP){
			fragment.listener.onOpenQuiz();
			
			((ImageView) v).setImageResource(R.drawable.speaker_icon);
		}
		// Returning true for the down event is what lets the view go on to receive the later
		// release.
		return true;
	}
}
