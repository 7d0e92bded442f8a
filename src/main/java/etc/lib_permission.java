/*
 * Three permission-check methods taking a Context; their bodies are empty, so calls do nothing.
 */
package etc;

import android.content.Context;

public class lib_permission
{

    public void checkPermissionSTORAGE( Context in_c )
    {

    }


    public void checkPermissionLOCATION( Context in_c )
    {
    }




    public void checkPermissionGallery( Context in_c )
    {
    }

}
