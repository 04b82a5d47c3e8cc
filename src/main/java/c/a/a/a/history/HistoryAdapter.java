/*
 * Supplies list rows for saved calculations from a list of HistoryItem held in memory. Each row
 * shows the expression and a date formatted from its timestamp. It also shows an answer, built by
 * passing the expression to HistoryManager.recordExpression and rewriting that text. A speak
 * button reads the recordExpression result aloud through one TextToSpeech shared by all rows. That
 * engine is set to US English once it has initialized.
 */
package c.a.a.a.history;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import calc.history.HistoryManager;
import c.a.a.a.model.HistoryItem;
import swan.apps.studio.mathcamera.R;

public class HistoryAdapter extends BaseAdapter {

    /**
     * Replaced by the list given to the constructor, which is kept by reference rather than
     * copied.
     */
    public ArrayList<HistoryItem> history = new ArrayList<>();
    public TextToSpeech tts;
    public Context context;
    public HistoryManager dbHelper;

    public class TtsInitListener implements TextToSpeech.OnInitListener {
        public TtsInitListener() {
        }

        @Override
        public void onInit(int arg0) {
            // The language can be set only once the engine is bound.
            if (arg0 == TextToSpeech.SUCCESS) tts.setLanguage(Locale.US);
        }
    }

    public HistoryAdapter(Context context, ArrayList<HistoryItem> lst) {
        this.context = context;
        this.history = lst;
        this.dbHelper = new HistoryManager(context);
        this.tts = new TextToSpeech(context, new TtsInitListener());
    }

    @Override
    public int getCount() {
        return this.history.size();
    }

    @Override
    public HistoryItem getItem(int position) {
        // Logs the item at ASSERT priority on every call before returning it.
        Log.println(Log.ASSERT, "position", this.history.get(position) + "--");
        return  this.history.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the item's stored
        // id.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final View vi;
        if (view == null) {
            // A new row is inflated only when no recycled view is passed in; a recycled row has
            // its listener and texts reset below.
            vi = LayoutInflater.from(context).inflate(R.layout.adapter_history, null);
        } else {
            vi = view;
        }
        TextView txtRes = vi.findViewById(R.id.txtcal);
        TextView txtAnswer = vi.findViewById(R.id.txtans);
        TextView txtDate = vi.findViewById(R.id.setdate);
        ImageView button = vi.findViewById(R.id.btnspeak);
        LinearLayout toffee= vi.findViewById(R.id.laymain);

        // timestamp must be a numeric string of epoch milliseconds; Long.parseLong throws
        // NumberFormatException otherwise. "dd-MMM-yyyy" gives a two-digit day, short month name
        // and four-digit year.
        Date date = new Date(Long.parseLong(this.history.get(position).timestamp));
        SimpleDateFormat dff = new SimpleDateFormat("dd-MMM-yyyy");
        String dfff=dff.format(date);
        txtDate.setText(dfff);

        // Each bind installs a new listener capturing this position. A tap while speech is still
        // playing is ignored, and QUEUE_FLUSH replaces anything queued.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HistoryAdapter.this.tts.isSpeaking()) {
                    HistoryAdapter.this.tts.speak(HistoryAdapter.this.dbHelper.recordExpression(HistoryAdapter.this.history.get(position).expression), TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });

        String expressionPlain = this.history.get(position).expression;
        txtRes.setText(expressionPlain);
        // The replacements run in order, and spaces are removed only after the one-letter markers
        // have matched. For example, "s 30" becomes "sin(30" and "l 2" becomes "log(2". "NaN" is
        // shown as "Undefined".
        txtAnswer.setText(dbHelper.recordExpression(expressionPlain).replace("/", "/").replace("*", "*").replace("-", "-").replace("n ", "ln(").replace("l ", "log(").replace("\u00e2\u02c6\u0161 ", "\u00e2\u02c6\u0161(").replace("s ", "sin(").replace("c ", "cos(").replace("t ", "tan(").replace(" ", "").replace("\u00e2\u02c6\u017e", "Infinity").replace("NaN", "Undefined"));
        return vi;
    }
}
