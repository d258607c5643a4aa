/*
 * Returns true only when the text is non-empty and matches Android's built-in email address
 * pattern; null or empty input yields false.
 */
package com.evvinex.wilson.elearning.utilities;

import android.text.TextUtils;
import android.util.Patterns;

public class EmailValidator
{
  public static final boolean isValidEmail(CharSequence target)
  {
    if (TextUtils.isEmpty(target)) {
      return false;
    }
    return Patterns.EMAIL_ADDRESS.matcher(target).matches();
  }
}
