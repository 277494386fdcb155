/*
 * Caches API responses as JSON text in a SQLite table keyed by request URL: putCachedJson inserts
 * or overwrites the row for a URL and getCachedJson reads it back. Each call opens the database
 * and closes it in its finally block, and failures are swallowed, so a caller sees null or nothing
 * rather than an exception.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ApiCacheDbHelper extends SQLiteOpenHelper {

	public ApiCacheDbHelper(Context context, String dbName) {
		// Schema version 1; raising it makes SQLiteOpenHelper run onUpgrade on existing databases.
		super(context, dbName, null, 1);
	}
	public final String getCachedJson(String url)
	{
		Cursor cursor = null;
		SQLiteDatabase db = null;
		String jsonResult = null;
		try
		{
			db = getWritableDatabase();
			// Sorting by id puts the earliest-inserted row for the URL first, which is the one
			// returned if duplicates exist.
			cursor = db.query ("api_cache", new String[]{"api_json_result"}, 
								"api_url=?",
									new String[]{url}, null, null, "id");
			if(cursor != null)
			{
				if(cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					// The finally block still runs after this return, closing the cursor and
					// database once the string has been read.
					return cursor.getString(cursor.getColumnIndex("api_json_result"));
				}
			}
		}
		catch (Exception e) 
		{
			try
			{
				if(cursor != null)
					cursor.close();
				if(db != null)
					db.close();
			}
			catch(Exception e1)
			{
			}
			cursor = null;
			db = null;
			jsonResult = null;
			return null;
		}
		finally
		{
			try
			{
				if(cursor != null)
					cursor.close();
				if(db != null)
					db.close();
			}
			catch(Exception e1)
			{
				;
			}
		}
		return jsonResult;	
	}
	public final void putCachedJson(String url, String jsonString)
	{
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try
		{
			db = getWritableDatabase();
			ContentValues values = new ContentValues();
			cursor = db.query ("api_cache", new String[]{"id"}, 
									"api_url=?",
									new String[]{url}, null, null, null);
			int row = 0;
			values.put("api_json_result", jsonString);
			// Zero matches means a new row with the URL is inserted; otherwise the first match is
			// updated by its id, so repeated puts for one URL reuse its existing row.
			row = cursor.getCount();
			if(row == 0)
			{
				values.put("api_url", url);
				db.insert("api_cache", null, values);
				cursor.close();
			}
			else
			{
				cursor.moveToFirst();
				db.update("api_cache", values, "id=" + (cursor.getInt(cursor.getColumnIndex("id"))), null);
				cursor.close();
			}
			
		}
		catch (Exception e) 
		{
		}
		finally
		{
			try
			{
				if(cursor != null)
					cursor.close();
				if(db != null)
					db.close();
			}
			catch(Exception e1)
			{

			}
		}
	}

	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS api_cache (id INTEGER PRIMARY KEY AUTOINCREMENT, api_url TEXT, api_json_result TEXT);");
	}

	/**
	 * Copies all rows into a temporary table, recreates api_cache and copies them back; INSERT ...
	 * SELECT * needs both tables to have the same three columns in the same order.
	 */
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    db.execSQL("CREATE TABLE temp_api_cache AS SELECT * FROM api_cache;");

	    db.execSQL("DROP TABLE IF EXISTS api_cache;");

	    db.execSQL("CREATE TABLE api_cache (id INTEGER PRIMARY KEY AUTOINCREMENT, api_url TEXT, api_json_result TEXT);");

	    db.execSQL("INSERT INTO api_cache SELECT * FROM temp_api_cache;");

	    db.execSQL("DROP TABLE IF EXISTS temp_api_cache;");
	}
}
