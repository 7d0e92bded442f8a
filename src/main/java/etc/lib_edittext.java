/*
 * Hides the soft keyboard attached to a given EditText's window.
 */
package etc;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class lib_edittext 
{

    public void f_hide_keyboard(Activity in_act, EditText in_ed )
    {
    	// Returns quietly on a null activity or field; any error from the input service is
    	// swallowed.
    	if( in_ed == null )return;
    	if( in_act == null )return;
    	try
		{
	        InputMethodManager imm = (InputMethodManager)in_act.getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow( in_ed.getWindowToken(), 0 );
		}catch(Throwable trh){}
    }
	
}
