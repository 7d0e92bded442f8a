/*
 * Creates a cancelable, indeterminate "Loading..." dialog whose content is replaced by a bare
 * ProgressBar. A dialog object is always returned: if showing fails, or is_show is false, it is
 * the unshown dialog created up front.
 */
package lib.loading;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class loading_2
{
	public static ProgressDialog f_init(Context mContext)
	{
		ProgressDialog mLoadingProgress = new ProgressDialog(mContext);
		try {
			 mLoadingProgress = ProgressDialog.show(mContext, "", "Loading...", true, true);
			 
			 // Back can still cancel the dialog, because show was passed cancelable true, but
			 // touches outside it cannot.
			 mLoadingProgress.setCanceledOnTouchOutside(false);
			 mLoadingProgress.setContentView(new ProgressBar(mContext));
			
		} catch (Exception e) {
			e.printStackTrace();
		
		} catch (Throwable t) {
			
		}
		
		return mLoadingProgress;
	}
	
	public static ProgressDialog f_init(Context mContext, boolean is_show)
	{
		ProgressDialog mLoadingProgress = new ProgressDialog(mContext);
		
		if(is_show == true){
			try {
				 mLoadingProgress = ProgressDialog.show(mContext, "", "Loading...", true, true);
				 
				 mLoadingProgress.setCanceledOnTouchOutside(false);
				 mLoadingProgress.setContentView(new ProgressBar(mContext));
				
			} catch (Exception e) {
				e.printStackTrace();
			
			} catch (Throwable t) {
				
			}
		}
		
		return mLoadingProgress;
	}
	
}
