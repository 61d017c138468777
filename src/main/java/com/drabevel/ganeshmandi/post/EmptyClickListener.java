/*
 * Click listener whose onClick ignores every tap and changes nothing.
 */
package com.drabevel.ganeshmandi.post;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {
    // Intentionally does nothing
  }
}
