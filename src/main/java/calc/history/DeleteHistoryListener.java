/*
 * Deletes one history entry when its dialog button is clicked: the "calhistory" row with the id of
 * the adapter item at position, then that item in the list.
 */
package calc.history;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteOpenHelper;

import c.a.a.a.history.HistoryAdapter;

import swan.apps.studio.mathcamera.HistoryPage;

public class DeleteHistoryListener implements DialogInterface.OnClickListener
{
	public final HistoryPage page;
	public final int position;
	
	public DeleteHistoryListener(final HistoryPage page,final int position)
	{
		this.page = page;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
		SQLiteOpenHelper dbHelper = page.dbHelper;
		// The id is read before the list removal, which shifts later items down.
		int id = page.adapter.getItem(position).id;
		String idArg = Integer.toString(id);
		dbHelper.getWritableDatabase().delete("calhistory", "id=?", new String[]{idArg});
		HistoryAdapter adapter = page.adapter;
		adapter.history.remove(position);
		adapter.notifyDataSetChanged();		
	}
	
}
