/*
 * Collects one device location and serves it through static getters. The constructor runs init
 * only when both location permissions are granted. init first stores any last-known GPS or network
 * fix. It then registers one-shot listeners for both providers and starts a 10-second timer that
 * removes both listeners. Results live in static flags and fields, so every instance shares and
 * overwrites them, and getLocation picks the best one.
 */
package lib.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;

public class lib_location 
{
	
	/////////////////////////////////////////////////////////////////
	//
	// 위치정보 가져오기 관련
	//
	/////////////////////////////////////////////////////////////////
	
	private static boolean flagGpsLastKnown = false;
	/**
	 * Each flag marks which static Location field getLocation may return; a flag is only ever set
	 * to true, never cleared.
	 */
	private static boolean flagNetworkLastKnown = false;
	
	private static boolean flagGpsUpdates = false;
	private static boolean flagNetworkUpdates = false;
	
	private static Location myLocation_Gps;         // 현재 GPS로 받은 위치 저장
    private static Location myLocation_Network;      // 현재 Network 통해서 받은 위치 저장
    /**
     * Filled only by the fallback network read in f_getLastKnownLocation, which does not check
     * whether that provider is enabled.
     */
    private static Location myLocation_Null;        // 현재 Network 통해서 받은 위치 저장
    
    private LocationManager locationManager 	= null;
    private LocationListener locationListenerGps 	= null;
    private LocationListener locationListenerNetwork 	= null;
    
    private Context activity;
    
    
    public lib_location(Context activity_)
    {
    	activity = activity_;
        
    	try {
      	  if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED 
      			  && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ) 
      	  {
      		  init();
      	  }
      	  
        } catch (Throwable t) {
        	
        }
        
    }
    
    
    /**
     * Latitude 리턴
     * 
     * @return String
     */
    public static String getLatitude()
    {
    	String result = "";
    	
        try {
           
        	// If no location was ever stored, getLocation returns null and the resulting exception
        	// is caught, so the method returns an empty string; otherwise a double such as 37.5
        	// becomes "37.5".
        	result = String.valueOf(getLocation().getLatitude());
		
        } catch (Throwable t) {
		    
        }
        return result;
        
    }
    
    
    /**
     * Longitude 리턴
     * 
     * @return String
     */
    public static String getLongitude()
    {
    	String result = "";
        
        try {           
        	result = String.valueOf(getLocation().getLongitude());
        
        } catch (Throwable t) {
		    
        }
        
        return result;
        
    }
    
    
    /**
     * Location 리턴
     * 
     * @return Location
     */
    public static Location getLocation() throws Exception, Throwable
    {
    	// Priority: a live GPS fix, then a live network fix, then a last-known GPS fix, then a
    	// last-known network fix, then the fallback, which may be null.
    	if(true == flagGpsUpdates)
    	{
    		return myLocation_Gps;
    	
    	} else if(true == flagNetworkUpdates) {
    		return myLocation_Network;
    		
    	} else if(true == flagGpsLastKnown) {
    		return myLocation_Gps;
    		
    	} else if(true == flagNetworkLastKnown) {
    		return myLocation_Network;
    		
    	} else {
    		return myLocation_Null;
    	}
    }
    
    
    /**
     * 위치정보 셋팅
     * 
     * 
     */
    private void init() throws Exception, Throwable
    {
    	// 직전 얻은 위치 정보 획득 가능하면 얻음
    	f_getLastKnownLocation();
    	
    	// 위치 관리자 정보 획득
    	init_locationManager();
    	
    	// 위치 정보 업데이트 등록
    	registerLocationUpdates();
    	
    	// Must run after registerLocationUpdates, since its timer removes the listeners that call
    	// creates.
    	init_thread();
    	
    }

    
    private void f_getLastKnownLocation() throws Exception, Throwable {
    	
        try {
        	
            LocationManager locationService = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            
            // The first provider that is enabled and has a cached fix wins and returns early, so a
            // network fix is stored only when GPS gives none.
            if (locationService.isProviderEnabled(LocationManager.GPS_PROVIDER))
            {
                Location location = locationService.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                
                if (location != null){
                	flagGpsLastKnown = true;
                	myLocation_Gps = location;
                	
                	return;
                }
            }
            
            if (locationService.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            {
                Location location = locationService.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                
                if (location != null){
                	flagNetworkLastKnown = true;
                	myLocation_Network = location;
                	
                	return;
                }
                
            }
            
            // 사용 가능한 공급자가 없을 때의 대체 위치
            Location location = locationService.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            
            if (location != null){
            	myLocation_Null = location;
            	
            	return;
            }

        } catch (Exception e) {
        	e.printStackTrace();
        
        } catch (Throwable t) {
        
        }
    
    }
    
    
    private void init_locationManager() throws Exception, Throwable {
    	
    	 locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
         
    }
    
    
    private void registerLocationUpdates() throws Exception, Throwable 
    {
    	locationListenerGps = new GpsLocationListener();
        // Asks for updates at most every 1000 ms or 1 m of movement, though each listener
        // unregisters itself after its first non-null fix.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListenerGps);
        
        locationListenerNetwork = new NetworkLocationListener();
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, locationListenerNetwork);
        
    }
    
    
    // 메시지 핸들러
    @SuppressLint("HandlerLeak")
	private void init_thread() throws Exception, Throwable
    {
    	// A Handler built this way posts to the looper of the thread that builds it, so the
    	// constructor must run on a thread with a looper, such as the main thread.
    	Handler mHandler = new Handler() {
    		
             public void handleMessage(Message msg) {
            	 
            	try {
            		// Removes both listeners after the delay, even if a listener has already
            		// removed itself, so no request outlives about 10 seconds.
            		locationManager.removeUpdates(locationListenerGps);
            		locationManager.removeUpdates(locationListenerNetwork);
            		
				} catch (Exception e) {
					e.printStackTrace();
				
				} catch (Throwable t) {
					t.printStackTrace();
				}
            	 
             }
    		
      	   };
    	
    	Thread mThread = new Thread(new Runnable(){
    		public void run(){
 	    		try {
 	    			// Waits on a background thread so the handler message, and with it the
 	    			// listener removal, arrives about 10 seconds after init.
 	    			Thread.sleep(10000);
 	    		} catch (Exception e) {
 	    			e.printStackTrace();
 	    		}
 	    		
 	    		mHandler.sendEmptyMessage(0);
    		}
 	    });
    	mThread.start();
    	
    }
		
    
    private class GpsLocationListener implements LocationListener
	{
		
		@Override
		public void onLocationChanged(Location location) {
			
			if(location != null){

				try {
					
					// Setting this flag makes getLocation prefer this GPS fix over every other
					// stored value.
					flagGpsUpdates = true;
					myLocation_Gps = location;
					
					locationManager.removeUpdates(locationListenerGps);
					
				} catch (Exception e) {
					
				} 
			}
		}
		@Override
		public void onProviderDisabled(String provider) {
		}
		@Override
		public void onProviderEnabled(String provider) {
		}
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}
	
	
	private class NetworkLocationListener implements LocationListener
	{
		
		@Override
		public void onLocationChanged(Location location) {
			
			if(location != null){
				
				try {
					
					// Setting this flag makes getLocation prefer this network fix unless a live
					// GPS fix was also received.
					flagNetworkUpdates = true;
					myLocation_Network = location;
					
					locationManager.removeUpdates(locationListenerNetwork);  // 한번 얻어온 네트워크 위치정보로 더이상 업데이트 받지 않음
					
				} catch (Exception e) {
					
				} 
			}
		}
		@Override
		public void onProviderDisabled(String provider) {
		}
		@Override
		public void onProviderEnabled(String provider) {
		}
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	}

	
}
