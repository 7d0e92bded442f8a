/*
 * Posts the app and device details assembled by util_postEntity as a multipart form to the
 * server's push-info path, then reads a flag and a message from the JSON reply. post_ runs the
 * request synchronously and feeds the body to parseJSON, which fills the two public fields;
 * callers read them after post_ returns. Any failure is swallowed, leaving the fields at their
 * previous values, which are empty strings on a new object. Because the network call blocks, post_
 * has to run off the Android main thread; there the request throws and the catch drops it
 * silently.
 */
package lib.http.json;

import myUtil.util_http;

import lib.http.json.util.lib_util_httpclient;
import lib.http.json.util.util_postEntity;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/*
<pre>
[푸시 정보 저장/갱신처리]

</pre>
 */
public class lib_http_json_api_push_info{


    /**
     * Set only by parseJSON from item_flag.return_flag; stays empty when the request fails or the
     * reply lacks the key.
     */
    public String return_flag = "";
    public String return_message = "";


    //푸시 테이블 갱신처리
    public void post_(){

        HttpClient httpclient = null;
        try {

            httpclient = lib_util_httpclient.getHttpClient();
            httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

            StringBuffer url = new StringBuffer();
            // The path is appended right after domain, so domain has to carry the scheme and host;
            // the path supplies its own leading slash.
            url.append(util_http.domain);
            url.append("/push/pushinfo/pushSetMobileApp");

            HttpPost httppost = new HttpPost(url.toString());

            // BROWSER_COMPATIBLE mode writes the parts the way a browser form post does.
            MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            //app info set
            util_postEntity.getMultipartEntity(httppost, multipartEntity);

            // The entity is attached only after util_postEntity has added every part, because the
            // body is written from it when execute runs.
            httppost.setEntity(multipartEntity);

            HttpResponse response = httpclient.execute(httppost);
            HttpEntity resEntity = response.getEntity();

            if(resEntity != null){
                String res = EntityUtils.toString(resEntity);
                parseJSON(res);
            }

            if(resEntity != null){
                // Releases the entity's stream so its connection is freed before the finally block
                // shuts the manager down.
                resEntity.consumeContent();
            }

        } catch (Throwable e) {
        } finally {
            // Each call builds its own client, so it shuts its own manager down here, also when
            // execute or a read throws.
            if (httpclient != null) httpclient.getConnectionManager().shutdown();
        }

    }//------------------------;


    public void parseJSON(String json){

        try{
            JSONObject jsonobject = new JSONObject(json);

            // Expected reply shape is {"item_flag":{"return_flag":...,"return_message":...}}. A
            // missing or null item_flag leaves both fields untouched, and a value that is not an
            // object throws and is only printed.
            if(!jsonobject.isNull("item_flag")){

                JSONObject item_flag = jsonobject.getJSONObject("item_flag");

                if(!item_flag.isNull("return_flag")) return_flag = item_flag.getString("return_flag");
                if(!item_flag.isNull("return_message")) return_message = item_flag.getString("return_message");

            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }//--------------;





}
