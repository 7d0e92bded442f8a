/*
 * Returns the default locale's language code, or an empty string on failure.
 */
package etc;

import java.util.Locale;

public class lib_local
{
	public String getLanguage()
	{
		String rntValue = "";
		try
		{
			rntValue = Locale.getDefault().getLanguage();
		}catch(Throwable trh){}
		return rntValue;
	}
	
}
