/*
 * An EditText that notifies a listener when the back key is released while it has focus, which
 * lets the owner react to back presses that would otherwise go straight to the soft keyboard.
 */
package myWidget.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class BackPressEditText extends EditText {
    // constructor 3개필요

    public BackPressEditText(Context context) {
        super(context);
    }

    public BackPressEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackPressEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 콜백 인터페이스
    private OnBackPressListener _listener;

    /**
     * Implemented by the owner to learn when back is pressed.
     */
    public interface OnBackPressListener {
        void onBackPress();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            // 뒤로가기 버튼 클릭시 콜백호출
            if (_listener != null)
                _listener.onBackPress();
        }
        // The listener runs once, on key up; super keeps the default closing.
        return super.onKeyPreIme(keyCode, event);
    }

    // 콜백 설정
    public void setOnBackPressListener(OnBackPressListener listener)
    {
        // A later call replaces the earlier listener, and passing null turns the callback off.
        _listener = listener;
    }
}
