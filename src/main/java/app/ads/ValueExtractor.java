package app.ads;

import qg.l_2;

import rg.g_2;

public final class ValueExtractor extends g_2 implements l_2 {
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
