/*
 * Lists every row of the calhistory table in a ListView. onCreate prepares the database through
 * CalcDatabaseHelper, reads each row into a HistoryItem and hands the list to a HistoryAdapter. A
 * long press on a row opens a confirmation dialog: its Delete button passes the activity and the
 * row position to DeleteHistoryListener, and cancel only closes the dialog. The page also carries
 * a banner ad, and its back button acts like the system back key.
 */
package swan.apps.studio.mathcamera;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import calc.history.CalcDatabaseHelper;
import calc.history.DeleteHistoryListener;
import c.a.a.a.history.HistoryAdapter;
import c.a.a.a.model.HistoryItem;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class HistoryPage extends AppCompatActivity
{
    public AdView adView;
    public Context context;
    public ArrayList<HistoryItem> history;
    public HistoryAdapter adapter;
    public ListView listView;
    public ImageView backButton;
    public CalcDatabaseHelper dbHelper;
    public HistoryPage()
    {
        this.history = new ArrayList();
        this.context = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.history_page);

        adView = new AdView(this, "BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        listView = findViewById(R.id.lshistory);
        backButton = findViewById(R.id.btnback);
        backButton.setOnClickListener(new HistoryPage.BackButtonListener());
        dbHelper = new CalcDatabaseHelper(this.context);

        // A failure here is only logged, and onCreate carries on to the query below.
        try {

            dbHelper.ensureDatabase();
            dbHelper.openDatabase();
        } catch (Exception e) {
            Log.e("DBError", e.toString());
            e.printStackTrace();
        }
        // Cleared before the query so the list holds only the rows read now.
        history.clear();
        Cursor itemIdList = dbHelper.getWritableDatabase().rawQuery("SELECT * FROM `calhistory`", null);
        Log.println(Log.ASSERT, "c", itemIdList+"--");

        if (itemIdList.moveToFirst()) {
            do {
                // Columns are read by position: the first as an int and the next two as strings,
                // following the table's column order.
                history.add(new HistoryItem(itemIdList.getInt(0), itemIdList.getString(1), itemIdList.getString(2)));
            } while (itemIdList.moveToNext());
        }
        itemIdList.close();
        this.history = history;
        Log.println(Log.ASSERT, "alhistory", history+"--");

        this.adapter = new HistoryAdapter(this.context, this.history);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemLongClickListener(new HistoryPage.ItemLongClickListener());
    }

    public class BackButtonListener implements View.OnClickListener {
        public BackButtonListener() {
        }

        @Override
        public void onClick(View v) {
            // Back is routed through onBackPressed, so this button and the system back key behave
            // the same.
            HistoryPage.this.onBackPressed();
        }
    }

    public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        public ItemLongClickListener() {
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long id) {
            // Built from the context field, which the constructor sets to the activity itself.
            AlertDialog.Builder builder = new AlertDialog.Builder(HistoryPage.this.context);
            AlertController.AlertParams params = builder.params;
            params.title = "Delete";
            params.message = "Do you want to Delete";
            DeleteHistoryListener dhl = new DeleteHistoryListener(HistoryPage.this, pos);
            params.positiveButtonText = "Delete";
            params.positiveButtonListener = dhl;
            HistoryPage.DismissListener dl = HistoryPage.this.new DismissListener();
            params.negativeButtonText = "cancel";
            params.negativeButtonListener = dl;
            builder.create().show();
            // Returning false reports the long press as not consumed.
            return false;
        }
    }

    public class DismissListener implements DialogInterface.OnClickListener {
        public DismissListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
