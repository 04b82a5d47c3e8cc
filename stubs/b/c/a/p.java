/*
 * Stand-in for the expression evaluator, under the short name the app was built with. It hands
 * the work on to EvalEx: '[' and ']' are brackets and '}' is percent. a is the MathContext;
 * d() evaluates, and throws where the text is no expression.
 */
package b.c.a;

import com.udojava.evalex.Expression;

import java.math.BigDecimal;
import java.math.MathContext;

public class p {
    private final String text;
    public MathContext a = MathContext.DECIMAL64;

    public p(String text) {
        this.text = text;
    }

    public BigDecimal d() {
        String expression = text.replace('[', '(').replace(']', ')').replace("}", "/100");
        return new Expression(expression, a).eval();
    }
}
