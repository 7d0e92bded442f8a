/*
 * One-method callback interface that hands a JSON message back to whoever supplied it.
 */
package lib.etc;

import org.json.JSONObject;

public interface callbackMethod{

	void messageReceived(JSONObject message);

}
