/*
 * Tokens rebuilt from text: setFromText empties the list, then adds each piece split on single
 * spaces; empty text leaves it empty.
 */
package calc.history;

import java.util.ArrayList;

public class ExpressionTokens extends ArrayList<String> {

  public void setFromText(String text) {
    while (size() > 0) {
      if (size() > 0)
        this.remove(size()-1);
    }
    
    if (text.length() > 0) {
      for (String s : text.split(" ")) {
        add(s);
      }
    }
  }

}
