/*
 * Keeps a SQLite file named by DB_NAME in the app's databases folder, seeded from the bundled
 * "mydbcal" asset when no readable copy is there. ensureDatabase probes the file read-only and, on
 * failure, lets the helper create it, closes it, and then overwrites it with the asset bytes.
 * openDatabase then holds a read-only handle in the database field, while saveHistory writes
 * "calhistory" rows through the helper's own writable connection. dbPath is static and set only in
 * the constructor, so a helper must be built before the path is used.
 */
package calc.history;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressLint("WrongConstant")
public class CalcDatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * Used only to reach the app's assets during the copy.
	 */
	public final Context context;	
		
    public static String dbPath;	        		
    private static final String DB_NAME = "mydbcal";		
		
	/**
	 * Set by ensureDatabase, which closes it at once, and by openDatabase, which leaves a
	 * read-only handle open here.
	 */
	public SQLiteDatabase database;
	
	public void ensureDatabase()
	{
		boolean f = false;
		SQLiteDatabase lDB = null;
		try{
			String myPathappss = dbPath + DB_NAME;
			// Without a create flag, a missing or unreadable file makes this throw; the exception
			// is swallowed, so lDB stays null and marks the file as absent.
			lDB = SQLiteDatabase.openDatabase(myPathappss, null, SQLiteDatabase.OPEN_READONLY);
		}catch(SQLiteException e)	{}
		
		
		// The probe handle only tests that the file opens, so it is closed right away.
		if(lDB != null) lDB.close();
		f = lDB != null ? true : false;
		if (f==false) {			
			// Lets the helper create the databases folder and an empty file, then closes both
			// connections so the copy writes to a file nobody holds open.
			database = this.getReadableDatabase();						
			if (database != null) {				
			    if (database.isOpen()) database.close();	                
			}
			this.close();
			try {				
				//Copy db
				copyDatabaseFromAssets();				
			} catch (Exception e) {	
				Log.println(Log.ASSERT, "vv", e.getMessage()+"--");				
				// The copy catches its own IOExceptions, so only other exceptions reach here and
				// become an Error.
				throw new Error("Error copying database");	            
			}			
		}		
	}
	
	
	/* --- Constructor --- */
    public CalcDatabaseHelper(Context context) 
    {
    	// Version stays 1, so onUpgrade is not called, and onCreate makes no tables: calhistory
    	// has to come from the copied asset.
    	super(context, DB_NAME, null, 1);
    	this.context = context;
    	
    	// Static, so every instance shares the path set by the last constructor: the folder where
    	// the helper itself keeps the file, e.g. "/data/data/<package>/databases/".
    	dbPath = context.getDatabasePath(DB_NAME).getParent() + "/";
    	
    	Log.e("Path of Db :", dbPath);
	} 	
    
        
    
	@Override
	public void onCreate(final SQLiteDatabase db) {
		
	}	
	
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	
	/**
	 * Returns true only for a positive row id; insert gives -1 on failure, so a rejected row
	 * returns false.
	 */
	public boolean saveHistory(final String time,final String calculation){
	   SQLiteDatabase db = this.getWritableDatabase();
	   ContentValues values = new ContentValues();       	   
	   values.put("time", time);
	   values.put("calculation", calculation);
	   
	   boolean success = false;
	   
	   long recordID = db.insert("calhistory", null, values);
	   if(recordID>0) success = true;
	   
	   
	   return success;
	}
	
			    
	
    /**
     * Streams the asset into dbPath + DB_NAME, replacing any file there; an IOException is printed
     * and swallowed, so callers see no failure.
     */
    public final void copyDatabaseFromAssets() {

        Log.i("Database", "New database is being copied to device!");

        byte[] buffer = new byte[1024];

        OutputStream myOutput = null;

        int length;

        InputStream myInput = null;

        try {

            myInput = context.getAssets().open("mydbcal");

            myOutput = new FileOutputStream(dbPath + DB_NAME);

            // a failed copy pass is logged and ends the copy
            while (true) {

                // Runs once: it either returns after a full copy or rethrows to the outer catch.
                try {

                    // read gives -1 at the end; a 2500-byte asset is written as 1024, 1024, then
                    // 452 bytes.
                    while((length = myInput.read(buffer))>0){

                        myOutput.write(buffer,0,length);

                    }

                    myOutput.close();

                    myOutput.flush();

                    myInput.close();

                    Log.i("Database", "New database has been copied to device!");

                    return;

                } catch (IOException e) {

                    Log.println(Log.ASSERT, "aa", e.getMessage()+"--");

                    throw e;

                }

            }
        } catch (IOException e) {

            e.printStackTrace();

        } finally {

            // Both streams are released whether the copy ended or failed.
            try {
                if (myInput != null) myInput.close();
                if (myOutput != null) myOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }
	

     /**
      * Closes the helper's cached connection, then opens the file read-only; any failure, such as
      * a missing file, becomes a RuntimeException.
      */
     public void openDatabase() 
     {        
		 this.close();
	     try {
	    	 
	    	 String myPathappss = dbPath + DB_NAME;
	    	 database = SQLiteDatabase.openDatabase(myPathappss, null, SQLiteDatabase.OPEN_READONLY);
	    	 Log.println(Log.ASSERT, "myDataBase", database+"--");
		     return;
	     	}catch(Exception e) {
		    	 Log.println(Log.ASSERT, "e-jjj", e.getMessage()+"--");
	    		 throw new RuntimeException(e);
	     }	     
    }

     
        
}
