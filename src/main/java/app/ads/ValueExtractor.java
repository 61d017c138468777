/*
 * Shared stateless function that maps a ResponseItem to its value field; any other input fails the
 * cast with ClassCastException.
 */
package app.ads;

import functions.UnaryFunction;

import rg.g_2;

public final class ValueExtractor extends g_2 implements UnaryFunction {
   public static final ValueExtractor INSTANCE = new ValueExtractor();

   public ValueExtractor() {
      super(1);
   }

   @Override
   public final Object c(Object item) {
      ResponseItem responseItem = (ResponseItem) item;
      return responseItem.value;
   }
}
