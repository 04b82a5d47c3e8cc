/*
 * Exercises MainActivity as a keypad calculator and, with the "voice" extra, as a speech
 * calculator whose recognizer replies are faked through Robolectric. Tests compare the main and
 * secondary displays, the text-to-speech output, toasts and the rows in the calhistory table,
 * which savedCalculations reads back.
 */
package swan.apps.studio.mathcamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.speech.RecognizerIntent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import calc.history.CalcDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    static MainActivity open(boolean voice) {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("voice", voice)).setup().get();
    }

    static List<String> savedCalculations(Activity activity) {
        List<String> saved = new ArrayList<>();
        // try-with-resources closes the cursor; rows come back in whatever order the query returns
        // them, as there is no ORDER BY.
        try (Cursor cursor = new CalcDatabaseHelper(activity).getReadableDatabase().rawQuery("SELECT calculation FROM calhistory", null)) {
            while (cursor.moveToNext()) saved.add(cursor.getString(0));
        }
        return saved;
    }

    private static void press(MainActivity activity, int... ids) {
        for (int id : ids) activity.findViewById(id).performClick();
    }

    private static String shown(MainActivity activity) {
        return activity.mainDisplay.getText().toString();
    }

    /**
     * Clicks the voice button, checks that a speech-recognition request was started, and answers
     * it with RESULT_OK and the one phrase.
     */
    private static void hear(MainActivity activity, String phrase) {
        activity.btnVoice.performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        Intent reply = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(phrase)));
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, reply);
    }

    @Test
    public void keypadEvaluatesLeftToRightAndSavesWhatWasTyped() {
        MainActivity activity = open(false);
        press(activity, R.id.btn1, R.id.btn2, R.id.btn_point, R.id.btn5, R.id.btn_add, R.id.btn3, R.id.btn_equal);
        // Results show with two decimals.
        assertEquals("15.50", shown(activity));

        press(activity, R.id.btn2, R.id.btn_add, R.id.btn3, R.id.btn_mul, R.id.btn4, R.id.btn_equal);
        // Operators apply left to right: 2 + 3 gives 5, and times 4 gives 20, not 14.
        assertEquals("20.00", shown(activity));
        // Calculations are saved as typed, with spaces, not as results.
        assertEquals(Arrays.asList("12.5 + 3", "2 + 3 * 4"), savedCalculations(activity));
    }

    @Test
    public void keypadSignsClearsAndRefusesDivisionByZero() {
        MainActivity activity = open(false);
        // A leading minus signs the first number.
        press(activity, R.id.btn_sub, R.id.btn5, R.id.btn_add, R.id.btn2, R.id.btn_equal);
        assertEquals("-3.00", shown(activity));
        assertEquals(Arrays.asList("-5 + 2"), savedCalculations(activity));

        press(activity, R.id.btn_clear);
        assertEquals("", shown(activity));
        // After a result, one clear empties the display; on typed digits it removes the last one,
        // so 42 becomes 4.
        press(activity, R.id.btn4, R.id.btn2, R.id.btn_clear);
        assertEquals("4", shown(activity));
        // A long press clears both displays.
        activity.btnClear.performLongClick();
        assertEquals("", shown(activity));
        assertEquals("", activity.secondaryDisplay.getText().toString());

        // Division by zero, written 0 or 0.0, leaves the display empty.
        press(activity, R.id.btn5, R.id.btn_div, R.id.btn0, R.id.btn_equal);
        assertEquals("", shown(activity));
        press(activity, R.id.btn5, R.id.btn_div, R.id.btn0, R.id.btn_point, R.id.btn0, R.id.btn_equal);
        assertEquals("", shown(activity));
    }

    @Test
    public void speakAndBackButtonsSpeakTheMainDisplay() {
        MainActivity simple = open(false);
        press(simple, R.id.btn7);
        simple.btnSpeak.performClick();
        assertEquals("7", shadowOf(simple.tts).getLastSpokenText());

        MainActivity voice = open(true);
        hear(voice, "five plus three");
        // In voice mode the back button speaks the main display, here the result 8.
        voice.btnBack.performClick();
        assertEquals("8", shadowOf(voice.tts).getLastSpokenText());
    }

    @Test
    public void voiceRepliesAreEvaluatedAndSaved() {
        MainActivity activity = open(true);
        hear(activity, "five plus three");
        assertEquals("8", shown(activity));
        assertEquals("5 + 3", activity.secondaryDisplay.getText().toString());

        // For a percent phrase the displays swap: the main one shows the spaced calculation and
        // the secondary one the value, 40.0.
        hear(activity, "200 into 20 percent");
        assertEquals("200 * 20 %", shown(activity));
        assertEquals("40.0", activity.secondaryDisplay.getText().toString());
        assertEquals(Arrays.asList("5 + 3", "200 * 20 %"), savedCalculations(activity));

        // A phrase with no calculation shows the toast, empties the display and saves nothing.
        hear(activity, "hello");
        assertEquals("wrong input Found", ShadowToast.getTextOfLatestToast());
        assertEquals("", shown(activity));
        assertEquals(2, savedCalculations(activity).size());
    }

    @Test
    public void percentFormsTakeThePercentOfTheFirstNumber() {
        MainActivity activity = open(true);
        // For *, + and -, the second number is a percent of the first: 20% of 200 is 40, 50 + 5 is
        // 55, 50 - 5 is 45; '/' gives 25 for 50 and 200.
        assertEquals(40.0, activity.computePercent(200, 20, '*'), 0);
        assertEquals(55.0, activity.computePercent(50, 10, '+'), 0);
        assertEquals(45.0, activity.computePercent(50, 10, '-'), 0);
        assertEquals(25.0, activity.computePercent(50, 200, '/'), 0);

        hear(activity, "2.5 plus 10 percent");
        assertEquals("2.75", activity.secondaryDisplay.getText().toString());
        // The percent must follow the second number; on the first, nothing is shown.
        hear(activity, "10 percent plus 200");
        assertEquals("", shown(activity));
        // The voice path shows nothing for a divided-by percent, though computePercent accepts
        // '/'.
        hear(activity, "50 divided by 10 percent");
        assertEquals("", shown(activity));
    }
}
