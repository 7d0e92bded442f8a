/*
 * Single-method listener that receives a JSONObject when a message arrives.
 */
package etc;

import org.json.JSONObject;

public interface Callback_Method
{
	 public void messageReceived(JSONObject in_m);
}
