/*
 * Evaluates expression text with Expression and keeps a result string under the "result" key of
 * the app-private "MyPref" preferences.
 */
package calc.history;

import android.content.Context;
import android.content.SharedPreferences;

import b.c.a.Expression;

/**
 * Evaluates the expression that HistoryManager joins from its tokens, and keeps the last result.
 */
public class HistoryStore {

  public final SharedPreferences prefs;

  public HistoryStore(Context context) {
    prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
  }

  /**
   * Returns the value as plain text, e.g. "10 / 4" gives "2.5". '%' is percent, as EvalTask
   * treats it. Text that is no expression throws.
   */
  public String calculate(String expression) {
    // Every '%' is swapped for '}' before Expression parses the text.
    return new Expression(expression.replace("%", "}")).eval().toPlainString();
  }

  public void saveResult(String result) {
    // apply() writes asynchronously and reports no failure to the caller.
    prefs.edit().putString("result", result).apply();
  }

}
