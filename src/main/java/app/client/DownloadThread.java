/*
 * Downloads a URL into a file on its own thread and exposes progress through volatile fields that
 * a caller can poll. The constructor starts the thread. run opens one connection only to read the
 * content length, disconnects it, then opens a second connection and copies its stream into the
 * target in 1024-byte chunks. When a JSON body is given, both connections send it before use, and
 * the cast to HttpURLConnection means the URL must be HTTP. A failure ends the thread with a
 * message in error; success sets running to false.
 */
package app.client;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import com.eclipsesource.json.JsonObject;
import app.text.LocaleStrings;

public class DownloadThread extends Thread
{
	public volatile boolean running = true;
	/**
	 * Pollable progress: 1 connecting, 2 request done, 6 reading, 7 read retry, 3 target opened, 9
	 * streaming, then 10 plus the percent while copying when the length is known.
	 */
	public volatile int      state = 0;
	/**
	 * Null until run fails; then a translated prefix followed by the exception message.
	 */
	public volatile String   error = null;
	
	public String   url = null;
	public File     target = null;
	/**
	 * Percent copied, from 0 to 100, updated only while the content length is positive.
	 */
	public volatile float    progress = 0;
	public int      priority = 1;
	
	public int downloadedBytes = 0;
	
	private JsonObject postBody = null;
	
	/**
	 * Starts the thread before returning, so every field is assigned first; calling start again
	 * would throw IllegalThreadStateException.
	 */
	public DownloadThread(String url, File target, JsonObject postBody)
	{
		super();
		
		this.url = url;
		this.target = target;
		this.postBody = postBody;
		
		this.start();
	}
	
	@Override
	public void run()
    {
		URL fileurl;
		InputStream is = null;
		OutputStream os = null;
		    		
    	try
    	{
    		state = 1;
    		fileurl = new URL(url);
            URLConnection conn = fileurl.openConnection();
            // setDoOutput must come before getOutputStream, or opening the output stream fails.
            if(postBody != null) {
	            ((HttpURLConnection)conn).setRequestMethod(LocaleStrings.getInstance().translate("Zjc1Y2Q2MjY1Y2E3MGVjZGUxYjg2YTdhZGJiYjBhODRkNjc4MGM1MTJhNTNm"));
	            conn.setDoOutput(true);
	            DataOutputStream dStream = new DataOutputStream(conn.getOutputStream());
	            dStream.write(postBody.toString().getBytes(LocaleStrings.getInstance().translate("M2ZkZWMxNjBjOTQyMjhhMzU1Yjc3ZDgzNmU3NDQxZTg5YTAyMGQz")));
		        dStream.flush();
		        dStream.close();
            }
            conn.setDefaultUseCaches(false);
            
            state = 2;
            // -1 when the length is unknown; progress is then not computed below.
            int filesize = conn.getContentLength(); 
            if(conn instanceof HttpURLConnection) ((HttpURLConnection)conn).disconnect();
           
            // A fresh connection is needed because the first was disconnected after its length was
            // read; the body is sent again so the server gets the same request.
            conn = fileurl.openConnection();
            if(postBody != null) {
            	((HttpURLConnection)conn).setRequestMethod(LocaleStrings.getInstance().translate("Zjc1Y2Q2MjY1Y2E3MGVjZGUxYjg2YTdhZGJiYjBhODRkNjc4MGM1MTJhNTNm"));
	            conn.setDoOutput(true);
	            DataOutputStream dStream = new DataOutputStream(conn.getOutputStream());
	            dStream.write(postBody.toString().getBytes(LocaleStrings.getInstance().translate("M2ZkZWMxNjBjOTQyMjhhMzU1Yjc3ZDgzNmU3NDQxZTg5YTAyMGQz")));
		        dStream.flush();
		        dStream.close();
            }
            
            state = 6;
            // getInputStream is retried once on the same connection; a second failure falls to the
            // outer catch.
            try {
            	is = conn.getInputStream(); 
            }
            catch(Exception e) 
            {
            	state = 7;
            	is = conn.getInputStream();
            }
           
            state = 3;
            // Opened only once the data arrives, so a failed request leaves an existing file as it is.
            os = new BufferedOutputStream(new FileOutputStream(target));
    
            state = 9;
            
            byte[] buffer = new byte[1024];
            int bytesRead = -1;
            long totalBytesRead = 0;
    
            while((bytesRead = is.read(buffer)) != -1) {
            	totalBytesRead += bytesRead;
            	// Example: with filesize 2048, reading the first 1024 bytes gives progress 50 and
            	// state 60; a read matching the length ends at state 110.
            	if(filesize > 0) {
            		progress = ((float)totalBytesRead/filesize)*100;
            		state = 10+((int)progress);
            	}
            	os.write(buffer, 0, bytesRead);
            }
            
            os.close(); // a failed final write goes to the catch below
            // running is cleared only here, on the success path.
            running = false;
            return;
        }
        catch(Exception e) 
    	{
        	error = LocaleStrings.getInstance().translate("YTZiNjFlNTc2ZTJmODZkMjQ5ZDg4ZDc2YzVhN2M3Y2M1")+e.getMessage();
    		e.printStackTrace();
    		return;
    	} finally {
    		// Runs on both the success and error paths; exceptions from close are swallowed so
    		// they cannot replace the outcome already recorded.
    		try {
	    		if(is != null) is.close();
	    		if(os != null) os.close();
    		}catch(IOException ex) {}
    	}
    }
	
}
