/*
 * Downloads an image URL into a local cache file on a background task, shrinks or rotates it in
 * place when needed, and tells the caller through callbackMethod. The constructor stores the
 * activity, URL, target size and callback, then starts the task at once for a non-empty URL.
 * doInBackground skips the download when the cache file already exists; otherwise f_file_save
 * writes it and f_size_check rewrites it. onPostExecute sends {"act":"reload"} whenever the cache
 * file exists afterwards, whether it was just downloaded or was already there. Every step
 * recomputes the cache path from the URL with f_get_filepath, so all steps work on the same file.
 */
package lib.image;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

import lib.etc.callbackMethod;

import org.json.JSONObject;

public class lib_image_save_original_getsize_callback {

	
	private Activity activity = null;
	
	private String file_url = "";
	private callbackMethod callback = null;	
	
	/**
	 * Target size handed to lib_image_get_scale; the constructor replaces this initial value with
	 * its argument.
	 */
	private int required_size = 1280;
	
	public lib_image_save_original_getsize_callback(Activity activity, String file_url, int required_size, callbackMethod callback){
		
		try {
			
			this.activity = activity;
			
			this.file_url = file_url;
			this.required_size = required_size;			
			this.callback = callback;	
			
			// A null file_url throws here and is caught below, so no task starts. An empty one
			// also starts nothing, and in both cases the callback is never called.
			if(!file_url.equals("")){			
				f_file_check(file_url);		
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
		} catch (Throwable e) {
			
			e.printStackTrace();
			
		}
	
	}//--------------------;
	
	
	
	//캐쉬파일명 찾기	
	private String f_get_filepath(String file_url){
		
		String path = "";
		
		try {			
			
			String fileName = new lib_imagePath().f_makeFileName(file_url);			
			path = new lib_imagePath().f_get_imagepath_cache_original(activity) + "/" + fileName;
						
		} catch (Throwable e) {
			
		}		
		
		return path;
		
	}//-------------------;
	

	//캐쉬파일 찾기
	private void f_file_check(String file_url){
		
		try {			
			
			// AsyncTask.execute must be called on the main thread, and the constructor reaches
			// this call, so the object has to be created there.
			new MyAsyncTask().execute(file_url);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
		} catch (Throwable e) {
			
			e.printStackTrace();
			
		}	
		
	
		
	}//--------------------;
	
	
	//캐쉬파일 찾기
	public class MyAsyncTask extends AsyncTask<String, Void, String> {
		
		@Override
		protected void onPreExecute() {
					
			super.onPreExecute();
			
		}

		@Override
		protected String doInBackground(String... url) {				
			
			// Works from the file_url field captured by the constructor, which is the same URL
			// that was passed to execute.
			final File file = new File(f_get_filepath(file_url));
								
			// An existing cache file is reused as it is, with no download and no resize.
			if(file.isFile() && file.exists()){	
				//파일이 있으면 리턴				
			}else{
				
				// The save has to finish before the size check because the check reads the
				// downloaded file. If the save failed, f_delete has already removed the file and
				// f_size_check finds nothing to do.
				f_file_save(file_url);
				f_size_check(file_url);	
				
			}
			
			return "";
			
		}
	 
		@Override
		protected void onPostExecute(String result) {				
	        
			super.onPostExecute(result);	        
						
			try {
				
				final File file = new File(f_get_filepath(file_url));
				
				// Runs on the main thread. The reload message is sent only when the file is in the
				// cache, so a failed download produces no callback at all, and a throw from the
				// callback is dropped.
				if(file.isFile() && file.exists()) {	
					
					JSONObject obj = new JSONObject();
					obj.put("act", "reload");					
					callback.messageReceived(obj);
									
				}	
						
			} catch (Throwable e) {
				
			}
								
		}
	 
		@Override
		protected void onCancelled() {						
			super.onCancelled();			
		}
	 
	}//-------------------;
	
	

		
	//원본파일을 다운로드하여 캐쉬경로에 저장
	private void f_file_save(String file_url){
		
		// Streams the response body to the cache path in 1024-byte chunks through an 8192-byte
		// buffered input.
		BufferedInputStream in = null;
		OutputStream out = null;
		try {
			
            URL myFileUrl = new URL(file_url);
            myFileUrl.openConnection().connect();

            in = new BufferedInputStream(myFileUrl.openStream(), 8192);
            out = new FileOutputStream(f_get_filepath(file_url));

            byte data[] = new byte[1024];
            int count;
            while((count = in.read(data)) != -1){
                out.write(data, 0, count);
            }

            out.flush();
            out.close();
            in.close();			
				
		} catch (Exception e) {
			
			// Any failure deletes the partial file, so a later run finds no cache file and
			// downloads it again.
			f_delete(file_url);
			e.printStackTrace();
			
		} catch (Throwable e) {
			
			f_delete(file_url);
			e.printStackTrace();
			
		} finally {
			// Closes what a failed read or write left open; closing twice does nothing.
			try { if (out != null) out.close(); } catch (Throwable e) { }
			try { if (in != null) in.close(); } catch (Throwable e) { }
		}
					
	}//--------------------;
	
	
	
	//저장이 끝나지 않은 데이터는 지우기
	private void f_delete(String file_url){

		try {
			
			File f = new File(f_get_filepath(file_url));
			
			// The isFile guard skips paths that are missing or that name a directory.
			if(f.isFile()){				
				f.delete(); //임시파일삭제					
			}
			
		} catch (Exception e) {			
			e.printStackTrace();			
		} catch (Throwable e) {			
			e.printStackTrace();			
		}		
		
	}//------------------;
	
	
	
	
	//필요시 축소/회전하여 다시 저장
	private void f_size_check(String file_url){
				
		AssetFileDescriptor fd = null;
		FileOutputStream stream = null;
		try {
			
			final File file = new File(f_get_filepath(file_url));

            if(file.isFile() && file.exists()){
            	
            	Uri uri = Uri.fromFile(file);
            	
            	//필요한 사이즈 여부 체크
                int scale = lib_image_get_scale.f_get_scale(activity, uri, required_size);
                int rotate =  lib_get_rotate.f_get_rotate(uri);
                
                if(scale>1 || rotate>0){
                	
                	fd = activity.getContentResolver().openAssetFileDescriptor(uri, "r");
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = scale;
                    Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, options);

                    //로테이션 값이 존재하면...
                    if(rotate>0){
                    	Matrix rotateMatrix = new Matrix();
                        rotateMatrix.postRotate(rotate);
                        
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotateMatrix, true);                        
                    }
                    
                    // Opening this stream truncates the cached file, so the bitmap has to be
                    // decoded in full before this point.
                    stream = new FileOutputStream(file);
                    
                    //이미지파일로 다시 저장

                    bitmap.compress(lib_util_image.compressformat, 90, stream);
                    // recycle frees the pixel memory only after compress has written the whole
                    // image to the file.
                    bitmap.recycle();
                    stream.close();
                    fd.close();
                }
            	
            }
							
		} catch (Exception e) {
			
			e.printStackTrace();
			
		} catch (Throwable e) {
  			
			e.printStackTrace();
			
		} finally {
			// Closes what a failed decode, rotate or compress left open; closing twice does nothing.
			try { if (stream != null) stream.close(); } catch (Throwable e) { }
			try { if (fd != null) fd.close(); } catch (Throwable e) { }
		}
					
	}//----------------------;	
	
	

}
