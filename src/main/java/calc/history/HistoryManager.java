/*
 * Keeps the current expression as tokens and evaluates their joined text through HistoryStore,
 * saving each result. With a MainActivity it also writes the formatted input and the result to
 * that activity's displays. An instance built from a Context has no activity, so only
 * recordExpression, which guards against that, works there.
 */
package calc.history;

import android.content.Context;

import swan.apps.studio.mathcamera.MainActivity;

public class HistoryManager {

  public MainActivity activity;
  public HistoryStore store;
  public ExpressionTokens history = new ExpressionTokens();
  
  public HistoryManager(MainActivity activity) {
    this.activity = activity;
    store = new HistoryStore(activity);
    
    // Shows the empty expression as soon as the manager is built.
    updateDisplay();
  }
  
  
  public HistoryManager(Context context) {
    store = new HistoryStore(context);
  }
  
  public final void updateDisplay() {
    String expression = joinTokens();
    activity.mainDisplay.setText(activity.formatInput(expression));
    try {
      String formula = store.calculate(expression);
      store.saveResult(formula);
      activity.showAndAppend(formula);
    } catch (Exception e) {
      activity.showAndAppend("");
    }
  }

  public String joinTokens() {
    String x = "";
    // Each token gets a trailing space: "2", "+", "3" joins to "2 + 3 ".
    for (String y : history)
      x += y + " ";
    return x;
  }

  public String recordExpression(String formula) {
    history.setFromText(formula);
    try {
      String answer = store.calculate(joinTokens());
      store.saveResult(answer);
      return answer;
    } catch (Exception e) {
      // An instance built from a Context has no activity to clear.
      if (activity != null) activity.showAndAppend("");
      return "";
    }
  }

  public void loadExpression(String formula) {
    history.setFromText(formula);
    updateDisplay();
  }

  /**
   * Shows a result computed elsewhere in the secondary display, and stores it like any other.
   */
  public void showResult(String result) {
    activity.secondaryDisplay.setText(result);
    store.saveResult(result);
  }

}
