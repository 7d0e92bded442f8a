/*
 * Single-method listener that receives an int id when a message arrives.
 */
package etc;

public interface Callback_Int
{
    public void messageReceived(int in_id);
}
