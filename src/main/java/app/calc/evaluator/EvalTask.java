/*
 * Turns recognized text into a calculator result in one pass. It flattens the recognized blocks
 * into one string and records that raw string in CameraFragment's shared static list and in the
 * fragment's preferences under "value". It then rewrites operator words and symbols into a form
 * the Expression evaluator accepts, evaluates the string at 30 significant digits, and writes only
 * a successful result to the fragment's text view.
 */
package app.calc.evaluator;

import android.content.SharedPreferences;
import android.util.Log;
import android.util.SparseArray;

import b.c.a.Expression;

import com.google.android.gms.vision.text.TextBlock;

import c.a.a.a.j.frame.Placeholder;

import java.math.BigDecimal;
import java.math.MathContext;

public class EvalTask implements Runnable
{
    public final CameraFragment activity;
    public final SparseArray lines;

    public EvalTask(CameraFragment activity, SparseArray lines)
    {
        this.activity = activity;
        this.lines = lines;
    }

    @Override
    public void run()
    {
        StringBuilder expression = new StringBuilder();
        // Blocks are joined in the array's key order with no separator between them, while lines
        // inside one block are joined with newlines; a block with no lines adds nothing.
        for (int index = 0; index < lines.size(); ++index)
        {
            TextBlock textBlock = (TextBlock) lines.valueAt(index);
            String text;
            if (textBlock.lines.length != 0)
            {
                StringBuilder line = new StringBuilder(textBlock.lines[0].value);
                for (int idx = 1; idx < textBlock.lines.length; ++idx)
                {
                    line.append("\n");
                    line.append(textBlock.lines[idx].value);
                }
                text = line.toString();
            } else
            {
                text = "";
            }
            expression.append(text);
        }
        StringBuilder sb=new StringBuilder("");
        sb.append(expression.toString());
        Log.d("stringgottenfrom",sb.toString());
        CameraFragment.pendingPermissions.add(sb.toString());
        Log.println(Log.ASSERT, "history_value", CameraFragment.pendingPermissions+"-");

        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("value", sb.toString());
        editor.commit();
        editor.apply();

        // Evaluate expression
        final Placeholder placeholder = activity.placeholder;
        String expr = expression.toString();

        //Remove spaces if expression contain them
        if(expr.contains(" ")){
            expr = expr.replaceAll("\\s", "");
        }

        //Convert operator for division
        if(expr.contains("\u00f7")){
            expr = expr.replaceAll("\u00f7", "/");
        }

        //Convert operator for multiplication
        if(expr.contains("\u00d7")){
            expr = expr.replaceAll("\u00d7", "*");
        }

        // Every lowercase and uppercase x becomes a multiplication sign, even inside words; the
        // word rules below contain no x, so they are not affected.
        if(expr.contains("x")){
            expr = expr.replaceAll("x", "*");
        }

        if(expr.contains("X")){
            expr = expr.replaceAll("X", "*");
        }

        // The spaces are gone by now, so the "by" forms are matched joined, before the bare words.
        if(expr.contains("multiplyby")){
            expr = expr.replaceAll("multiplyby", "*");
        }
        // The joined "multiplyby" must be replaced first, because replacing "multiply" first would
        // leave a stray "by" in the string; the same holds for "divideby".
        if(expr.contains("multiply")){
            expr = expr.replaceAll("multiply", "*");
        }

        if(expr.contains("divideby")){
            expr = expr.replaceAll("divideby", "/");
        }
        if(expr.contains("divide")){
            expr = expr.replaceAll("divide", "/");
        }
        if(expr.contains("subtract")){
            expr = expr.replaceAll("subtract", "-");
        }

        // Turn C into [ unless it is followed by O or T
        if(expr.contains("C")){
            // The loop stops one short of the end, so a trailing C is never replaced, and each
            // swap keeps the length, so indexes stay valid. Example: "C2+3C" becomes "[2+3C",
            // while "COS" is untouched.
            for (int idx = 0; idx < expr.length() - 1; ++idx){
                if(expr.charAt(idx)=='C'){
                    if(expr.charAt(idx+1)!='O'&&expr.charAt(idx+1)!='T'){
                        expr=expr.substring(0,idx)+"["+expr.substring(idx+1,expr.length());
                        Log.d("changedString",""+expr);

                    }

                }

            }
        }


        // Turn P into ] unless it is followed by I
        if(expr.contains("P")){
        // Same scheme for P: "P4PI" becomes "]4PI", and a P in last place stays.
        for (int idx = 0; idx < expr.length() - 1; ++idx){
            if(expr.charAt(idx)=='P'){
                if(expr.charAt(idx+1)!='I'){
                    expr=expr.substring(0,idx)+"]"+expr.substring(idx+1,expr.length());
                    Log.d("changedString",""+expr);
                }
            }
        }
     }


        //Convert char % for the evaluator
        String finalStringToProcess=expr.replaceAll("%","}");

        Expression evaluator = new Expression(finalStringToProcess);
        String eval = "Error";
        // Any failure in parsing, evaluation or the BigDecimal conversion below is swallowed by
        // the empty catch, leaving eval as "Error" so the view is not updated.
        try {
            Log.d("finalStringtoProcess",""+finalStringToProcess);
            //Evaluate with 30 digits of precision
            evaluator.mathContext = new MathContext(30);

            String value = String.valueOf(evaluator.eval());
            Log.d("expressioevaluation","EvalExpression: "+value);

            // Whole numbers stay as they are, others are rounded to 4 decimals
            BigDecimal result = new BigDecimal(value);
            // A zero remainder after dividing by one marks a whole number, printed without
            // exponent; anything else is rounded half-even to four places, so 10/3 gives 3.3333
            // and 2.5 gives 2.5000.
            if (result.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0) {
                eval = result.toPlainString();
            } else {
                result = result.setScale(4, BigDecimal.ROUND_HALF_EVEN);

                eval = result.toPlainString();
            }


        } catch (Exception e)
        {
        }
        if (!eval.equals("Error")) {
            // The shown text pairs the raw recognized string, not the rewritten one, with the
            // result.
            activity.extractedTextView.setText(expression.toString() + " = " + eval);

        }
    }

}
