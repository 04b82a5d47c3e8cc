/*
 * Stand-in for the expression evaluator, in the package the app was built with. It hands the work
 * on to EvalEx: '[' and ']' are brackets and '}' is percent. eval() evaluates with mathContext,
 * and throws where the text is no expression.
 */
package b.c.a;

import java.math.BigDecimal;
import java.math.MathContext;

public class Expression {
    private final String text;
    public MathContext mathContext = MathContext.DECIMAL64;

    public Expression(String text) {
        this.text = text;
    }

    public BigDecimal eval() {
        String expression = text.replace('[', '(').replace(']', ')').replace("}", "/100");
        return new com.udojava.evalex.Expression(expression, mathContext).eval();
    }
}
