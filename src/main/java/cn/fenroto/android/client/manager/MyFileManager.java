/*
 * Static helper that opens files and small data stores on behalf of one Activity. setActivity must
 * be called first, because the asset, private-file, preference and contacts methods all go through
 * that shared field. Reads are chosen either by a FILE_IO_ type flag (readFile, readFileBytes) or
 * by fallback order (read tries assets, then app-private files). SD card paths are built from
 * SDCardPath, which setSDCardPath keeps ending in a slash. The contact list is loaded through
 * ContractPeople and cached in a static Vector until a refresh is requested.
 */
package cn.fenroto.android.client.manager;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.provider.ContactsContract;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class MyFileManager {
	private static Activity activity = null;
	/**
	 * Relative folder under the card root. Both SD card read paths prepend "/sdcard/" and rely on
	 * this value ending in a slash.
	 */
	public static String SDCardPath = "M1/";
	/**
	 * The FILE_IO_ values are distinct powers of two, but readFile matches them with a switch. A
	 * combined value such as 3 matches no case and returns null.
	 */
	public static final int FILE_IO_ASSERT = 1;
	public static final int FILE_IO_PRIVATE = 2;
	public static final int FILE_IO_SDCARD = 4;
	public static final int FILE_IO_NET = 8;
	public static final int DATA_IO_BIN = 1;
	public static final int DATA_IO_SP = 2;
	public static final int DATA_IO_SQL = 8;
	public static final int DATA_IO_CP = 4;
	
	//private methods
	private static InputStream readAssert(String path) {
		// Returns null when the asset cannot be opened; the stack trace goes to the log.
		InputStream is = null;
		try {
			is = activity.getAssets().open(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return is;
	}
	
	private static InputStream readFile(String path) {
		FileInputStream fis = null;
		try {
			fis = activity.openFileInput(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fis;
	}
	
	private static InputStream readSDCard(String path) {
		FileInputStream mInput = null;
		try {
			mInput = new FileInputStream("/sdcard/" +SDCardPath +path);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		return mInput;
	}
	
	private static InputStream readNet(String path) {
		return null;
	}
	
	
	/**
	 * Returns an open stream from assets, or null. A caller that only checks whether the file
	 * exists still has to close a non-null result.
	 */
	public static InputStream exist(String filePath) {
		String formatPath = MyFileManager.formatPath(filePath);
		InputStream is = null;
		try {
			is = activity.getAssets().open(formatPath);
		} catch (IOException e) {
			is = null;
		}
		return is;
	}
	
	/**
	 * Only one leading slash is removed: "/a/b" becomes "a/b", "//a" becomes "/a", and null passes
	 * through unchanged.
	 */
	public static String formatPath(String path) {
		//如果以斜杠开头，则去掉
		return path != null && path.startsWith("/") ? path.substring(1) : path;
	}
	
	/**
	 * Same assets-only lookup as exist, with the failure ignored.
	 */
	public static InputStream open(String path) {
		String formatPath = formatPath(path);
		InputStream is = null;
		try {
			is = activity.getAssets().open(formatPath);
		} catch (IOException e) {
		}
		return is;
	}
	
	/**
	 * Assets take priority. Only when opening the asset fails does it scan fileList for an exact
	 * name match and open that private file, so a private file with the same name as an asset is
	 * never reached. Returns null if neither source has the file.
	 */
	public static InputStream read(String filePath) {
		String formatPath = formatPath(filePath);
		InputStream is = null;
		try {
			is = activity.getAssets().open(formatPath);
		} catch (IOException e) {
			//如果在asset中不存在则
			try {
				String[] files = activity.fileList();
				// The loop does not stop after a match; with unique file names, at most one file
				// is opened.
				for(String file : files) {
					if(file.equals(formatPath)) {
						//如果文件存在
						is = activity.openFileInput(formatPath);
					}
				}
			} catch (FileNotFoundException e1) {
			}
		}
		
		return is;
	}
	
	
	
	public static InputStream readFile(String path, int type) {
		InputStream is = null;
		// The assert fires only when assertions are enabled for the runtime; otherwise an unset
		// activity shows up as a NullPointerException in the chosen reader.
		assert activity!=null : "activity is not init!!!";
		
		String formatPath = MyFileManager.formatPath(path);
		// An unknown type leaves is as null.
		switch(type) {
		case FILE_IO_ASSERT:
			is = readAssert(formatPath);
			break;
		case FILE_IO_PRIVATE:
			is = readFile(formatPath);
			break;
		case FILE_IO_SDCARD:
			is = readSDCard(formatPath);
			break;
		case FILE_IO_NET:
			is = readNet(formatPath);
			break;
		}
		return is;
	}
	
	/**
	 * Copies the whole stream into memory one byte per read call. Returns null when no stream
	 * could be opened or reading fails; otherwise returns the full content, which is an empty
	 * array for an empty file.
	 */
	public static byte[] readFileBytes(String path, int type) {
		byte[] buffer = null;
		
		InputStream mInput = readFile(path, type);
		try {
			if(mInput != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				int b;
				while((b = mInput.read())!=-1) {
					out.write(b);
				}
				buffer = out.toByteArray();
				out.close();
				mInput.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// On a read error the stream is closed here; on success it is closed inline above.
			close(mInput);
		}
		return buffer;
	}
	
	//获取SharedPreferences
	public static SharedPreferences readSharedPreferences(String path) {
		assert activity!=null : "activity is not init!!!";
		assert path!=null : "path is error param";
		String formatPath = MyFileManager.formatPath(path);
		SharedPreferences sp = activity.getSharedPreferences(formatPath, Activity.MODE_PRIVATE);
		return sp;
	}
	
	/**
	 * keys and defValues are matched by index; each result is the stored string, or the default at
	 * the same position.
	 */
	public static String[] readSharedPreferences(String path, String[] keys, String[] defValues) {
		SharedPreferences sp = readSharedPreferences(path);
		
		assert keys.length == defValues.length : "param is error!";
		String[] values = new String[keys.length];
		for(int i=0;i<keys.length;i++) {
			String value = sp.getString(keys[i],defValues[i]);
			values[i] = value;
		}
		
		return values;
	}
	
	public static void setActivity(Activity cActivity) {
		activity = cActivity;
	}
	
	/**
	 * Example: "game" becomes "game/", and "game/" stays as it is. A null path throws
	 * NullPointerException.
	 */
	public static void setSDCardPath(String path) {
		//如果访问路径不是以“/”结尾，则加上
		SDCardPath = path.lastIndexOf("/") != path.length()-1 ? path+"/" : path;
	}
	
	/**
	 * Opens a private file in MODE_PRIVATE, which replaces its earlier contents, or returns null
	 * if it cannot be opened. The caller owns the stream and must close it.
	 */
	public static OutputStream write(String filePath) {
		OutputStream os = null;
		try {
			os = activity.openFileOutput(filePath, Activity.MODE_PRIVATE);
		} catch (FileNotFoundException e) {
		}
		return os;
	}
	
	public static void writeSDCardFile(String filePath, byte[] buffer) {
		try {
			// When external storage is not mounted, nothing is written and no error is reported.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				File sdcard=Environment.getExternalStorageDirectory(); 
				File path = new File(sdcard, SDCardPath);
				if(!path.exists()) {
					// mkdirs also creates any missing parent folders named in SDCardPath.
					path.mkdirs();
				}
				File file = new File(path, filePath);
				FileOutputStream fos = new FileOutputStream(file);
				
				//写进Buffer
				try {
					fos.write(buffer);
				} finally {
					fos.close();
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads in 1024-byte chunks. On any failure it logs the trace and returns the initial empty
	 * array, so callers cannot tell a missing file from an empty one.
	 */
	public static byte[] readSDCardFile(String filePath) {
		byte[] buffer = {};
		FileInputStream fis = null;
		try {
			fis = new FileInputStream("/sdcard/"+SDCardPath+filePath);
			
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] data =new byte[1024];
			int b;
			while((b = fis.read(data)) != -1) {
				out.write(data, 0, b);
			}
			buffer = out.toByteArray();
			out.close();
			fis.close();
		}
		catch(Exception e){
			e.printStackTrace();
			if(fis != null) close(fis);
		}
		
		return buffer;
	}
	
	/**
	 * Each pair gets its own edit() and commit(), so every key is written to disk separately.
	 */
	public static void writeSharedPreferences(String path, String[] keys, String[] values) {
		SharedPreferences sp = readSharedPreferences(path);
		
		assert keys.length == values.length : "param is error!";
		for(int i=0;i<keys.length;i++) {
			sp.edit().putString(keys[i], values[i]).commit();
		}
	}
	
	//Contract Process Control Manager
	private static Vector contracts = null;
	public static Vector getContract() {
		return getContract(false);
	}
	/**
	 * The first call, or any call with isRefresh true, rebuilds the list with one ContractPeople
	 * per row of the Contacts table; each of those runs its own phone and email queries. Later
	 * calls return the same cached Vector object.
	 */
	public static Vector getContract(boolean isRefresh) {
		if(contracts != null && !isRefresh) return contracts;
		contracts = new Vector();
		ContentResolver resolver = activity.getContentResolver();                
		// 获取手机联系人                
		Cursor phones = resolver.query(ContactsContract.Contacts.CONTENT_URI,null,null,null,null);
		// 循环遍历                
		while (phones.moveToNext()) {                                 
			ContractPeople con = new ContractPeople(resolver, phones);
			contracts.add(con);
		}                
		// The contacts cursor is closed only after every ContractPeople has read its row.
		phones.close();
		return contracts;
	}
	
	
	/**
	 * Ignores a failing close, but a null stream throws NullPointerException.
	 */
	public static void close(InputStream is) {
		try {
			is.close();
		} catch (IOException e) {
		}
	}
}
