/*
 * Callback that receives a status together with a list of result items.
 */
package com.android.launcher3;

import java.util.List;

public interface ResultsCallback {
  void onResults(ResultStatus status, List<ResultItem> results);
}
