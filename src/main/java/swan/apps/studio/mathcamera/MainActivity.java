/*
 * A calculator screen that takes input from keypad buttons or from speech. Key presses go through
 * onClick, which maps each button to a symbol, sends operators to pressOperator and sends = to
 * calculateResult. These share currentInput, historyBuffer, the pending operand and operator, and
 * the flags canAddPoint, signPending, operatorPending and inputState. Speech goes out through
 * startVoiceInput and comes back in onActivityResult, which rewrites misheard words as digits and
 * operators, then hands plain expressions to the HistoryManager or evaluates percent forms with
 * computePercent. onCreate must run first, since it binds the views and creates the database,
 * speech engine and HistoryManager that the handlers use.
 */
package swan.apps.studio.mathcamera;

import support.ui.layout.LayoutScaler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import calc.history.CalcDatabaseHelper;
import calc.history.HistoryManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * The activity itself is the click listener for the digit, operator, point, equal and clear
 * buttons, while the speak, back and voice buttons and the long press on clear use the inner
 * listener classes.
 */
@SuppressLint("WrongConstant")
public class MainActivity extends Activity implements View.OnClickListener {
    // Words the speech recognizer commonly returns in place of numbers and operators
    public ArrayList<String> fiveWords=new ArrayList<>(Arrays.asList("pi","fi","spy","sigh","sai","high","five","fight","i","sai"));
    public ArrayList<String> oneWords=new ArrayList<>(Arrays.asList("want","won"));
    public ArrayList<String> twoWords=new ArrayList<>(Arrays.asList("to","two","too","shoe","shoes","who"));
    public ArrayList<String> threeWords=new ArrayList<>(Arrays.asList("three","tree","free","sri","re"));
    public ArrayList<String> fourWords=new ArrayList<>(Arrays.asList("for","four","her","far","or"));
    public ArrayList<String> eightWords=new ArrayList<>(Arrays.asList("ate","wait","eight"));
    public ArrayList<String> sixWords=new ArrayList<>(Arrays.asList("sex","six","fix","fax","sucks","thicks"));
    public ArrayList<String> tenWords=new ArrayList<>(Arrays.asList("n","ten","dan","Van","ben","and","pen","can"));
    /**
     * These lists turn a word into zeros, not into a multiplier, so "2 hundred" becomes "2 00";
     * the lakh, million and billion replacements below also join their zeros to the number before
     * them.
     */
    public ArrayList<String> hundredWords=new ArrayList<>(Arrays.asList("hundred","Android"));
    public ArrayList<String> thousandWords=new ArrayList<>(Arrays.asList("thousand","Heusen"));
    public ArrayList<String> lakhWords=new ArrayList<>(Arrays.asList("lac","lacs","lex","lakhs","likes","lake","luck","x","lap","lab","lock","lakh"));
    public ArrayList<String> millionWords=new ArrayList<>(Arrays.asList("million","crore"));
    public ArrayList<String> billionWords=new ArrayList<>(Arrays.asList("billion"));
    public ArrayList<String> plusWords=new ArrayList<>(Arrays.asList("plus", "place", "press", "ps2", "phase", "less", "bless", "pulse","flush","flash"));
    public ArrayList<String> minusWords=new ArrayList<>(Arrays.asList("minus"));
    /**
     * "x" is also in lakhWords, but the multiply check runs first in the replacement loop, so "x"
     * becomes "*" before the lakh check sees it.
     */
    public ArrayList<String> multiplyWords=new ArrayList<>(Arrays.asList("into","multiply","multiplication","multiplied","x","X","times","time","*","by","byte","buy"));
    public ArrayList<String> divideWords=new ArrayList<>(Arrays.asList("divided","of","/*","wide","divide","device"));
    public ArrayList<String> percentWords=new ArrayList<>(Arrays.asList("%","percent","percentage","version","person"));
    public ArrayList<String> thirtyWords=new ArrayList<>(Arrays.asList("Turkey","thirty"));
    /**
     * Set by the percent branches of onActivityResult; recognizedText holds the rewritten speech
     * that those branches put back on the main display.
     */
    public String expression,recognizedText,resultText,rightOperandText;
    /**
     * onActivityResult acts only on results that come back with this request code.
     */
    public int SPEECH_REQUEST_CODE = 100;
    public ImageView btnClear, btnSpeak, btnBack, btnVoice, btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnAdd, btnSub, btnMul, btnDiv, btnPoint, btnEqual;
    public TextView mainDisplay;
    public TextView secondaryDisplay;
    /**
     * canAddPoint turns false once the current number has a point; signPending is true after a
     * leading minus or a result, so the next minus acts as an operator; operatorPending is true
     * between an operator press and the evaluation that uses it.
     */
    public boolean canAddPoint = true, signPending = false, operatorPending = false;
    /**
     * 0 at start and after =, 1 once a digit or sign is typed; while it is 0 the next digit or
     * leading minus replaces historyBuffer instead of extending it.
     */
    public int inputState = 0;
    /**
     * pendingOperand holds the last result as text, so an operator pressed right after a result
     * uses it as the first operand; pendingOperator holds "+", "-", "*" or "/" until the
     * evaluation that consumes it.
     */
    public String pendingOperand = null, pendingOperator = null;
    /**
     * firstOperand is parsed by pressOperator when an operator is taken; secondOperand is parsed
     * from currentInput inside calculateResult.
     */
    public BigDecimal firstOperand, secondOperand;
    public Context context;
    /**
     * Every keypad result is rounded HALF_UP to this many digits after the point.
     */
    public int decimalScale = 2;
    /**
     * The whole expression as typed, with spaces around operators such as "12 + 3"; it is shown in
     * secondaryDisplay and saved to the database on =.
     */
    public StringBuffer historyBuffer = new StringBuffer("");
    /**
     * The number being typed, possibly starting with "-"; pressOperator and calculateResult empty
     * it once they have parsed it.
     */
    public StringBuffer currentInput = new StringBuffer("");
    public TextToSpeech tts;
    public CalcDatabaseHelper database;
    public HistoryManager messageWriter;

    /**
     * Used for btnBack, which is shown in voice mode; btnSpeak does the same through
     * SpeakClickListener in the other mode.
     */
    public class BackSpeakClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            speakResult();
        }
    }

    public class VoiceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startVoiceInput(v);
        }
    }

    /**
     * Resets the displays and the typing state; returning true consumes the long press, so the
     * short-click backspace in onClick does not also run. firstOperand and inputState keep their
     * values.
     */
    public class ClearLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            mainDisplay.setText("");
            historyBuffer = new StringBuffer("");
            secondaryDisplay.setText("");
            currentInput = new StringBuffer("");
            canAddPoint = true;
            operatorPending = false;
            signPending = false;
            pendingOperator = null;
            pendingOperand = null;
            return true;
        }
    }

    public class SpeakClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            speakResult();
        }
    }

    /**
     * Logs the init status and sets the language once the engine is bound.
     */
    public class TtsInitListener implements TextToSpeech.OnInitListener {
        @Override
        public void onInit(int status) {
            Log.e("TTS Init", status + "");
            if (status == TextToSpeech.SUCCESS) tts.setLanguage(Locale.US);
        }
    }

    @Override
    public void onClick(View view) {
        String btnVal;
        // Every view registered with this listener is an ImageView, so the cast holds; btn_clear
        // maps to null because its case below never reads btnVal.
        switch (((ImageView) view).getId()) {
            case R.id.btn1:
                btnVal = "1";
                break;
            case R.id.btn2:
                btnVal = "2";
                break;
            case R.id.btn3:
                btnVal = "3";
                break;
            case R.id.btn4:
                btnVal = "4";
                break;
            case R.id.btn5:
                btnVal = "5";
                break;
            case R.id.btn6:
                btnVal = "6";
                break;
            case R.id.btn7:
                btnVal = "7";
                break;
            case R.id.btn8:
                btnVal = "8";
                break;
            case R.id.btn9:
                btnVal = "9";
                break;
            case R.id.btn0:
                btnVal = "0";
                break;
            case R.id.btn_add:
                btnVal = "+";
                break;
            case R.id.btn_sub:
                btnVal = "-";
                break;
            case R.id.btn_mul:
                btnVal = "*";
                break;
            case R.id.btn_div:
                btnVal = "/";
                break;
            case R.id.btn_equal:
                btnVal = "=";
                break;
            case R.id.btn_point:
                btnVal = ".";
                break;
            default:
                btnVal = null;
        }
        // The second switch dispatches on the same id, using the symbol chosen above.
        switch (view.getId()) {
            case R.id.btn_add:
            case R.id.btn_div:
            case R.id.btn_mul:
                pressOperator(btnVal);
                break;
            // With typed input, clear acts as backspace on both currentInput and historyBuffer;
            // with none, it clears the whole line.
            case R.id.btn_clear:
                if (currentInput.length() > 0) {
                    // Deleting a point lets the number take a point again, e.g. "3." back to "3".
                    if (!canAddPoint && String.valueOf(currentInput.charAt(currentInput.length() - 1)).equals(".")) {
                        canAddPoint = true;
                    }
                    currentInput.deleteCharAt(currentInput.length() - 1);
                    if (historyBuffer.length() > 0) {
                        historyBuffer.deleteCharAt(historyBuffer.length() - 1);
                    }
                    // Once the input is empty, a minus may again start a negative number.
                    if (currentInput.toString().equals("")) {
                        signPending = false;
                    }
                    refreshHistoryView();
                    mainDisplay.setText(currentInput.toString());
                } else {
                    mainDisplay.setText("");
                    historyBuffer = new StringBuffer("");
                    refreshHistoryView();
                    pendingOperand = null;
                    currentInput = new StringBuffer("");
                    canAddPoint = true;
                    signPending = false;
                }
                // Cleared in both paths, so = and the next operator skip calculateResult until
                // pressOperator sets operatorPending again.
                operatorPending = false;
                break;
            case R.id.btn_equal:
                inputState = 0;
                // Evaluates only when an operator is set, a second number has been typed and
                // operatorPending is true; pressing = after "12 +" does nothing.
                if (pendingOperator != null && !currentInput.toString().equals("") && operatorPending) {
                    calculateResult();
                    // "12 + 3" splits on spaces into three parts and is saved, keyed by the
                    // current time in milliseconds; a lone number such as "15" has one part and is
                    // not saved.
                    if (String.valueOf(historyBuffer).split(" ").length > 2
                    ) {
                        String saveVal = String.valueOf(historyBuffer);
                        Log.e("SavedData", saveVal);
                        boolean dbsaved = database.saveHistory(String.valueOf(System.currentTimeMillis()), saveVal);
                        Log.e("DbAdd", dbsaved + "");
                    }
                    // The history restarts from the displayed result, e.g. "15.00", so a following
                    // operator extends it; after a division by zero the display is empty and so is
                    // the history.
                    historyBuffer = new StringBuffer("");
                    historyBuffer.append(mainDisplay.getText().toString());
                    refreshHistoryView();
                }
                break;
            case R.id.btn_point:
                // A point needs at least one character before it and is accepted once per number.
                if (!currentInput.toString().equals("") && canAddPoint) {
                    currentInput.append(".");
                    historyBuffer.append(".");
                    mainDisplay.setText(currentInput.toString());
                    refreshHistoryView();
                    canAddPoint = false;
                }
                break;
            case R.id.btn_sub:
                // A leading minus starts a negative number instead of acting as an operator
                if (!signPending && currentInput.toString().equals("")) {
                    currentInput.append("-");
                    mainDisplay.setText(currentInput.toString());
                    // Like a digit, the sign starts a fresh history line after a result.
                    if (inputState == 0) historyBuffer = new StringBuffer("");
                    inputState = 1;
                    historyBuffer.append("-");
                    refreshHistoryView();
                    signPending = true;
                    break;
                }
                // Otherwise minus is an operator, for example right after a result, since
                // calculateResult sets signPending.
                pressOperator(btnVal);
                break;
            default:
                // When inputState is 0, the next digit starts a fresh history line. The = press
                // sets it to 0.
                if (inputState == 0) historyBuffer = new StringBuffer("");
                inputState = 1;
                // Only digit buttons arrive here, since every other view wired to this listener
                // has its own case.
                historyBuffer.append(btnVal);
                currentInput.append(btnVal);
                mainDisplay.setText(currentInput.toString());
                refreshHistoryView();
        }
    }
    /**
     * Takes an operator: evaluates any waiting operation, then stores the first operand from the
     * typed number or from the last result, and records the operator in the history and display.
     */
    public final void pressOperator(String operator) {
        // Chaining: for "2 + 3 *" the sum is computed first; calculateResult leaves "5.00" in
        // pendingOperand and empties currentInput, so the else-branch below takes 5.00 as the
        // first operand.
        if (pendingOperator != null && !currentInput.toString().equals("") && operatorPending) {
            mainDisplay.setText(currentInput.toString());
            calculateResult();
        }
        pendingOperator = operator;
        // A lone "-" is a sign with no digits and cannot be parsed as a number.
        if (currentInput.toString().length() > 0 && !currentInput.toString().equals("-")) {
            firstOperand = new BigDecimal(currentInput.toString());
            historyBuffer.append(" " + pendingOperator + " ");
            // The operator is appended only so the display reads e.g. "12+"; currentInput is
            // emptied right after for the second number.
            currentInput.append(pendingOperator);
            mainDisplay.setText(currentInput.toString());
            refreshHistoryView();
            currentInput = new StringBuffer("");
            pendingOperand = null;
            operatorPending = true;
            signPending = false;
        } else if (pendingOperand != null) {
            firstOperand = new BigDecimal(pendingOperand);
            pendingOperand += pendingOperator;
            mainDisplay.setText(pendingOperand);
            historyBuffer.append(" " + pendingOperator + " ");
            refreshHistoryView();
            pendingOperand = null;
            operatorPending = true;
            signPending = false;
        }
        // The next number starts fresh and may take a point.
        canAddPoint = true;
    }

    public final void calculateResult() {
        // A lone minus has no digits, so nothing is computed and all state stays as it was.
        if (currentInput.toString().equals("-")) {
            return;
        }
        secondOperand = new BigDecimal(currentInput.toString());
        BigDecimal result = null;
        if (pendingOperator.equals("+")) {
            result = this.firstOperand.add(this.secondOperand);
        }
        if (pendingOperator.equals("-")) {
            result = this.firstOperand.subtract(this.secondOperand);
        }
        if (pendingOperator.equals("*")) {
            result = this.firstOperand.multiply(this.secondOperand);
        }
        if (pendingOperator.equals("/")) {
            // Dividing by zero, in any scale such as 0.0, produces no result. The input and pending
            // operator are cleared, and firstOperand is left as it was.
            if (this.secondOperand.compareTo(BigDecimal.ZERO) == 0) {
                mainDisplay.setText("");
                currentInput = new StringBuffer("");
                pendingOperator = null;
                operatorPending = false;
                canAddPoint = true;
                return;
            }
            // Division is rounded at decimalScale, e.g. 2 / 3 gives 0.67.
            result = this.firstOperand.divide(this.secondOperand, this.decimalScale, BigDecimal.ROUND_HALF_UP);
        }
        // Every result is rescaled to decimalScale, e.g. 2 + 3 gives 5.00 and 1.005 * 1 gives
        // 1.01.
        result = result.divide(new BigDecimal(1), this.decimalScale, BigDecimal.ROUND_HALF_UP);
        pendingOperand = String.valueOf(result);
        // With scale 2 the text always has a point and two digits after it, e.g. "5.00" splits
        // into "5" and "00", so vals[1] exists.
        String[] vals = pendingOperand.split("\\.");
        if (vals[1].equals("0")) pendingOperand = vals[0];
        mainDisplay.setText(pendingOperand);
        currentInput = new StringBuffer("");
        canAddPoint = true;
        operatorPending = false;
        pendingOperator = null;
        // A minus pressed next subtracts from this result instead of starting a negative number.
        signPending = true;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful speech result with data; cancelled or failed recognition
        // changes nothing.
        if (requestCode == SPEECH_REQUEST_CODE && resultCode == RESULT_OK && null != data) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String s;
            // Only the recognizer's first hypothesis is used.
            s=result.get(0);
            Log.e("Original",s);
            // The text is split on single spaces and each word is checked against every list,
            // rewriting s as it goes.
            ArrayList<String> myValues=new ArrayList<>(Arrays.asList(s.split(" ")));
            for (int aa = 0; aa < myValues.size(); aa++) {
                // String.replace swaps every occurrence of the word's text in s, including inside
                // other words, and later checks see earlier changes; e.g. "want plus to" becomes
                // "1 + 2".
                if (oneWords.contains(myValues.get(aa))) {
                    s=s.replace(myValues.get(aa),"1");
                }
                if (twoWords.contains(myValues.get(aa))) {
                    s=s.replace(myValues.get(aa),"2");
                }
                if (threeWords.contains(myValues.get(aa))) {
                    s=s.replace(myValues.get(aa),"3");
                }
                if (fourWords.contains(myValues.get(aa))) {
                    s=s.replace(myValues.get(aa),"4");
                }
                if (fiveWords.contains(myValues.get(aa))) {
                    s=s.replace(myValues.get(aa),"5");
                }
                if (sixWords.contains(myValues.get(aa))) {
                    s=s.replace(myValues.get(aa),"6");
                }
                if (eightWords.contains(myValues.get(aa))) {
                    s=s.replace(myValues.get(aa),"8");
                }
                if (tenWords.contains(myValues.get(aa))) {

                    s=s.replace(myValues.get(aa),"10");
                }
                if (plusWords.contains(myValues.get(aa))) {
                    s=s.replace(myValues.get(aa),"+");
                }
                if (minusWords.contains(myValues.get(aa))) {
                    s=s.replace(myValues.get(aa),"-");
                }
                if (multiplyWords.contains(myValues.get(aa))) {
                    s=s.replace(myValues.get(aa),"*");
                }
                if (divideWords.contains(myValues.get(aa))) {
                    s=s.replace(myValues.get(aa),"/");
                }
                if (hundredWords.contains(myValues.get(aa))) {

                    s=s.replace(myValues.get(aa),"00");
                }
                if (thousandWords.contains(myValues.get(aa))) {
                    s=s.replace(myValues.get(aa),"000");
                }
                if (lakhWords.contains(myValues.get(aa))) {

                    s=s.replace(myValues.get(aa)," 00000");
                    // The regex drops two spaces that sit between word boundaries, joining the
                    // zeros to the number: "5 lakh" becomes "5  00000", then "500000".
                    s = s.replaceAll("\\s*\\b  \\b\\s*", "");
                }
                if (millionWords.contains(myValues.get(aa))) {
                    // Same joining as for lakh: "2 crore" becomes "2  0000000", then "20000000".
                    s=s.replace(myValues.get(aa)," 0000000");
                    s = s.replaceAll("\\s*\\b  \\b\\s*", "");
                }
                if (billionWords.contains(myValues.get(aa))) {

                   s=s.replace(myValues.get(aa)," 000000000");
                    s = s.replaceAll("\\s*\\b  \\b\\s*", "");
                }
                if (thirtyWords.contains(myValues.get(aa))) {

                    s=s.replace(myValues.get(aa),"30");

                }
                if (percentWords.contains(myValues.get(aa))) {

                    s=s.replace(myValues.get(aa),"%");

                }



            }
            Log.e("StoWord",s);
            // Any letter left means some word matched no list, so only a toast is shown and
            // nothing is evaluated or saved.
            if (s.matches(".*[a-zA-Z]+.*")) {
                Toast.makeText(MainActivity.this, "wrong input Found", Toast.LENGTH_SHORT).show();
            }else {
                // Voice results are used only while the main display is empty; otherwise they are
                // dropped without a message. The text is saved, keyed by the current time, before
                // evaluation.
                if (mainDisplay.length() == 0) {
                    secondaryDisplay.setText(s);
                    Log.e("DBadd", database.saveHistory(String.valueOf(System.currentTimeMillis()), s) + "");
                    recognizedText = s;
                    // Text without % goes whole to the HistoryManager; percent forms are evaluated
                    // here instead.
                    if (!s.contains("%")) {
                        messageWriter.loadExpression(s);
                    } else {
                        // Without "*", the branches test "+", then "-", then "/"; "-50+10%"
                        // contains both signs and takes the + branch with left operand "-50",
                        // giving -55.0.
                        if (!s.contains("*")) {
                            if (s.contains("+")) {
                                // The operator must occur exactly once, otherwise nothing is
                                // shown; "5+5+10%" produces no result.
                                if (countChar('+', s) == 1) {
                                    // Whitespace is removed first, so "50 + 10 %" becomes "50+10%"
                                    // with left "50" and right "10".
                                    expression = s.replaceAll("\\s", "");
                                    String leftOperandText = expression.substring(0, expression.indexOf('+'));
                                    rightOperandText = expression.substring(expression.indexOf("+") + 1, Math.max(expression.indexOf("+") + 1, expression.indexOf("%")));
                                    if (leftOperandText.matches(OPERAND) && rightOperandText.matches(OPERAND)) {
                                        double left_value = Double.valueOf(leftOperandText);
                                        double right_value = Double.valueOf(rightOperandText);
                                        leftValue = left_value;
                                        rightValue = right_value;
                                        double res = computePercent(leftValue, rightValue, '+');
                                        resultText = String.valueOf(res);
                                        // The result goes to the HistoryManager and the recognized
                                        // text to the main display.
                                        messageWriter.showResult(resultText.toString());
                                        mainDisplay.setText(recognizedText);

                                    } else {
                                        messageWriter.loadExpression("Error...");
                                    }
                                }

                            } else if (s.contains("-")) {
                                // A leading minus is counted too, so "-50-10%" has two and yields
                                // nothing, while "50-10%" gives 45.0.
                                if (countChar('-', s) == 1) {
                                    expression = s.replaceAll("\\s", "");
                                    String leftOperandText = expression.substring(0, expression.indexOf('-'));
                                    rightOperandText = expression.substring(expression.indexOf("-") + 1, Math.max(expression.indexOf("-") + 1, expression.indexOf("%")));
                                    if (leftOperandText.matches(OPERAND) && rightOperandText.matches(OPERAND)) {
                                        double left_value = Double.valueOf(leftOperandText);
                                        double right_value = Double.valueOf(rightOperandText);
                                        leftValue = left_value;
                                        rightValue = right_value;
                                        double res = computePercent(leftValue, rightValue, '-');
                                        resultText = String.valueOf(res);
                                        messageWriter.showResult(resultText.toString());
                                        mainDisplay.setText(recognizedText);
                                    } else {
                                        messageWriter.loadExpression("Error...");
                                    }
                                }

                            } else if (s.contains("/")) {
                                // "50/20%" gives 250.0; this branch passes the value to showResult
                                // but leaves mainDisplay and resultText unchanged.
                                if (countChar('/', s) == 1) {
                                    expression = s.replaceAll("\\s", "");
                                    String leftOperandText = expression.substring(0, expression.indexOf('/'));
                                    rightOperandText = expression.substring(expression.indexOf("/") + 1, Math.max(expression.indexOf("/") + 1, expression.indexOf("%")));
                                    if (leftOperandText.matches(OPERAND) && rightOperandText.matches(OPERAND)) {
                                        double left_value = Double.valueOf(leftOperandText);
                                        double right_value = Double.valueOf(rightOperandText);
                                        leftValue = left_value;
                                        rightValue = right_value;
                                        double str = computePercent(leftValue, rightValue, '/');
                                        messageWriter.showResult(str + "");
                                    } else {
                                        messageWriter.loadExpression("Error...");
                                    }
                                }
                            }
                        } else {
                            // The percent form is split as left operand, operator, right operand,
                            // then %. For example, "200*10%" gives left "200" and right "10". The
                            // operator must appear exactly once; a % before it leaves the right
                            // operand empty.
                            if (countChar('*', s) == 1) {
                                expression = s.replaceAll("\\s", "");
                                String leftOperandText = expression.substring(0, expression.indexOf('*'));
                                rightOperandText = expression.substring(expression.indexOf("*") + 1, Math.max(expression.indexOf("*") + 1, expression.indexOf("%")));

                                if (leftOperandText.matches(OPERAND) && rightOperandText.matches(OPERAND)) {
                                    // Both sides are numbers, decimals included.
                                    double left_value = Double.valueOf(leftOperandText);
                                    double right_value = Double.valueOf(rightOperandText);
                                    leftValue = left_value;
                                    rightValue = right_value;
                                    Log.e("p_num", String.valueOf(leftValue));
                                    Log.e("p_val", String.valueOf(rightValue));
                                    // For "200*10%" this gives 20.0, logged and then shown through
                                    // the HistoryManager.
                                    double str1 = computePercent(leftValue, rightValue, '*');
                                    resultText = String.valueOf(str1);
                                    Log.e("str1", resultText);
                                    messageWriter.showResult(resultText.toString());
                                    mainDisplay.setText(recognizedText);
                                } else {
                                    messageWriter.loadExpression("Error...");
                                }
                            }
                        }
                    }
                }
            }

        }
    }
    /**
     * The last operands parsed by a percent branch of onActivityResult.
     */
    public double leftValue, rightValue;
    // An operand of the percent forms: digits with an optional sign and decimal part.
    public static final String OPERAND = "-?\\d*\\.?\\d+";

    // Counts occurrences of a character; occurrences inside a closed quoted section are discarded
    public static int countChar(char character, String string) {
        int occurrences = 0 ;
        boolean omit = false ;
        int quotedOccurrences = 0 ;
        int length = string.length() ;
        char character1 = 'a' ;
        // Characters between a pair of double quotes are tallied separately and discarded when the
        // closing quote arrives; speech text has no quotes, so there this is a plain count.
        for(int i = 0 ; i < length ; i++) {
            character1 = string.charAt(i) ;
            // At the last character, matches inside a quote that never closed are added back, and
            // the character itself counts if it matches; for '+', "a\"+\"+b" gives 1 and "\"+b"
            // gives 1.
            if(i == length -1 && character1 != '"') // (-1) since charAt(n) works on (n+1)th character
            {
                occurrences += quotedOccurrences ;
                occurrences += character1 == character ? 1 : 0 ;
            }
            else if(character1 == character && !omit)
            {
                occurrences++ ;
            }
            else if(character1 == character && omit == true)
            {
                ++quotedOccurrences ;
            }
            else if(character1 =='"' && omit == true)
            {
                omit = false;
                quotedOccurrences = 0;
            }

            else if(character1 == '"' && omit == false)
            {
                omit = true ;
            }
        }
        return occurrences ;
    }
    /**
     * The '/' form divides num1 by num2 percent, and a zero num2 gives Infinity. The others take
     * num2 percent of num1.
     */
    public double computePercent(double num1, double num2, char operator) {
        double result = 0;
        if (operator == '/') {
            // num1 = 50 and num2 = 20 give 5000 / 20 = 250.0.
            result = (num1 * 100) / num2;
        }
        else if (operator == '*') {
            // For example, num1 = 200 and num2 = 20 give 200*20/100 = 40.0.
            result=num1 * num2 / 100;
        }
        else if (operator == '+') {
            // For example, num1 = 50 and num2 = 10 give 50 + 5 = 55.0.
            double percentValue = num1 * num2 / 100;
            result=num1 + percentValue;
        }

        else if (operator == '-') {
            // For example, num1 = 50 and num2 = 10 give 50 - 5 = 45.0.
            double percentValue = num1 * num2 / 100;
            result=num1 - percentValue;
        }
        // Any other operator character leaves the result at 0.0.
        return result;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        // The engine binds asynchronously, and TtsInitListener sets the language once it reports
        // success.
        tts = new TextToSpeech(context, new TtsInitListener());
        btnSpeak = (ImageView) findViewById(R.id.btnspeak1);
        btnClear = (ImageView) findViewById(R.id.btn_clear);
        btnVoice = (ImageView) findViewById(R.id.btnvoice);
        btnBack = (ImageView) findViewById(R.id.btnback);
        mainDisplay = (TextView) findViewById(R.id.tv_show);
        secondaryDisplay = (TextView) findViewById(R.id.text_secondary);
        btn0 = (ImageView) findViewById(R.id.btn0);
        btn1 = (ImageView) findViewById(R.id.btn1);
        btn2 = (ImageView) findViewById(R.id.btn2);
        btn3 = (ImageView) findViewById(R.id.btn3);
        btn4 = (ImageView) findViewById(R.id.btn4);
        btn5 = (ImageView) findViewById(R.id.btn5);
        btn6 = (ImageView) findViewById(R.id.btn6);
        btn7 = (ImageView) findViewById(R.id.btn7);
        btn8 = (ImageView) findViewById(R.id.btn8);
        btn9 = (ImageView) findViewById(R.id.btn9);
        btnDiv = (ImageView) findViewById(R.id.btn_div);
        btnAdd = (ImageView) findViewById(R.id.btn_add);
        btnMul = (ImageView) findViewById(R.id.btn_mul);
        btnEqual = (ImageView) findViewById(R.id.btn_equal);
        btnPoint = (ImageView) findViewById(R.id.btn_point);
        btnSub = (ImageView) findViewById(R.id.btn_sub);
        // Each call returns one params object that is then shared by a whole group of buttons: the
        // keypad, the back button, and the three wide buttons.
        RelativeLayout.LayoutParams layoutParams2 = LayoutScaler.scaledParams(269, 251, context);
        RelativeLayout.LayoutParams layoutParams1=LayoutScaler.scaledParams(180, 180, context);
        btnBack.setLayoutParams(layoutParams1);
        btn0.setLayoutParams(layoutParams2);
        btn1.setLayoutParams(layoutParams2);
        btn2.setLayoutParams(layoutParams2);
        btn3.setLayoutParams(layoutParams2);
        btn4.setLayoutParams(layoutParams2);
        btn5.setLayoutParams(layoutParams2);
        btn6.setLayoutParams(layoutParams2);
        btn7.setLayoutParams(layoutParams2);
        btn8.setLayoutParams(layoutParams2);
        btn9.setLayoutParams(layoutParams2);
        btnPoint.setLayoutParams(layoutParams2);
        btnEqual.setLayoutParams(layoutParams2);
        btnDiv.setLayoutParams(layoutParams2);
        btnMul.setLayoutParams(layoutParams2);
        btnSub.setLayoutParams(layoutParams2);
        btnAdd.setLayoutParams(layoutParams2);
        RelativeLayout.LayoutParams layoutParams3 = LayoutScaler.scaledParams(540, 250, context);
        btnSpeak.setLayoutParams(layoutParams3);
        btnVoice.setLayoutParams(layoutParams3);
        btnClear.setLayoutParams(layoutParams3);
        btn0.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btnDiv.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnMul.setOnClickListener(this);
        btnEqual.setOnClickListener(this);
        btnPoint.setOnClickListener(this);
        btnSub.setOnClickListener(this);
        // Back and speak both read the result aloud; clear gets this activity for backspace plus a
        // long-click listener for a full reset.
        btnBack.setOnClickListener(new BackSpeakClickListener());
        btnSpeak.setOnClickListener(new SpeakClickListener());
        btnClear.setOnClickListener(this);
        btnClear.setOnLongClickListener(new ClearLongClickListener());
        btnVoice.setOnClickListener(new VoiceClickListener());

        // The "voice" extra defaults to true when absent; voice mode shows the back and voice
        // buttons and hides speak, the other mode does the reverse.
        boolean isVoice = getIntent().getBooleanExtra("voice", true);
        if (isVoice) {
            btnBack.setVisibility(View.VISIBLE);
            btnVoice.setVisibility(View.VISIBLE);
            btnSpeak.setVisibility(View.GONE);
        } else {
            btnVoice.setVisibility(View.GONE);
            btnBack.setVisibility(View.GONE);
            btnSpeak.setVisibility(View.VISIBLE);
        }
        // database must be set before any = press or voice result, since both call saveHistory.
        openDatabase();
        openDatabase();
        // The HistoryManager is created last; startVoiceInput and onActivityResult both call it.
        messageWriter = new HistoryManager(this);
    }


    public void startVoiceInput(View view) {
        // currentInput and the secondary display are cleared, but the main display is not, and
        // onActivityResult ignores the result unless that display is empty.
        currentInput = new StringBuffer("");
        secondaryDisplay.setText("");
        messageWriter.loadExpression("");
        String val = mainDisplay.getText().toString();
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The free-form model in the device's default language; the answer arrives in
        // onActivityResult under SPEECH_REQUEST_CODE.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech");
        try {
            startActivityForResult(intent, SPEECH_REQUEST_CODE);
        } catch (ActivityNotFoundException a) {
            Toast t = Toast.makeText(getApplicationContext(), "Npt", Toast.LENGTH_SHORT);
            t.show();
        }
    }

    public void showAndAppend(String string) {
        // formatInput runs separately for the display and the input; the display is replaced while
        // currentInput is extended.
        mainDisplay.setText(formatInput(string));
        currentInput.append(formatInput(string));
    }

    public final String formatInput(String str) {
        str = str.replace("/", "/");
        str = str.replace("*", "*");
        str = str.replace("-", "-");
        // A short prefix followed by a space becomes a function name with an open parenthesis,
        // e.g. "s 30" becomes "sin(30"; these must run before spaces are removed below, or the
        // prefixes would no longer be followed by a space.
        str = str.replace("n ", "ln(");
        str = str.replace("l ", "log(");
        str = str.replace("\u00e2\u02c6\u0161 ", "\u00e2\u02c6\u0161(");
        str = str.replace("s ", "sin(");
        str = str.replace("c ", "cos(");
        str = str.replace("t ", "tan(");
        str = str.replace(" ", "");
        str = str.replace("\u00e2\u02c6\u017e", "Infinity");
        // Text "NaN" is shown as "Undefined".
        str = str.replace("NaN", "Undefined");
        return str;
    }

    public final void refreshHistoryView() {
        // Must be called after every change to historyBuffer, including when it is replaced, for
        // the secondary display to match.
        secondaryDisplay.setText(historyBuffer);
    }

    /**
     * A failure in creating or opening the database is only logged, and the database field still
     * holds the new helper.
     */
    public void openDatabase() {
        database = new CalcDatabaseHelper(context);
        try {
            database.ensureDatabase();
            database.openDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error Crea/OPen", e.toString());
        }

    }

    public void speakResult() {
        String res = mainDisplay.getText().toString();
        // Presses while speech is playing are ignored.
        if (!tts.isSpeaking()) {
            ArrayList<String> operations = new ArrayList<>(Arrays.asList("-", "+", ".", "*", "/"));
            // A trailing operator or point is dropped when the text is longer than two characters,
            // so "12+" is spoken as "12" but "5+" stays as is.
            if (res.length() > 2 && operations.contains(String.valueOf(res.charAt(res.length() - 1)))) {
                res = res.substring(0, res.length() - 1);
            }
            Log.e("Speaking", res);
            // QUEUE_ADD places the text after anything already queued.
            tts.speak(res, TextToSpeech.QUEUE_ADD, null);

        }
    }

    @Override
    public void onDestroy() {
        // Stops any speech and releases the engine before the activity is destroyed.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            Log.println(Log.ASSERT, "TTS Destroyed", tts + "--");
        }
        super.onDestroy();
    }

}
