/*
 * Checks the history screen against rows saved through MainActivity's database: each row's
 * calculation, its computed answer, its date, the speak button, and deletion by long press.
 * openWith saves the rows first and only then opens HistoryPage, so the list is built from them.
 */
package swan.apps.studio.mathcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryPageTest {

    /**
     * A fixed millisecond timestamp, which saveHistory receives as a decimal string.
     */
    private static final long SAVED_AT = 1_700_000_000_000L;

    private static HistoryPage openWith(String... calculations) {
        MainActivity calculator = CalculatorTest.open(false);
        for (String calculation : calculations) calculator.database.saveHistory(String.valueOf(SAVED_AT), calculation);
        return Robolectric.buildActivity(HistoryPage.class).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static AlertDialog longPress(HistoryPage page, int position) {
        ListView list = page.findViewById(R.id.lshistory);
        // The listener is called directly, with a null row view and the position as id, so no
        // layout is needed.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Do you want to Delete", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void savedLinesShowWithTheirAnswerAndDate() {
        HistoryPage page = openWith("5 + 3", "5 / 0", "5 +");
        ListView list = page.findViewById(R.id.lshistory);
        assertEquals(3, list.getAdapter().getCount());

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("5 + 3", text(row, R.id.txtcal));
        // The answer is worked out for display; text that cannot be evaluated, such as "5 / 0" or
        // "5 +", shows an empty answer.
        assertEquals("8", text(row, R.id.txtans));
        // The expected date is formatted with the same pattern in the default zone and locale, so
        // the check holds wherever the test runs.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date(SAVED_AT)), text(row, R.id.setdate));
        assertEquals("", text(list.getAdapter().getView(1, null, list), R.id.txtans));
        assertEquals("", text(list.getAdapter().getView(2, null, list), R.id.txtans));

        row.findViewById(R.id.btnspeak).performClick();
        // The row's speak button speaks its answer.
        assertEquals("8", shadowOf(page.adapter.tts).getLastSpokenText());
    }

    @Test
    public void longPressDeletesTheRowOrKeepsItOnCancel() {
        HistoryPage page = openWith("1 + 1", "2 + 2");

        AlertDialog dialog = longPress(page, 0);
        // Cancel closes the dialog and keeps both rows.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(2, page.adapter.getCount());

        // Confirming removes the row from both the adapter and the table, leaving "2 + 2".
        longPress(page, 0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.adapter.getCount());
        assertEquals("2 + 2", page.adapter.getItem(0).expression);
        assertEquals(Arrays.asList("2 + 2"), CalculatorTest.savedCalculations(page));
    }
}
